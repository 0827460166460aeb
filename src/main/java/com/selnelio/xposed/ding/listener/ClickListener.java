/*
 * Ties a fixed list position to a click handler: each instance keeps the position it was built
 * with and passes it, with the clicked view, to the Callback.
 */
package com.selnelio.xposed.ding.listener;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    public interface Callback {
        void onItemClick(int position, View view);
    }

    final Callback listener;
    final int position;

    public ClickListener(Callback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(position, v);
    }

}
