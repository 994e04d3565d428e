package com.mitenex.map.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.mitenex.common.BaseApplication;
import com.mitenex.map.model.LatLng;

import java.io.File;

/**
 * <p>懒人导航工具</p>
 */
public class MapNavigator {

    /**
     * The app counts as installed when the package manager knows it, or else when its data
     * directory under /data/data exists (hidden from other apps on current versions).
     */
    public static boolean isAmapInstalled() {
        return isAppInstalled("com.autonavi.minimap");
    }

    public static boolean isBaiduMapInstalled() {
        return isAppInstalled("com.baidu.BaiduMap");
    }

    private static boolean isAppInstalled(String packageName) {

        File file = new File("/data/data/" + packageName);
        try {
            BaseApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return file.exists();
        }
    }

    // 52.35987755982988 = π * 3000 / 180
    public static LatLng bdToGcj(LatLng bd_lat_lon) {
        double x = bd_lat_lon.longitude - 0.0065;
        double y = bd_lat_lon.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        double gg_lng = z * Math.sin(theta);
        double gg_lat = z * Math.cos(theta);
        return new LatLng(gg_lng, gg_lat);
    }

    /**
     * The reverse direction of bdToGcj: the perturbation is applied first, then the fixed offsets
     * are added.
     */
    public static LatLng gcjToBd(LatLng gg_lat_lon) {
        double x = gg_lat_lon.longitude, y = gg_lat_lon.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        double bd_lng = z * Math.sin(theta) + 0.006;
        double bd_lat = z * Math.cos(theta) + 0.0065;
        return new LatLng(bd_lng, bd_lat);
    }

    /**
     * 打开amap路线规划
     *
     * @param context       上下文
     * @param startLat      起点纬度 默认传 0 表示系统定位
     * @param startLon      起点经度 默认传 0 表示系统定位
     * @param startTitle    起点地址标题
     * @param endLat        终点纬度
     * @param endLon        终点经度
     * @param endTitle      终点地址标题
     */
    public static void openAmapRoute(Context context, double startLat, double startLon, String startTitle,
                                     double endLat, double endLon, String endTitle) {

        StringBuilder sb = new StringBuilder("amapuri://route/plan?sourceApplication=exampleapp");

        // A start latitude of 0 means "use the current position". The whole start part is then
        // left out, so startLon and startTitle are ignored.
        if (0 != startLat) {
            sb.append("&sname=").append(Uri.encode(startTitle)).append("&slat=").append(startLat).append("&slon=").append(startLon);
        }

        // The destination is always sent. Titles are URL-encoded before being appended.
        sb.append("&dlat=").append(endLat)
                .append("&dlon=").append(endLon)
                .append("&dname=").append(Uri.encode(endTitle))
                .append("&dev=0")
                .append("&t=0");

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.autonavi.minimap");
        intent.setData(Uri.parse(sb.toString()));
        context.startActivity(intent);
    }

    /**
     * 打开amap路线规划 并自动从百度坐标转火星坐标
     *
     * @param context       上下文
     * @param startLat      起点纬度 默认传 0 表示系统定位
     * @param startLon      起点经度 默认传 0 表示系统定位
     * @param startTitle    起点地址标题
     * @param endLat        终点纬度
     * @param endLon        终点经度
     * @param endTitle      终点地址标题
     */
    public static void openAmapRouteConverted(Context context, double startLat, double startLon, String startTitle,
                                              double endLat, double endLon, String endTitle) {

        StringBuilder sb = new StringBuilder("amapuri://route/plan?sourceApplication=exampleapp");

        // The destination is always converted from Baidu to Mars coordinates. The start is
        // converted only when it is given.
        LatLng amap_end_latlon = bdToGcj(new LatLng(endLat, endLon));
        double gg_end_lat = amap_end_latlon.latitude;
        double gg_end_lon = amap_end_latlon.longitude;

        if (0 != startLat) {
            LatLng amap_start_latlon = bdToGcj(new LatLng(startLat, startLon));
            double gg_start_lat = amap_start_latlon.latitude;
            double gg_start_lon = amap_start_latlon.longitude;

            sb.append("&sname=").append(Uri.encode(startTitle)).append("&slat=").append(gg_start_lat).append("&slon=").append(gg_start_lon);
        }

        sb.append("&dlat=").append(gg_end_lat)
                .append("&dlon=").append(gg_end_lon)
                .append("&dname=").append(Uri.encode(endTitle))
                .append("&dev=0")
                .append("&t=0");

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.autonavi.minimap");
        intent.setData(Uri.parse(sb.toString()));
        context.startActivity(intent);
    }

    /**
     * 打开百度路线规划 并自动从火星坐标转百度坐标
     *
     * @param context       上下文
     * @param startLat      起点纬度 默认传 0 表示系统定位
     * @param startLon      起点经度 默认传 0 表示系统定位
     * @param startTitle    起点地址标题
     * @param endLat        终点纬度
     * @param endLon        终点经度
     * @param endTitle      终点地址标题
     */
    public static void openBaiduRouteConverted(Context context, double startLat, double startLon, String startTitle,
                                               double endLat, double endLon, String endTitle) {

        // The destination is always converted from Mars to Baidu coordinates. The start is
        // converted only when it is given.
        LatLng baidu_end_latlon = gcjToBd(new LatLng(endLat, endLon));
        double bd_lat_end = baidu_end_latlon.latitude;
        double bd_lon_end = baidu_end_latlon.longitude;
        //若是百度map，火星坐标转百度
        StringBuilder startPoint = new StringBuilder();

        startPoint.append("baidumap://map/direction?mode=driving&");
        if (0 != startLat) {
            LatLng baidu_start_latlon = gcjToBd(new LatLng(startLat, startLon));
            double bd_lat_start = baidu_start_latlon.latitude;
            double bd_lon_start = baidu_start_latlon.longitude;
            startPoint.append("origin=latlng:")
                    .append(bd_lat_start)
                    .append(",")
                    .append(bd_lon_start)
                    .append("|name:")
                    .append(Uri.encode(startTitle));
        }
        // Baidu reads each point as "latlng:latitude,longitude|name:title", with latitude first.
        String uri = startPoint + "&destination=latlng:" + bd_lat_end + "," + bd_lon_end + "|name:" + Uri.encode(endTitle);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.baidu.BaiduMap");
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }

    /**
     * 打开百度路线规划
     *
     * @param context       上下文
     * @param startLat      起点纬度 默认传 0 表示系统定位
     * @param startLon      起点经度 默认传 0 表示系统定位
     * @param startTitle    起点地址标题
     * @param endLat        终点纬度
     * @param endLon        终点经度
     * @param endTitle      终点地址标题
     */
    public static void openBaiduRoute(Context context, double startLat, double startLon, String startTitle,
                                      double endLat, double endLon, String endTitle) {
        StringBuilder startPoint = new StringBuilder();
        startPoint.append("baidumap://map/direction?mode=driving&");
        if (0 != startLat) {
            startPoint.append("origin=latlng:")
                    .append(startLat)
                    .append(",")
                    .append(startLon)
                    .append("|name:")
                    .append(Uri.encode(startTitle));
        }
        String uri = startPoint + "&destination=latlng:" + endLat + "," + endLon + "|name:" + Uri.encode(endTitle);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.baidu.BaiduMap");
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }

}
