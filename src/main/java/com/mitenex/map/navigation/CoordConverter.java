/*
 * Turns coordinates into the AMap map's LatLng. toAMapLatLng copies latitude and longitude
 * unchanged, while convertCoordinate picks a source system from the model's type field and lets
 * the library's CoordinateConverter convert them.
 */
package com.mitenex.map.navigation;

import android.content.Context;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 国测局坐标(火星坐标，比如高德 Google中国)
 */
public class CoordConverter {

    /**
     * amap服务的LatLonPoint到amap地图的LatLng转换
     */
    public static LatLng toAMapLatLng(LatLonPoint llPoint) {
        return new LatLng(llPoint.getLatitude(), llPoint.getLongitude());
    }

    /**
     * 坐标转换
     *
     * @return 转换后的坐标，国测局坐标
     */
    public static LatLng convertCoordinate(Context context, com.mitenex.map.model.LatLng latLng) {
        com.amap.api.maps.CoordinateConverter converter = new com.amap.api.maps.CoordinateConverter(context);

        // Example: type 0 converts as CoordType.GOOGLE and 1 as CoordType.BAIDU; any other value,
        // such as 2 or -1, falls through to CoordType.GPS.
        if (latLng.type == 0) {
            converter.from(com.amap.api.maps.CoordinateConverter.CoordType.GOOGLE);
        } else if (latLng.type == 1) {
            converter.from(com.amap.api.maps.CoordinateConverter.CoordType.BAIDU);
        } else {
            converter.from(com.amap.api.maps.CoordinateConverter.CoordType.GPS);
        }

        converter.coord(new LatLng(latLng.latitude, latLng.longitude));
        return converter.convert();
    }

}
