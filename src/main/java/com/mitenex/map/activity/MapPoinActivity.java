/*
 * Screen for picking a place. On the first valid fix from LocationManager2 it reverse-geocodes the
 * position into nearby POIs and lists them. A keyword search replaces the list with POI search
 * results. Row 0 is always a fixed header row: tapping it returns RESULT_OK with no data. Tapping
 * any other row marks it, and the confirm button returns that POI as a Location extra. Each result
 * callback clears the adapter and re-adds the header, so adapter positions and selectedPosition
 * stay aligned.
 */
package com.mitenex.map.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.adapter.ItemAdapter;
import com.mitenex.common.adapter.RecyclerViewHolder2;
import com.mitenex.common.activity.DelayLoadActivity;
import com.mitenex.common.listener.OnItemClickListener;
import com.mitenex.common.model.Location;
import com.mitenex.common.router.BaseActionService;
import com.mitenex.common.util.PermissionUtil;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.widget.AppBar;
import android.support.v7.widget.DividerItemDecoration;
import com.mitenex.map.LocationManager2;
import com.mitenex.map.ResourceIds;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/map/poisearch")
public class MapPoinActivity extends DelayLoadActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    /**
     * Set on the first valid fix, so later fixes, including the cached replay, never re-run
     * reverse geocoding and replace the list the user is choosing from.
     */
    private boolean locationFixed;
    private boolean hasLocationPermission;

    private AppBar appBar;
    private GeocodeSearch geocodeSearch;
    private View.OnClickListener confirmListener;
    /**
     * First valid fix; its city narrows keyword searches.
     */
    private AMapLocation currentLocation;

    private RecyclerView poiRecyclerView;
    private ItemAdapter<PoiItem> poiAdapter;
    private EditText searchEdit;
    /**
     * Adapter position of the marked row; -1 means none, and row 0 (the header) is never
     * selectable, so valid values run from 1 to count-1.
     */
    private int selectedPosition = -1;
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;

    /**
     * Filled in afterViews by ARouter injection; may stay null, which onResume and onPause allow
     * for.
     */
    @Autowired(name = "/analyservice/pagestart") BaseActionService pageStartService;
    @Autowired(name = "/analyservice/pageend") BaseActionService pageEndService;

    @Override
    protected int getLayoutId() {
        return ResourceIds.layout.act_mappoint;
    }

    @Override
    protected void afterViews() {
        ARouter.getInstance().inject(this);
        appBar = findViewById(ResourceIds.id.mAppBar);
        poiRecyclerView = findViewById(ResourceIds.id.mRecycleview);
        searchEdit = findViewById(ResourceIds.id.et_search);

        // Only the IME search action is consumed; returning false for other actions leaves them to
        // default handling.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchPoi(searchEdit.getText().toString());
                return true;
            }
            return false;
        });

        setAppBar(appBar);

        confirmListener = v -> {
            // Rejects no selection, the header row, and any index past the current list before
            // reading the item.
            if (selectedPosition <= 0 || !(selectedPosition < poiAdapter.getItemCount())) {
                ToastUtils.showToast("");
                return ;
            }
            PoiItem item = poiAdapter.getItem(selectedPosition);
            Location location = new Location(item.getLatLonPoint().getLatitude(),
                    item.getLatLonPoint().getLongitude(), item.getTitle(), item.getSnippet(), item.getCityName());
            // Callers read the chosen place from the "map_point" extra; its absence marks the
            // header-row exit.
            setResult(Activity.RESULT_OK, new Intent().putExtra("map_point", location));
            finish();
        };

        appBar.addRightText(getString(ResourceIds.string.complete),
                android.support.v4.content.ContextCompat.getColor(this, ResourceIds.color.colorPrimary), confirmListener);
        poiAdapter = new ItemAdapter<PoiItem>(this, ResourceIds.layout.item_poiitem) {
            @Override
            protected void convert(RecyclerViewHolder2 holder, PoiItem item, int position) {
                TextView addres = holder.getText(ResourceIds.id.tv_address);
                TextView name = holder.getText(ResourceIds.id.tv_name);
                ImageView iv_chose = holder.getImage(ResourceIds.id.iv_chose);
                // Rows are recycled, so each branch sets every visibility it depends on; the
                // header hides address and check mark.
                if (position == 0) {
                    addres.setVisibility(View.GONE);
                    iv_chose.setVisibility(View.GONE);
                    name.setText("");
                    name.setTextColor(BaseApplication.getInstance().getResources().getColor(ResourceIds.color.colorAccent));
                } else {
                    addres.setVisibility(View.VISIBLE);
                    name.setText(item.getTitle());
                    addres.setText(item.getSnippet());
                    name.setTextColor(BaseApplication.getInstance().getResources().getColor(ResourceIds.color.main_black));
                    if (position == selectedPosition) {
                        iv_chose.setVisibility(View.VISIBLE);
                    } else {
                        iv_chose.setVisibility(View.GONE);
                    }
                }
            }
        };

        poiRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        poiRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        poiRecyclerView.setAdapter(poiAdapter);
        // Puts the header in place before any result arrives, so row 0 exists from the start.
        poiAdapter.add(new PoiItem("", null, "", null));
        poiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (position == 0) {
                    // Finishes with RESULT_OK but no intent data.
                    setResult(Activity.RESULT_OK);
                    finish();
                    return;
                }
                selectedPosition = position;
                // Rebinds all rows so the previous check mark disappears and the new one appears.
                poiAdapter.notifyDataSetChanged();
            }
        });
        // The search SDK refuses to work until the privacy notice is shown and agreed.
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        try {
            // The constructor throws a checked AMapException, rethrown unchecked, which ends the
            // screen.
            geocodeSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            throw new IllegalStateException(e);
        }
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Registered only after geocodeSearch exists, because addListener can replay a cached
        // valid fix at once, and onLocationChanged then uses geocodeSearch.
        LocationManager2.getInstance().addListener(this);
    }

    @Override
    protected void init() {
        hasLocationPermission = PermissionUtil.hasPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        if (hasLocationPermission) {
            LocationManager2.getInstance().start();
        } else {
            // The rationale dialog and the direct request both use request code 10011, which
            // onRequestPermissionsResult matches; declining in the dialog unregisters this screen,
            // so no fix reaches it.
            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                new android.support.v7.app.AlertDialog.Builder(this).setTitle(ResourceIds.string.warm_tips)
                        .setMessage("为了给您提供更好的服务,请允许以下权限。")
                        .setCancelable(false)
                        .setPositiveButton("", (di, i) -> {
                            android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10011);
                        }).setNegativeButton("", (dialog, which) -> LocationManager2.getInstance().removeListener(this)).show();
            } else {
                android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10011);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10011) {
            // Location starts only when every requested permission was granted.
            if (PermissionUtil.allGranted(grantResults)) {
                LocationManager2.getInstance().start();
            }
            hasLocationPermission = true;
        }
    }

    private void searchPoi(String text) {
        // The list is about to be replaced, so an old index would point at a different POI.
        selectedPosition = -1;
        poiQuery = new PoiSearch.Query(text, "", currentLocation == null ? "" : (currentLocation.getCity() == null ? "" : currentLocation.getCity()));
        //keyWord表示搜索字符串，
        //第二个参数表示POI搜索类型，
        //cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索
        poiQuery.setPageSize(100);// 设置每页最多返回多少条poiitem
        poiQuery.setPageNum(0);//设置查询页码
        try {
            // Each search builds a new PoiSearch; the result arrives asynchronously in
            // onPoiSearched.
            poiSearch = new PoiSearch(this, poiQuery);
        } catch (AMapException e) {
            throw new IllegalStateException(e);
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    protected void onDestroy() {
        // Tears down the shared manager: its client stops, every registered listener from any
        // component is dropped, and the next getInstance() builds a new client.
        LocationManager2.getInstance().destroy();
        super.onDestroy();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // The SDK answers a failed search (no network, say) with an error code and no result.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null) return;
        poiAdapter.clear();
        // Nearby POIs of the reverse-geocoded point; the header is re-added first so it stays at
        // row 0.
        List<PoiItem> poiItems = regeocodeResult.getRegeocodeAddress().getPois();
        poiAdapter.add(new PoiItem("", null, "", null));
        poiAdapter.addAll(poiItems);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        geocodeResult.getGeocodeAddressList();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (locationFixed) {
            return;
        }
        // An invalid fix only shows a toast and leaves locationFixed false, so a later valid fix
        // still triggers the lookup.
        if (LocationManager2.isLocationValid(aMapLocation)) {
            currentLocation = aMapLocation;
            locationFixed = true;
            LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // Searches within 20000 metres of the fix, with the point given in AMap's own
            // coordinate system.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 20000, "autonavi");
            geocodeSearch.getFromLocationAsyn(query);
        } else {
            ToastUtils.showToast("");
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Same failure guard as the reverse-geocode callback: no clearing happens unless a result
        // exists.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || poiResult == null) return;
        poiAdapter.clear();
        ArrayList<PoiItem> poiItems = poiResult.getPois();
        poiAdapter.add(new PoiItem("", null, "", null));
        poiAdapter.addAll(poiItems);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end reports use the same page label, so each visible stretch is bracketed by
        // one pair of calls.
        if (pageStartService != null) {
            pageStartService.execute(this, "TA说-发布-选择位置", null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pageEndService != null) {
            pageEndService.execute(this, "TA说-发布-选择位置", null);
        }
    }

}
