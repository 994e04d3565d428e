/*
 * Base screen for AMap map pages. afterViews looks up the MapView, turns on traffic and the
 * continuous my-location layer, and hides the built-in location and zoom buttons. The lifecycle
 * methods forward to the MapView. While resumed, the activity is registered with LocationManager2,
 * and the first valid fix animates the camera onto the user once. The route-search callbacks are
 * empty so subclasses override only the ones they use, and moveCamera and addMarker are helpers
 * that work on mAMap.
 */
package com.mitenex.map.base;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.mitenex.common.activity.DelayLoadActivity;
import com.mitenex.common.statusbar.StatusBarUtil;
import com.mitenex.common.util.PermissionUtil;
import com.mitenex.map.LocationManager2;
import com.mitenex.map.ResourceIds;

public abstract class BaseMapActivity extends DelayLoadActivity implements AMapLocationListener, RouteSearch.OnRouteSearchListener {

    private MapView mapView;

    protected AMap mAMap;

    /**
     * Set by the first valid fix and never cleared. Later fixes, including those after a pause and
     * resume, leave the camera alone.
     */
    private boolean locationCentered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightStatusBarMode(this, true);
        // mapView is assigned in afterViews, so this call needs afterViews to have run inside
        // super.onCreate; otherwise mapView is still null here.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void afterViews() {
        findViewById(ResourceIds.id.iv_btn_back).setOnClickListener(v -> finish());
        mapView = findViewById(ResourceIds.id.mMapView);
        mAMap = mapView.getMap();
        mAMap.setTrafficEnabled(true);

        // 设置默认定位按钮是否显示
        UiSettings settings = mAMap.getUiSettings();
        settings.setMyLocationButtonEnabled(false);
        // 设置是否显示缩放按钮
        settings.setZoomControlsEnabled(false);

        // 设置定位的类型
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);//连续定位、蓝点不移动到地图中心点，定位点随设备方向旋转
        myLocationStyle.interval(10000);//设定连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        mAMap.setMyLocationStyle(myLocationStyle);

        //设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mAMap.setMyLocationEnabled(true);
    }

    @Override
    protected void init() {
        // This only checks and never requests. The settings dialog appears when fine location is
        // missing and the system reports no rationale to show, which is the case both before the
        // first request and after the user chose not to be asked again.
        if (!PermissionUtil.hasPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                PermissionUtil.showGoToSettingsDialog(this, getString(ResourceIds.string.setting_has_location_permissions));
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Example: the first fix that LocationManager2.isLocationValid accepts moves the camera
        // there at zoom 17 and sets the flag. Fixes that fail the check leave the flag false, so a
        // later one can still center the map.
        if (!locationCentered && LocationManager2.isLocationValid(aMapLocation)) {
            locationCentered = true;
            moveCamera(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 17);
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Registered here and removed in onPause, so fixes are only delivered while the activity
        // is in the foreground.
        LocationManager2.getInstance().addListener(this);
    }

    @Override
    protected void onPause() {
        LocationManager2.getInstance().removeListener(this);
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes markers and other overlays from the map before the MapView itself is destroyed.
        mAMap.clear();
        mapView.onDestroy();
    }

    protected void moveCamera(LatLng latLng, float zoom) {
        // Tilt and bearing are passed as 0, so the animation also levels and north-aligns any
        // rotated or tilted view.
        CameraUpdate position = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(latLng, zoom, 0, 0));
        mAMap.animateCamera(position);
    }

    protected Marker addMarker(LatLng latLng, int res, float zIndex) {
        MarkerOptions endMarkerOptions = new MarkerOptions();
        endMarkerOptions.position(latLng);
        endMarkerOptions.draggable(false);
        // The resource is decoded into a new bitmap on every call; zIndex decides which marker
        // draws on top where markers overlap.
        endMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), res)));
        endMarkerOptions.zIndex(zIndex);
        return mAMap.addMarker(endMarkerOptions);
    }
}
