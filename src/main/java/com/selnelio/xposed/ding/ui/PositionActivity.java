/*
 * Keeps one AppDatabase open from initContent to onDestroy and mirrors the position table in the
 * positions list that PositionAdapter reads. refresh reloads every row and notifies the adapter;
 * it runs on each resume, so rows saved in MapActivity appear on return, and after each delete.
 * Each row's delete view gets a ClickListener built with this activity and the row index, as the
 * Callback whose onItemClick handles it.
 */
package com.selnelio.xposed.ding.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnelio.base.activity.BaseActivity;
import com.selnelio.xposed.ding.R;
import com.selnelio.xposed.ding.binding.ConfirmDialogBinding;
import com.selnelio.xposed.ding.binding.ItemPositionBinding;
import com.selnelio.xposed.ding.binding.PositionActivityBinding;
import com.selnelio.xposed.ding.dao.AppDatabase;
import com.selnelio.xposed.ding.listener.ClickListener;
import com.selnelio.xposed.ding.model.Position;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: lists the saved positions; the fab opens the map screen and a row's delete control
 * removes its position after a confirmation.
 */
public class PositionActivity extends BaseActivity implements ClickListener.Callback {
    /**
     * Shared by the adapter and the click handlers; refresh clears and refills it in place, so the
     * adapter never holds a stale list.
     */
    private final List<Position> positions = new ArrayList<>();
    private final PositionAdapter adapter = new PositionAdapter();
    private AppDatabase database;

    @Override
    protected String getPageTitle() {
        return "我的位置";
    }

    @Override
    protected void initContent(ViewGroup parent, Bundle savedInstanceState) {
        // Opened before anything reads it; refresh in onResume depends on it.
        database = AppDatabase.open(this);
        PositionActivityBinding binding = PositionActivityBinding.inflate(getLayoutInflater(), parent, true);
        binding.setHandler(new PositionClickHandler());
        binding.listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    protected void onDestroy() {
        database.close();
        super.onDestroy();
    }

    private void refresh() {
        positions.clear();
        positions.addAll(database.positionDao().getAll());
        adapter.notifyDataSetChanged();
    }

    /**
     * A row's delete control: asks first, and deletes on submit.
     */
    @Override
    public void onItemClick(int index, View view) {
        // The Position is taken now and captured by the submit lambda, so the row deleted is the
        // one tapped even if the list changes while the dialog is open.
        final Position position = positions.get(index);
        // Inflated with no parent because the AlertDialog takes the view through setView.
        ConfirmDialogBinding dialogBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_confirm, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogBinding.getRoot()).create();
        dialogBinding.titleText.setText("确定删除" + position.name + "？");
        dialogBinding.cancelText.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.submitText.setOnClickListener(v -> {
            database.positionDao().delete(position);
            refresh();
            dialog.dismiss();
        });
        dialog.show();
    }

    public class PositionClickHandler {
        public void onAddClick(View view) {
            startActivity(new Intent(PositionActivity.this, MapActivity.class));
        }
    }

    private class PositionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return positions.size();
        }

        @Override
        public Position getItem(int index) {
            return positions.get(index);
        }

        @Override
        public long getItemId(int index) {
            // The row id is the Position's id, widened to long.
            return positions.get(index).id;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            ItemPositionBinding binding = convertView == null
                    ? DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_position, parent, false)
                    : DataBindingUtil.getBinding(convertView);
            binding.setInfo(positions.get(index));
            // Applies the new Position at once rather than on the next frame, so a recycled row
            // never shows its previous entry.
            binding.executePendingBindings();
            // A new listener per bind, so a recycled row reports its current index, not the one it
            // had before.
            binding.deleteView.setOnClickListener(new ClickListener(PositionActivity.this, index));
            return binding.getRoot();
        }
    }
}
