/*
 * Wraps one AMap location client as a process-wide singleton that caches the latest fix and passes
 * it on to registered listeners. The client is set up for single high-accuracy fixes with address,
 * so each startLocation call yields one result. start() must register the internal callback before
 * results can reach the cache or the listeners. addListener replays a cached valid fix at once and
 * then asks for a fresh one. destroy() tears the client down and clears the singleton, so the next
 * getInstance() builds a new client.
 */
package com.mitenex.map;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.util.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 *    desc   : 定位管理器（可以监听最后一次定位）
 */
public class LocationManager2 {

    /**
     * Volatile so the double-checked lock in getInstance never publishes a half-built manager;
     * destroy() resets it to null.
     */
    private static volatile LocationManager2 instance = null;

    /**
     * If the constructor throws, instance stays null and the next call retries the whole
     * construction.
     */
    public static LocationManager2 getInstance() {
        if (instance == null) {
            synchronized (LocationManager2.class) {
                if (instance == null) {
                    instance = new LocationManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Holds whatever the SDK last delivered, including failed fixes, so readers filter it through
     * isLocationValid.
     */
    private AMapLocation lastLocation = null;
    private AMapLocationClient locationClient = null;
    /**
     * Created lazily by the first addListener and dropped again by destroy(); ArrayList allows the
     * same listener twice, which would then be called twice per fix.
     */
    private ArrayList<AMapLocationListener> listeners;

    private LocationManager2() {
        if (locationClient == null) {
            // The SDK refuses to build a client until the privacy notice is shown and agreed.
            AMapLocationClient.updatePrivacyShow(BaseApplication.getInstance(), true, true);
            AMapLocationClient.updatePrivacyAgree(BaseApplication.getInstance(), true);
            // The client constructor declares a checked exception; wrapping it keeps getInstance
            // unchecked while still failing loudly.
            try {
                locationClient = new AMapLocationClient(BaseApplication.getInstance());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // Each startLocation gives one fix and then stops, which is why addListener starts the
        // client again for every new subscriber.
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        // Network timeout in milliseconds for each fix request.
        option.setHttpTimeOut(20000);
        locationClient.setLocationOption(option);
    }

    /**
     * May return null or a fix with a non-zero error code.
     */
    public AMapLocation getLocation() {
        return lastLocation;
    }

    public void start() {
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    /**
     * Unregistering first means a fix still in flight no longer updates the cache or reaches
     * listeners.
     */
    public void stop() {
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stopLocation();
    }

    public void addListener(AMapLocationListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
        // A late subscriber gets the cached fix immediately instead of waiting for the next one.
        if (isLocationValid(lastLocation)) {
            listener.onLocationChanged(lastLocation);
        }
        locationClient.startLocation();
    }

    public void removeListener(AMapLocationListener listener) {

        if (ListUtil.isEmpty(listeners)) {
            return;
        }
        if (listener == null) {
            return;
        }
        // Removes only the first matching entry and does nothing if the listener is absent.
        listeners.remove(listener);
    }

    public void destroy() {
        if (!ListUtil.isEmpty(listeners)) {
            listeners.clear();
            listeners = null;
        }

        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stopLocation();
        // After this the old manager has no client, so callers must get a new one through
        // getInstance().
        locationClient.onDestroy();
        lastLocation = null;

        locationClient = null;
        instance = null;
    }

    /**
     * 验证定位是否有效
     * @param location  高德定位类
     * @return  true:有效 false:无效
     */
    public static boolean isLocationValid(AMapLocation location) {
        if (location == null) {
            return false;
        }
        // Error code 0 is the SDK's success code; any other code is rejected even if coordinates
        // are present.
        if (location.getErrorCode() == 0 ) {
            return true;
        }
        return false;
    }

    private final AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
                // Cached before dispatch, so a listener calling getLocation() during the callback
                // sees this same fix.
                lastLocation = location;
                Log.d("location", location == null ? "null" : String.valueOf(location.getAddress()));
                if (!ListUtil.isEmpty(listeners)) {
                    Iterator<AMapLocationListener> it = listeners.iterator();
                    while (it.hasNext()) {
                        AMapLocationListener listener = it.next();
                        listener.onLocationChanged(lastLocation);
                    }
                }
            if (location != null) {
                Log.e("AmapError", "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
            }
        }

    };

    public HashMap<String,String> fillLocation(HashMap<String, String> map) {
        AMapLocation location = LocationManager2.getInstance().getLocation();
        if (isLocationValid(location)) {
            // Doubles become decimal text, for example 31.2304 becomes "31.2304".
            map.put("lat", location.getLatitude() + "");
            map.put("lng", location.getLongitude() + "");
        } else {
            // Both keys are always written, so callers never find them missing; the same map is
            // returned for chaining.
            map.put("lat", "");
            map.put("lng", "");
        }
        return map;
    }

    public String getLatitudeText() {
        AMapLocation location = LocationManager2.getInstance().getLocation();
        if (isLocationValid(location)) {
            return location.getLatitude() + "";
        } else {
            return "";
        }
    }

    public String getLongitudeText() {
        AMapLocation location = LocationManager2.getInstance().getLocation();
        if (isLocationValid(location)) {
            return location.getLongitude() + "";
        } else {
            return "";
        }
    }

}
