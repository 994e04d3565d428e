/*
 * Sends the user to an external navigation app and reports navigation events.
 * showNavigationChooser asks the package manager which apps handle a geo: link and keeps four
 * known map packages. It then offers a web page, launches the single match, or shows a grid to
 * pick one; each launching path ends in navigation. navigation rewrites the model LatLng into the
 * coordinates the chosen package is given, builds that package's own route URI and starts it.
 * reportNavigationEvent is separate: it encrypts event parameters with a key stored in
 * preferences, first exchanging a fresh key with the server when none is stored.
 */
package com.mitenex.map.navigation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.adapter.ItemAdapter;
import com.mitenex.common.adapter.RecyclerViewHolder2;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.router.BaseActionService;
import com.mitenex.common.util.AesUtils;
import com.mitenex.common.util.JsonUtil;
import com.mitenex.common.util.PreferenceUtil;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.RandomUtil;
import com.mitenex.common.util.RsaEncryptor;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.common.widget.GridBottomSheetDialogFragment;
import com.mitenex.map.LocationManager2;
import com.mitenex.map.ResourceIds;
import com.mitenex.map.model.LatLng;
import com.mitenex.map.security.KeyApi;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class NavigationHelper {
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
     * Mirrors bdToGcj in the other direction: the radius and angle terms are added instead of
     * subtracted, and the offsets are added after converting back, returning a new LatLng.
     */
    public static LatLng gcjToBd(LatLng gg_lat_lon) {
        double x = gg_lat_lon.longitude, y = gg_lat_lon.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        double bd_lng = z * Math.sin(theta) + 0.006;
        double bd_lat = z * Math.cos(theta) + 0.0065;
        return new LatLng(bd_lng, bd_lat);
    }

    public static void showNavigationChooser(AppCompatActivity activity, LatLng latlng) {
        // The geo: intent only discovers which installed apps can open a location and is never
        // started. The app picked later gets its own URI from navigation.
        String uri = "geo:" + latlng.latitude +
                "," + latlng.longitude;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        final PackageManager packageManager = activity.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);

        // queryIntentActivities results are guarded for null. length is recomputed after filtering
        // so the branches below see only supported apps.
        int length = list == null ? 0 : list.size();
        if (length > 0) {
            for (Iterator<ResolveInfo> it = list.iterator(); it.hasNext(); ) {
                ResolveInfo next = it.next();
                final String packageName = next.activityInfo.packageName;
                // Anything other than these four packages is dropped through the iterator, so the
                // list can shrink while it is being walked; navigation only builds URIs for these
                // four.
                if (!(TextUtils.equals(packageName, "com.autonavi.minimap") ||
                        TextUtils.equals(packageName, "com.baidu.BaiduMap") ||
                        TextUtils.equals(packageName, "com.tencent.map") ||
                        TextUtils.equals(packageName, "com.google.android.apps.maps"))) {
                    it.remove();
                }
            }
            length = list.size();
        }
        // With no supported app, the positive button opens a fixed web page in a browser chooser.
        // resolveActivity guards against having no browser, in which case the tap does nothing.
        if (length == 0) {
            int i = ResourceIds.string.confirm;
            new AlertDialog.Builder(activity)
                    .setMessage("\u60a8\u7684\u624b\u673a\u5c1a\u672a\u5b89\u88c5\u5730\u56fe\u5bfc\u822a\u8f6f\u4ef6\uff0c\u65e0\u6cd5\u4f7f\u7528\u5bfc\u822a\u529f\u80fd,\u662f\u5426\u7acb\u5373\u4e0b\u8f7d")
                    .setPositiveButton(i, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse("http://map.baidu.com/zt/client/index/");
                            intent.setData(content_url);
                            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivity(Intent.createChooser(intent, "\u8bf7\u9009\u62e9\u6d4f\u89c8\u5668"));
                            }
                        }
                    })
                    .setNegativeButton(ResourceIds.string.cancel, null)
                    .show();
        } else if (length == 1) {
            // Exactly one supported app is launched directly without asking.
            navigation(activity, list.get(0).activityInfo.packageName, latlng);
        } else {
            // Two or more apps are shown in a bottom-sheet grid with each app's icon and label; a
            // tap looks the item up by position in the same adapter list.
            ItemAdapter<ResolveInfo> adapter = new ItemAdapter<ResolveInfo>(activity, ResourceIds.layout.item_simple_image_text, list) {
                @Override
                protected void convert(RecyclerViewHolder2 holder, ResolveInfo item, int position) {
                    holder.getImage(ResourceIds.id.iv_icon).setImageDrawable(item.loadIcon(packageManager));
                    holder.getText(ResourceIds.id.tv_name).setText(item.loadLabel(packageManager));
                }
            };
            GridBottomSheetDialogFragment.Builder builder = new GridBottomSheetDialogFragment.Builder();
            builder.setAdapter(adapter)
                    .setItemClickListener((itemView, position) -> navigation(activity, adapter.getItem(position).activityInfo.packageName, latlng))
                    .show(activity.getSupportFragmentManager());
        }
    }

    /**
     * params is changed in place: mapType is added when non-empty, userType is "1" for a logged-in
     * user and "0" otherwise, and timestamp gets the current time in milliseconds. When params is
     * null nothing is sent. Exceptions thrown here are caught and dropped, so a reporting failure
     * does not reach the caller.
     */
    public static void reportNavigationEvent(String page, String intent, Map<String, Object> params, String mapType) {
        try {
            final Map<String, Object> paraMap = new HashMap<>();
            paraMap.put("token", BaseApplication.getCurrentUser().getToken());
            paraMap.put("page", page);
            paraMap.put("intent", intent);
            if (params != null) {
                if (!TextUtils.isEmpty(mapType)) {
                    params.put("mapType", mapType);
                }
                if (BaseApplication.getCurrentUser().isLogin()){
                    params.put("userType", "1");
                }else {
                    params.put("userType", "0");
                }
                params.put("timestamp", System.currentTimeMillis());
                final String paramsJson = JsonUtil.toJson(params);
                if (TextUtils.isEmpty(paramsJson) || TextUtils.isEmpty(PreferenceUtil.get("publickey"))) {
                    // A 16-character random key is RSA-encrypted and sent to the server. Only when
                    // the reply code is 0 is it stored under "publickey" and used as the AES key
                    // for this record, so any other reply or an error drops the event.
                    final String privateKey = RandomUtil.randomString(16);
                    String encryptKey = RsaEncryptor.encryptWithPublicKey(privateKey);
                    // exchange key
                    RetrofitClient.getInstance().create2(KeyApi.class)
                            .requestRsaKey(encryptKey)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> {
                                        if (result.code == 0) {
                                            PreferenceUtil.set("publickey", privateKey);
                                            paraMap.put("record", AesUtils.encryptToBase64(paramsJson, privateKey));
                                            // ARouter resolves the service registered at this
                                            // path, and the result is cast to BaseActionService.
                                            // That service receives the JSON of paraMap with
                                            // token, page, intent and the encrypted record.
                                            Object service = ARouter.getInstance().build("/analyservice/event").navigation();
                                            ((BaseActionService) service).execute(BaseApplication.getInstance(), JsonUtil.toJson(paraMap), null);
                                        }
                                    },
                                    err -> {
                                    });
                } else {
                    // A stored key lets the record be encrypted and sent at once, without a
                    // network round trip first.
                    paraMap.put("record", AesUtils.encryptToBase64(paramsJson, PreferenceUtil.get("publickey")));
                    Object service = ARouter.getInstance().build("/analyservice/event").navigation();
                    ((BaseActionService) service).execute(BaseApplication.getInstance(), JsonUtil.toJson(paraMap), null);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * latLng is changed in place: callers see the converted coordinates afterwards, and type tells
     * their new coordinate system, so a second call does not convert them again.
     */
    public static void navigation(Context context, String packageName, LatLng latLng) {
        // uri stays null for any package not matched below, which ends in the failure toast
        // instead of a launch.
        String uri = null;
        switch (packageName) {
            case "com.baidu.BaiduMap":
                // Any type other than 1, including 0 and the values CoordConverter treats as GPS,
                // goes through gcjToBd.
                if (latLng.type != 1) {
                    LatLng latLngTrans = gcjToBd(latLng);
                    latLng.latitude = latLngTrans.latitude;
                    latLng.longitude = latLngTrans.longitude;
                    latLng.type = 1;
                    Logger.debug("---latitude:" + latLngTrans.latitude + "----longitude:" + latLngTrans.longitude);
                }

                uri = "baidumap://map/direction?mode=driving&" + "destination=" +
                        "latlng:" + latLng.latitude + "," +
                        latLng.longitude + "|name:" + latLng.name;
                break;
            case "com.google.android.apps.maps":
                // Only type 1 is converted back with bdToGcj and relabelled 0; other types are
                // used as they are.
                if (latLng.type==1){
                    LatLng latLngTrans = bdToGcj(latLng);
                    latLng.latitude = latLngTrans.latitude;
                    latLng.longitude = latLngTrans.longitude;
                    latLng.type = 0;
                }
                uri = "google.navigation:q=" + latLng.latitude +
                        "," + latLng.longitude + "," + latLng.name;
                break;
            case "com.tencent.map":
                if (latLng.type == 1) {
                    LatLng latLngTrans = bdToGcj(latLng);
                    latLng.latitude = latLngTrans.latitude;
                    latLng.longitude = latLngTrans.longitude;
                    latLng.type = 0;
                }


                // The referer is the app name from Preconditions.getAppName, and the destination
                // coordinates follow tocoord as latitude,longitude.
                uri = "qqmap://map/routeplan?type=drive&referer=" + Preconditions.getAppName(context) +
                        "&" + "to=" + latLng.name + "&tocoord=" +
                        latLng.latitude + "," + latLng.longitude;
                break;
            case "com.autonavi.minimap":
                // Unlike the other cases, this converts on every call, choosing the source system
                // from type as CoordConverter does, and then labels the result type 0. A LatLng
                // already at type 0 is therefore converted again as CoordType.GOOGLE.
                com.amap.api.maps.model.LatLng amapLatLng = CoordConverter.convertCoordinate(context, latLng);
                latLng.latitude = amapLatLng.latitude;
                latLng.longitude = amapLatLng.longitude;
                latLng.type = 0;

                //若是amap 标准化
                StringBuilder mStrBuilder = new StringBuilder("amapuri://route/plan?sourceApplication=exampleapp");

                // A start point is added only when LocationManager2 holds a valid fix; otherwise
                // the URI carries just the destination.
                AMapLocation location = LocationManager2.getInstance().getLocation();
                if (LocationManager2.isLocationValid(location)) {
                    mStrBuilder.append("&sname=\u6211\u7684\u4f4d\u7f6e").append("&slat=").append(location.getLatitude()).append("&slon=").append(location.getLongitude());
                }
                mStrBuilder.append("&dlat=").append(latLng.latitude)
                        .append("&dlon=").append(latLng.longitude)
                        .append("&dname=").append(latLng.name)
                        .append("&dev=0")
                        .append("&t=0");

                uri = mStrBuilder.toString();

                break;

        }
        if (uri == null) {
            ToastUtils.showToast("\u7ebf\u8def\u89c4\u5212\u5931\u8d25\uff0c\u8bf7\u6362\u4e2a\u5730\u56fe\u91cd\u8bd5");
        } else {
            // startActivity failures, such as no activity accepting the URI, are caught and only
            // printed, so the caller gets no result either way.
            try {
                Logger.debug("uri:" + uri);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage(packageName);
                intent.setData(Uri.parse(uri));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
