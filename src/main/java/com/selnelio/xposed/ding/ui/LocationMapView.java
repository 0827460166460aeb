/*
 * Wraps an AMap 2D map in a RelativeLayout that locates the device once, centers on the fix, and
 * reverse-geocodes the map center each time the camera settles, passing nearby POIs and region
 * names to an AreaSelectListener. The constructor inflates the layout and starts the location
 * client. Fixes flow through onLocationChanged into moveCamera, whose camera-finish event triggers
 * searchAddress. The followLocation flag, shared by moveCamera and the camera listener, lets one
 * programmatic move skip the search. The host must forward its lifecycle through saveMapState,
 * resumeMap, pauseMap and destroyMap.
 */
package com.selnelio.xposed.ding.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.selnelio.xposed.ding.R;
import com.selnelio.xposed.ding.binding.MapViewBinding;

import java.util.ArrayList;
import java.util.List;

public class LocationMapView extends RelativeLayout implements AMapLocationListener, LocationSource {
    private MapViewBinding binding;
    private LocationSource.OnLocationChangedListener locationCallback;
    private AMap map;
    private AMapLocationClient locationClient = null;
    /**
     * When false, the next finished camera move skips the address search; the camera listener sets
     * it back to true after every finished move, so it affects one move only.
     */
    private boolean followLocation = true;

    /**
     * May stay null, in which case search results are discarded.
     */
    private LocationMapView.AreaSelectListener areaListener;

    /**
     * The Bundle goes straight to the map view's onCreate, so pass the host's saved state, or null
     * on first start.
     */
    public LocationMapView(Context context, Bundle savedInstanceState) {
        super(context);
        initMap(savedInstanceState);
    }

    /**
     * 根据经纬度，这里是根据相机移动后的中间位置的经纬度，通过网络请求获取周边位置信息
     * 以供用户选择
     */
    private void searchAddress(LatLng latLng) {
        LatLonPoint point = new LatLonPoint(latLng.latitude, latLng.longitude);
        GeocodeSearch geocodeSearch = new GeocodeSearch(getContext());
        // Searches within 50 meters of the point, using AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(point, 50f, "autonavi");
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {

            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult searchResult, int code) {
                // Only a successful, non-null result is handled; any other code gives no feedback
                // to the user.
                if (code == AMapException.CODE_AMAP_SUCCESS && searchResult != null) {
                    RegeocodeAddress regeocodeAddress = searchResult.getRegeocodeAddress();
                    if (regeocodeAddress == null || regeocodeAddress.getFormatAddress() == null) {
                        Toast.makeText(getContext(), "搜索失败", Toast.LENGTH_LONG).show();
                    } else {
                        String province = regeocodeAddress.getProvince();
                        String city = regeocodeAddress.getCity();
                        String district =regeocodeAddress.getDistrict();
                        String township = regeocodeAddress.getTownship();
                        List<PoiItem> poiInfos = regeocodeAddress.getPois();
                        // A missing or empty POI list is replaced by one placeholder item at the
                        // queried point, so the listener always gets at least one entry.
                        if (poiInfos == null || poiInfos.isEmpty()){
                            poiInfos = new ArrayList<>();
                            poiInfos.add(new PoiItem("", point, "未知地址", ""));
                        }
                        if(areaListener != null){
                            areaListener.selectAreaList(poiInfos, province, city, district, township);
                        }
                    }
                }
            }
        });
        // Asynchronous: this returns at once, and the listener above runs when the reply arrives.
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * 初始化地图其他配置信息
     */
    private void initMap(Bundle savedInstanceState) {

        //加载地图组件
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_base_map, this, true);
        binding.mapView.onCreate(savedInstanceState);
        //初始化基础地图配置信息
        initMapAndLocation();
        //相机移动监听
        setupCameraListener();
    }

    /**
     * 初始化地图及定位组件
     */
    private void initMapAndLocation() {
        // The null checks keep a repeated call from configuring the map twice or creating a second
        // location client.
        if (map == null) {
            //初始化地图
            map = binding.mapView.getMap();
            //定位监听
            map.setLocationSource(this);
            map.setMyLocationEnabled(true);
            //对地图的控制
            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setScaleControlsEnabled(true);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setCompassEnabled(false);
            uiSettings.setMyLocationButtonEnabled(true);
        }

        if (locationClient == null) {
            locationClient = new AMapLocationClient(getContext());
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //只定位一次
            locationOption.setOnceLocation(true);
            locationClient.setLocationOption(locationOption);
            //开始定位
            locationClient.startLocation();
        }
    }

    /**
     * 相机移动监听
     */
    private void setupCameraListener() {
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                // A null position or a move started with followLocation false skips the search.
                // For example, moveCamera(p, false) moves without searching, and because the flag
                // is reset below, the next drag by the user searches again.
                if (position != null && followLocation) {
                    searchAddress(position.target);
                }
                followLocation = true;
            }
        });
    }

    /**
     * 释放Location组件
     */
    private void releaseLocation() {
        // Clearing the callback makes onLocationChanged ignore any fix that arrives after release.
        // The client is stopped and destroyed, then set to null, so a second call does nothing.
        locationCallback = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void deactivate() {
        releaseLocation();
    }

    /**
     * 保存地图状态，调用时机：onSaveInstanceState
     */
    public void saveMapState(Bundle outState) {
        binding.mapView.onSaveInstanceState(outState);
    }

    /**
     * 移动地图焦点，到经纬度
     *
     * @param latLng          经纬度
     * @param followLocation  移动结束后是否搜索周边地址
     */
    public void moveCamera(LatLng latLng, boolean followLocation) {
        // Set before the move so that the camera-finish callback reads the value meant for this
        // move.
        this.followLocation = followLocation;
        // Zoom 15.2 with zero tilt and zero bearing; moveCamera jumps there without animation.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15.2f, 0, 0));
        map.moveCamera(cameraUpdate);
    }

    /**
     * 地图定位结果呼出监听
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // Kept so fixes can be forwarded to the map's my-location layer; onLocationChanged drops
        // every fix while this is null.
        locationCallback = listener;
    }

    public void resumeMap() {
        binding.mapView.onResume();
    }

    public void pauseMap() {
        binding.mapView.onPause();
        // The location client is created only during construction, so after a pause resumeMap does
        // not start locating again.
        releaseLocation();
    }

    public void destroyMap() {
        binding.mapView.onDestroy();
        releaseLocation();
    }

    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (locationCallback != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                locationCallback.onLocationChanged(amapLocation);
                // A successful fix updates the location layer and centers the camera with
                // followLocation true, so it also triggers an address search around the fix.
                moveCamera(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), true);
            } else {
                //显示错误信息
                Toast.makeText(getContext(), amapLocation.getErrorInfo(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public interface AreaSelectListener{
        /**
         * province, city, district and township come straight from the reverse-geocode address and
         * may be null; the list is never empty.
         */
        void selectAreaList(List<PoiItem> poiInfolist, String province, String city, String district, String township);
    }

    public void setOnSelectAreaForMapViewListener(LocationMapView.AreaSelectListener areaListener) {
        this.areaListener = areaListener;
    }
}
