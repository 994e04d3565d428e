/*
 * Transparent chooser that receives a destination (name, address, coordinates, coordinate type and
 * reporting fields) as intent extras. It offers each installed navigation app, AMap or Baidu Map,
 * in a bottom list. The chosen entry reports the event through NavigationHelper, then opens a
 * route through MapNavigator. When neither app is installed it shows a download prompt instead.
 * Whichever dialog is shown, dismissing it finishes the activity.
 */
package com.mitenex.map.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.transition.Slide;
import android.transition.Transition;
import android.view.Window;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.common.widget.BottomListDialog;
import com.mitenex.map.ResourceIds;
import com.mitenex.map.navigation.MapNavigator;
import com.mitenex.map.navigation.NavigationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/map/navigition")
public class NaviDialogActivity extends AppCompatActivity {

    private final String placeholder = "";
    private Context mContext;

    @Autowired(name = "name") String name;
    @Autowired(name = "address") String address;
    @Autowired(name = "latitude") String latitude;
    @Autowired(name = "longitude") String longitude;
    @Autowired(name = "page") String pageName;
    @Autowired(name = "intent") String intentName;
    @Autowired(name = placeholder) String extraOne;
    @Autowired(name = placeholder) String extraTwo;
    @Autowired(name = "coordType") String coordType;

    private BottomListDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Window features must be requested before any content is added, so this comes before
            // anything else touches the window.
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            Transition slide = new Slide().setDuration(300);
            getWindow().setEnterTransition(slide);
            getWindow().setExitTransition(slide);
        }
        mContext = this;
        // Must precede every read of the extras-backed fields below.
        ARouter.getInstance().inject(this);

        Logger.log(name + address + latitude + longitude);

        // Local label joining name and address, skipping null or empty parts; for example "Park"
        // and "Gate 2" give "ParkGate 2". The field is reached through this.address.
        final String address = (TextUtils.isEmpty(name) ? "" : name) + (TextUtils.isEmpty(this.address) ? "" : this.address);

        // One entry per installed app, in a fixed order, so the index the dialog passes back maps
        // to list.get(i).
        final ArrayList<String> list = new ArrayList<>();
        if (MapNavigator.isAmapInstalled()) {
            list.add("");
        }
        if (MapNavigator.isBaiduMapInstalled()) {
            list.add("");
        }
        // With no app installed, only the install prompt is shown and the bottom list is never
        // built.
        if (list.size() == 0) {
            showInstallMapDialog();
            return;
        }
        dialog = new BottomListDialog.Builder(mContext)
                .setItems(list, (di, i) -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("name", name);
                    map.put("address", this.address);
                    map.put("latitude", latitude);
                    map.put("longitude", longitude);
                    map.put("page", pageName);
                    map.put("intent", intentName);
                    map.put("", extraOne);
                    map.put("", extraTwo);
                    if (TextUtils.equals("", list.get(i))) {
                        NavigationHelper.reportNavigationEvent(pageName, intentName, map, "gaodemap");
                        // Installation is checked again at tap time, because the app may have been
                        // removed while the list was open.
                        if (MapNavigator.isAmapInstalled()) {
                            // Double.parseDouble throws for a null or non-numeric coordinate; the
                            // catch turns that into a toast instead of a crash.
                            try {
                                // coordType picks the plain or converted variant; the AMap and
                                // Baidu branches pair the test with the two variants in opposite
                                // order.
                                if (TextUtils.equals("", coordType)) {
                                    MapNavigator.openAmapRoute(mContext, 0.0,0.0,"",Double.parseDouble(latitude), Double.parseDouble(longitude), address);
                                } else {
                                    MapNavigator.openAmapRouteConverted(mContext, 0.0,0.0,"",Double.parseDouble(latitude), Double.parseDouble(longitude), address);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showToast("");
                            }
                        } else {
                            ToastUtils.showToast("您还未安装高德地图！");
                            // Offers the app's download page in a browser through ACTION_VIEW.
                            new android.support.v7.app.AlertDialog.Builder(mContext)
                                    .setMessage("下载高德地图？")
                                    .setPositiveButton("", (di1, i1) -> {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.autonavi.com/")));

                                    })
                                    .setNegativeButton("", null)
                                    .show();
                        }

                    } else if (TextUtils.equals("", list.get(i))) {
                        NavigationHelper.reportNavigationEvent(pageName, intentName, map, "maidumap");
                        if (MapNavigator.isBaiduMapInstalled()) {
                            try {
                                if (TextUtils.equals("", coordType)) {
                                    MapNavigator.openBaiduRouteConverted(mContext, 0.0,0.0,"",Double.parseDouble(latitude), Double.parseDouble(longitude), address);
                                } else {
                                    MapNavigator.openBaiduRoute(mContext, 0.0,0.0,"",Double.parseDouble(latitude), Double.parseDouble(longitude), address);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showToast("");
                            }
                        } else {
                            ToastUtils.showToast("您还未安装百度地图！");
                            new android.support.v7.app.AlertDialog.Builder(mContext)
                                    .setMessage("下载百度地图？")
                                    .setPositiveButton("", (di1, i1) -> {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://map.baidu.com/zt/client/index/")));
                                    })
                                    .setNegativeButton("", null)
                                    .show();
                        }
                    }
                })
                .setTitle("");
        dialog.show();
        // Any dismissal of the list closes this activity, so it never lingers empty behind the map
        // app.
        dialog.setOnDismissListener(di -> finish());
    }

    private void showInstallMapDialog() {
            new android.support.v7.app.AlertDialog.Builder(mContext)
                    .setMessage("您的手机尚未安装地图导航软件，无法使用导航功能,是否立即下载")
                    .setPositiveButton(ResourceIds.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("http://map.baidu.com/zt/client/index/"));
                            // Without an app that can handle the link, startActivity would throw,
                            // so the chooser opens only when one resolves.
                            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                                mContext.startActivity(Intent.createChooser(intent, ""));
                            }
                        }
                    })
                    .setNegativeButton(ResourceIds.string.cancel, null)
                    .show()
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Runs after confirm or cancel alike, so the activity always closes
                            // with the prompt.
                            finish();
                        }
                    });
    }


}
