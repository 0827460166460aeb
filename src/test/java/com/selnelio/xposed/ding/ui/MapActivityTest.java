/*
 * Drives MapActivity under Robolectric, with AMap's geocoder replaced by a shadow that answers
 * each reverse-geocode search synchronously with a fixed address and counts the calls. A location
 * fix given to the activity's LocationMapView moves the map camera and starts a search, whose
 * answer fills the MapViewModel location and the search field. The tests also check that moving
 * the camera searches only when asked, that a failed fix shows a toast and that a paused map
 * ignores fixes. A final test chooses a reported place, renames it and presses the button, which
 * must save it to AppDatabase and finish the activity.
 */
package com.selnelio.xposed.ding.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.selnelio.xposed.ding.R;
import com.selnelio.xposed.ding.dao.AppDatabase;
import com.selnelio.xposed.ding.model.Position;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapActivityTest.ShadowGeocodeSearch.class)
public class MapActivityTest {

    /** Plays AMap's geocoding service, which is absent here: answers each search at once. */
    @Implements(GeocodeSearch.class)
    public static class ShadowGeocodeSearch {
        /**
         * Static, so setUp can set the answer before the activity builds its GeocodeSearch. Both
         * fields are reset in setUp so that nothing carries over between tests.
         */
        static RegeocodeAddress answer;
        static int searches;
        /**
         * Kept per shadowed instance. getFromLocationAsyn needs it set first, or it throws a
         * NullPointerException.
         */
        private GeocodeSearch.OnGeocodeSearchListener listener;

        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void getFromLocationAsyn(RegeocodeQuery query) {
            searches++;
            // Calls the listener inside the search call itself, so the result arrives on the
            // caller's thread before getFromLocationAsyn returns.
            listener.onRegeocodeSearched(new RegeocodeResult(query, answer), 1000);
        }
    }

    private ActivityController<MapActivity> controller;
    private MapActivity activity;
    private LocationMapView mapView;
    private AMap map;

    @Before
    public void setUp() {
        RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress("广东省深圳市南山区粤海街道");
        address.setProvince("广东省");
        address.setCity("深圳市");
        ShadowGeocodeSearch.answer = address;
        ShadowGeocodeSearch.searches = 0;
        controller = Robolectric.buildActivity(MapActivity.class).setup();
        activity = controller.get();
        // The map view is the first child of llMapViewLayout, and its inner MapView supplies the
        // AMap whose camera is read.
        mapView = (LocationMapView) ((ViewGroup) activity.findViewById(R.id.llMapViewLayout)).getChildAt(0);
        map = ((MapView) mapView.findViewById(R.id.mvMap)).getMap();
    }

    /**
     * Error code 0 marks a good fix. The error text is always set, so a failing code has a message
     * to show.
     */
    private static AMapLocation fix(int errorCode, double latitude, double longitude) {
        AMapLocation location = new AMapLocation("gps");
        location.setErrorCode(errorCode);
        location.setErrorInfo("定位失败");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    private Position location() {
        return ViewModelProviders.of(activity).get(MapViewModel.class).getLocation().getValue();
    }

    /**
     * Idles up to 50 times, stopping early once the shadow has counted the wanted number of
     * searches. It never fails on its own; the assertions that follow do.
     */
    private void idleUntilSearches(int count) {
        for (int i = 0; i < 50 && ShadowGeocodeSearch.searches < count; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void fixMovesTheCameraAndTheCentreBecomesAnUnknownPlace() {
        // Traced: the fix at 22.54, 113.94 centres the camera there at zoom 15.2, and one search
        // fills the location with the shadow's province and city.
        mapView.onLocationChanged(fix(0, 22.54, 113.94));
        idleUntilSearches(1);
        ShadowLooper.idleMainLooper();
        CameraPosition camera = map.getCameraPosition();
        assertEquals(22.54, camera.target.latitude, 1e-4);
        assertEquals(113.94, camera.target.longitude, 1e-4);
        assertEquals(15.2f, camera.zoom, 0.01f);
        Position place = location();
        // The shadow's answer carries no place name, and the test expects the fixed
        // unknown-address text both in the location and in the search field.
        assertEquals("未知地址", place.name);
        assertEquals("广东省", place.province);
        assertEquals("深圳市", place.city);
        assertEquals(22.54, Double.parseDouble(place.latitude), 1e-4);
        assertEquals("未知地址", ((EditText) activity.findViewById(R.id.etSearch)).getText().toString());

        // the map's own location layer may search too: count from here
        int searches = ShadowGeocodeSearch.searches;
        // Passing false moves the camera without a search. This is checked after two idles so that
        // any posted work has run.
        mapView.moveCamera(new LatLng(23.0, 114.0), false);
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
        assertEquals(searches, ShadowGeocodeSearch.searches);
        // Passing true makes the same kind of move also start exactly one search.
        mapView.moveCamera(new LatLng(23.1, 114.1), true);
        idleUntilSearches(searches + 1);
        assertEquals(searches + 1, ShadowGeocodeSearch.searches);
    }

    @Test
    public void failedFixToastsAndPausedMapIgnoresFixes() {
        // Code 12 serves only as a non-zero, failing code. The toast shows the fix's error text.
        AMapLocation failed = fix(12, 0, 0);
        mapView.onLocationChanged(failed);
        assertEquals(failed.getErrorInfo(), ShadowToast.getTextOfLatestToast());

        // After pause, a good fix must not start a search. The controller is then taken through
        // the remaining lifecycle to destroy.
        controller.pause();
        mapView.onLocationChanged(fix(0, 22.54, 113.94));
        ShadowLooper.idleMainLooper();
        assertEquals(0, ShadowGeocodeSearch.searches);
        controller.resume().pause().stop().destroy();
    }

    @Test
    public void reportedPlaceIsEditedAndSaved() {
        // One POI at latitude 22.5 and longitude 113.9; LatLonPoint takes latitude first.
        List<PoiItem> places = Collections.singletonList(new PoiItem("p1", new LatLonPoint(22.5, 113.9), "公司", "科技园"));
        // Reporting the places fills the search field with the place's title.
        activity.selectAreaList(places, "广东省", "深圳市", "南山区", "粤海街道");
        ShadowLooper.idleMainLooper();
        EditText name = activity.findViewById(R.id.etSearch);
        assertEquals("公司", name.getText().toString());
        // Typing into the field changes the view model's location straight away, so the field is
        // bound both ways.
        name.setText("新公司");
        assertEquals("新公司", location().name);

        // The button saves the current location and finishes the activity. The saved row keeps the
        // typed name, the POI's coordinates as strings and the reported city.
        activity.findViewById(R.id.btnSearch).performClick();
        assertTrue(activity.isFinishing());
        // Robolectric gives each test a fresh database, so the saved position is the row at index
        // 0.
        AppDatabase database = AppDatabase.open(activity);
        Position saved = database.positionDao().getAll().get(0);
        database.close();
        assertEquals("新公司", saved.name);
        assertEquals("113.9", saved.longitude);
        assertEquals("22.5", saved.latitude);
        assertEquals("深圳市", saved.city);
    }
}
