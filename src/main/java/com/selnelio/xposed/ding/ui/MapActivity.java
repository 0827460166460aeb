/*
 * Fills the base page frame with the map layout and a LocationMapView in its frame, then turns
 * each area selection into a Position held in MapViewModel. Saving writes that Position through
 * the position DAO and closes the screen. The map view's resume, pause, destroy and state saving
 * follow the activity's own lifecycle calls, so mapView must already exist when they run.
 */
package com.selnelio.xposed.ding.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.selnelio.base.activity.BaseActivity;
import com.selnelio.xposed.ding.binding.ActivityMapBinding;
import com.selnelio.xposed.ding.dao.AppDatabase;
import com.selnelio.xposed.ding.model.Position;

import java.util.List;

/**
 * Map screen: the place that the map reports fills the view model, the search box edits its name,
 * and save stores it as a Position.
 */
public class MapActivity extends BaseActivity implements LocationMapView.AreaSelectListener {
    private MapViewModel viewModel;
    private LocationMapView mapView;

    @Override
    protected String getPageTitle() {
        return "选择位置";
    }

    @Override
    protected void initContent(ViewGroup parent, Bundle savedInstanceState) {
        ActivityMapBinding binding = ActivityMapBinding.inflate(getLayoutInflater(), parent, true);
        // ViewModelProviders keeps one MapViewModel per activity across configuration changes, so
        // a picked place survives rotation.
        viewModel = ViewModelProviders.of(this).get(MapViewModel.class);
        binding.setViewModel(viewModel);
        binding.setPresenter(new MapClickHandler());
        // Lets the binding observe LiveData such as the location while the activity is active.
        binding.setLifecycleOwner(this);
        mapView = new LocationMapView(this, savedInstanceState);
        mapView.setOnSelectAreaForMapViewListener(this);
        binding.llMapViewLayout.addView(mapView);
    }

    @Override
    public void selectAreaList(List<PoiItem> places, String province, String city, String district, String township) {
        // Only the first place is used, so the list must not be empty.
        PoiItem place = places.get(0);
        LatLonPoint point = place.getLatLonPoint();
        Position position = new Position();
        position.province = province;
        position.city = city;
        position.name = place.getTitle();
        // Coordinates are stored as decimal strings, e.g. 116.397 becomes "116.397".
        position.longitude = String.valueOf(point.getLongitude());
        position.latitude = String.valueOf(point.getLatitude());
        viewModel.getLocation().setValue(position);
    }

    public class MapClickHandler {
        public void onSaveClick(View view) {
            Position position = viewModel.getLocation().getValue();
            if (position == null) {
                // Nothing picked yet: save does nothing and the screen stays open.
                return;
            }
            AppDatabase database = AppDatabase.open(MapActivity.this);
            database.positionDao().insert(position);
            // The database is opened for this one insert and closed before finish;
            // PositionActivity reloads its list in onResume, so the new row shows when it returns.
            database.close();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.resumeMap();
    }

    @Override
    protected void onPause() {
        mapView.pauseMap();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.destroyMap();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.saveMapState(outState);
    }
}
