/*
 * Robolectric tests drive the map module from outside, with no location hardware and no map SDK
 * servers. Location fixes reach the singleton location service through its private listener field,
 * and the place picker is fed geocoder and search results by direct calls. Navigation launchers
 * are checked against packages faked into the shadow package manager, and coordinate transforms
 * are checked against fixed numbers. The key-exchange service is run through its work method.
 * Every test shares the location singleton, which release() destroys after each test so that no
 * fix carries over into the next one.
 */
package com.mitenex.qxdlife;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.mitenex.common.model.Location;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.util.PreferenceUtil;
import com.mitenex.common.widget.GridBottomSheetDialogFragment;
import com.mitenex.map.LocationManager2;
import com.mitenex.map.activity.MapPoinActivity;
import com.mitenex.map.activity.NaviDialogActivity;
import com.mitenex.map.model.LatLng;
import com.mitenex.map.navigation.CoordConverter;
import com.mitenex.map.navigation.MapNavigator;
import com.mitenex.qxdlife.service.PostAppKeyService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Location service, place picker, navigation in a map app, coordinate conversion, key exchange. */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

    /**
     * Robolectric supplies the application; its shadow is used below to grant permissions, install
     * packages and read the activities started from the application context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void release() {
        // The first test shows that destroy() makes getInstance() return a new instance with no
        // fix. Without this, a fix delivered in one test would still be present in later tests,
        // and the single-app test reads its start point from the current fix.
        LocationManager2.getInstance().destroy();
    }

    /** What the AMap location client delivers to the listener the app registered with it. */
    private static void deliver(AMapLocation fix) throws Exception {
        // The field is looked up by name, so renaming it makes every test that calls deliver fail
        // with NoSuchFieldException.
        Field f = LocationManager2.class.getDeclaredField("locationListener");
        // setAccessible lets the field be read whatever its declared access is.
        f.setAccessible(true);
        ((AMapLocationListener) f.get(LocationManager2.getInstance())).onLocationChanged(fix);
    }

    /**
     * A fix whose error code is 0 is treated as a success in these tests, and a nonzero code (12
     * below) as a failure. City and address are always the same.
     */
    private static AMapLocation fix(double lat, double lng, int error) {
        AMapLocation l = new AMapLocation("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setCity("上海市");
        l.setAddress("上海市黄浦区人民大道");
        l.setErrorCode(error);
        return l;
    }

    private static PoiItem poi(String title, double lat, double lng) {
        // The id is "id-" plus the title and the snippet is the title plus "路1号", so every row
        // text comes from the title.
        PoiItem p = new PoiItem("id-" + title, new LatLonPoint(lat, lng), title, title + "路1号");
        // The city name is set because the picker's returned Location carries cityName, which the
        // search test checks.
        p.setCityName("上海市");
        return p;
    }

    @Test
    public void locationServiceKeepsTheLastFixAndAddsItToRequests() throws Exception {
        // The permission is granted before start() so that starting the location service is not
        // stopped by a denied check.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager2 location = LocationManager2.getInstance();
        location.start();
        List<AMapLocation> heard = new ArrayList<>();
        AMapLocationListener listener = heard::add;
        location.addListener(listener);

        deliver(fix(31.2304, 121.4737, 0));
        assertEquals(1, heard.size());
        assertEquals(31.2304, location.getLocation().getLatitude(), 0);
        // Latitude and longitude go into the request as the text of the double, so 31.2304 becomes
        // "31.2304".
        HashMap<String, String> request = location.fillLocation(new HashMap<>());
        assertEquals("31.2304", request.get("lat"));
        assertEquals("121.4737", request.get("lng"));

        // A later listener hears the kept fix at once; a failed fix is passed on but adds no place.
        List<AMapLocation> late = new ArrayList<>();
        // A listener added after a successful fix receives the kept fix at once, which is why its
        // list already holds one item.
        location.addListener(late::add);
        assertEquals(1, late.size());
        // Once removed, the first listener no longer hears anything, so its count stays at 1 while
        // the late listener's count grows.
        location.removeListener(listener);
        deliver(fix(0, 0, 12));
        assertEquals(1, heard.size());
        assertEquals(2, late.size());
        // After a failed fix, "lat" is still written to the request but as an empty string.
        assertEquals("", location.fillLocation(new HashMap<>()).get("lat"));
        assertEquals("", location.getLongitudeText());
        // no fix at all is passed on in the same way
        deliver(null);
        // A null delivery still reaches listeners and clears the kept fix.
        assertEquals(3, late.size());
        assertNull(location.getLocation());

        location.stop();
        location.destroy();
        // destroy() drops the singleton, so the next getInstance() builds a fresh one with no
        // location.
        assertNotSame(location, LocationManager2.getInstance());
        assertNull(LocationManager2.getInstance().getLocation());
    }

    @Test
    public void placePickerShowsNearbyPlacesSearchesAndReturnsTheTappedRow() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The picker opens through its router path with request code 7, so its result goes back to
        // caller.
        ARouter.getInstance().build("/map/poisearch").navigation(caller, 7);
        MapPoinActivity picker = AppUi.open(AppUi.nextStarted(caller));
        RecyclerView rows = picker.findViewById(com.mitenex.map.R.id.mRecycleview);

        deliver(fix(31.2304, 121.4737, 0));
        RegeocodeAddress near = new RegeocodeAddress();
        near.setPois(Arrays.asList(poi("人民广场", 31.2317, 121.4752), poi("上海博物馆", 31.2284, 121.4755)));
        // 1000 is the code this test passes for a successful reverse geocode. The query is built
        // only to wrap the result.
        picker.onRegeocodeSearched(new RegeocodeResult(new RegeocodeQuery(new LatLonPoint(31.2304, 121.4737), 20000, "autonavi"), near), 1000);
        // Three rows are the two nearby POIs plus the leading "no place" row that the next test
        // taps.
        AppUi.await(() -> rows.getChildCount() == 3);
        assertTrue(AppUi.texts(rows).contains("上海博物馆"));

        EditText search = picker.findViewById(com.mitenex.map.R.id.et_search);
        search.setText("咖啡");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The query is rebuilt here to wrap a paged result of two cafés, which stands in for what
        // the search triggered by the editor action would return.
        PoiSearch.Query query = new PoiSearch.Query("咖啡", "", "上海市");
        picker.onPoiSearched(PoiResult.createPagedResult(query, null, null, null, 100, 1,
                new ArrayList<>(Arrays.asList(poi("咖啡馆A", 31.24, 121.48), poi("咖啡馆B", 31.25, 121.49)))), 1000);
        AppUi.await(() -> AppUi.texts(rows).contains("咖啡馆B"));
        AppUi.show(picker, "map_poisearch");

        // Position 2 is 咖啡馆B, after the leading row and 咖啡馆A, so the search results have replaced
        // the nearby places.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppUi.click(picker.getWindow().getDecorView(), "完成");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The chosen place returns as a Serializable Location under "map_point", carrying the
        // POI's title, latitude and city.
        Location chosen = (Location) shadowOf(picker).getResultIntent().getSerializableExtra("map_point");
        assertEquals("咖啡馆B", chosen.title);
        assertEquals(31.25, chosen.lat, 0);
        assertEquals("上海市", chosen.cityName);
    }

    @Test
    public void placePickerNeedsAChoiceAndItsFirstRowMeansNoPlace() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapPoinActivity picker = AppUi.open(new Intent(app, MapPoinActivity.class));
        RecyclerView rows = picker.findViewById(com.mitenex.map.R.id.mRecycleview);
        RegeocodeAddress near = new RegeocodeAddress();
        near.setPois(Arrays.asList(poi("人民广场", 31.2317, 121.4752)));
        // A result with a null query is still accepted and listed.
        picker.onRegeocodeSearched(new RegeocodeResult(null, near), 1000);
        // One POI plus the leading row gives two rows.
        AppUi.await(() -> rows.getChildCount() == 2);

        AppUi.click(picker.getWindow().getDecorView(), "完成");
        // Confirming before any row is picked leaves the picker open.
        assertFalse(picker.isFinishing());
        // The first row means "no place": it returns at once, with no place.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertNull(shadowOf(picker).getResultIntent());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void openNavigationReachesTheNaviScreenWhichOffersAMapAppWhenNoneIsInstalled() throws Exception {
        // This router-level helper starts the navi screen from the application context, so the
        // start is read from the application's shadow.
        NavigationHelper.openNavigation("31.2304", "121.4737");
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda hand the started intent back out while it is
        // awaited.
        AppUi.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(NaviDialogActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("31.2304", started[0].getStringExtra("latitude"));
        assertEquals("121.4737", started[0].getStringExtra("longitude"));

        NaviDialogActivity navi = AppUi.open(started[0]);
        // With no map package installed, the navi screen shows a dialog offering a map app instead
        // of listing apps.
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertTrue(AppUi.texts(offer.getWindow().getDecorView()).toString().contains("尚未安装地图导航软件"));
        offer.dismiss();
        // Dismissing the offer finishes the screen.
        AppUi.await(navi::isFinishing);
        assertTrue(navi.isFinishing());

        // with AMap installed, the screen offers it and opens its route to the place
        android.content.pm.PackageInfo amap = new android.content.pm.PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(amap);
        // The same start intent is reused once the package is installed, so only the installed
        // packages differ between the two openings.
        NaviDialogActivity offering = AppUi.open(started[0]);
        // The rows are the siblings of the first TextView in the dialog, which is the hidden
        // title.
        android.view.ViewGroup rows = (android.view.ViewGroup) AppUi.findFirst(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class).getParent();
        assertEquals(2, rows.getChildCount()); // the hidden title, then AMap's row
        rows.getChildAt(1).performClick();
        Intent route = shadowOf(offering).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The route URI opened in the map app names the destination through its dname parameter.
        assertTrue(route.getData().toString(), route.getData().toString().contains("&dname="));
    }

    @Test
    public void chooserListsInstalledMapAppsAndOpensTheChosenOneWithThePlace() throws Exception {
        LatLng place = new LatLng(31.2304, 121.4737);
        place.name = "人民广场";
        // The geo intent must match the one the chooser queries, since resolve infos are
        // registered against this exact intent.
        Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + place.latitude + "," + place.longitude));
        for (String pkg : new String[]{"com.autonavi.minimap", "com.baidu.BaiduMap", "com.example.browser"}) {
            // Three apps answer the intent, but one is not a map app.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(geo, mapApp(pkg));
        }
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        com.mitenex.map.navigation.NavigationHelper.showNavigationChooser(screen, place);
        AppUi.await(() -> screen.getSupportFragmentManager().findFragmentByTag("grid dialog") != null);
        GridBottomSheetDialogFragment sheet = (GridBottomSheetDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("grid dialog");
        RecyclerView grid = (RecyclerView) sheet.getView();
        // Only two cells appear, so the chooser drops the package that answered the geo intent but
        // is not a map app.
        AppUi.await(() -> grid.getChildCount() == 2);
        assertEquals(Arrays.asList("com.autonavi.minimap", "com.baidu.BaiduMap"), AppUi.texts(grid));

        grid.getChildAt(1).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", open.getPackage());
        // The expected URI is computed with the same gcjToBd conversion, so the destination is
        // sent converted rather than as given.
        LatLng bd = MapNavigator.gcjToBd(new LatLng(31.2304, 121.4737));
        assertEquals("baidumap://map/direction?mode=driving&destination=latlng:" + bd.latitude + "," + bd.longitude + "|name:人民广场",
                open.getData().toString());
        // chosen again, the place is where it was
        grid.getChildAt(1).performClick();
        // A second tap builds the same URI, so the first tap did not alter the place it converts.
        assertEquals(open.getData(), shadowOf(screen).getNextStartedActivity().getData());
    }

    @Test
    public void aSingleMapAppOpensAtOnceFromTheCurrentFix() throws Exception {
        // This fix (31.2, 121.4) supplies the start point of the route.
        deliver(fix(31.2, 121.4, 0));
        LatLng place = new LatLng(31.2304, 121.4737);
        place.name = "人民广场";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + place.latitude + "," + place.longitude)), mapApp("com.autonavi.minimap"));
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        com.mitenex.map.navigation.NavigationHelper.showNavigationChooser(screen, place);
        // With one matching app, no sheet is shown and the app is started at once.
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", open.getPackage());
        // The start comes from the current fix and the destination is the place as given,
        // unconverted.
        assertTrue(open.getData().toString(), open.getData().toString().contains("&slat=31.2&slon=121.4&dlat=31.2304&dlon=121.4737&dname=人民广场"));
    }

    private static ResolveInfo mapApp(String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        // The label is the package name, so the chooser's cell texts are package names.
        info.nonLocalizedLabel = pkg;
        return info;
    }

    @Test
    public void coordinatesConvertBetweenBaiduMarsAndGps() {
        LatLng mars = new LatLng(31.2304, 121.4737);
        LatLng baidu = MapNavigator.gcjToBd(mars);
        // For 31.2304, 121.4737 the forward transform gives about 31.23633, 121.48024, checked to
        // 1e-5.
        assertEquals(31.23633, baidu.latitude, 1e-5);
        assertEquals(121.48024, baidu.longitude, 1e-5);
        LatLng back = MapNavigator.bdToGcj(baidu);
        // The reverse transform brings the point back to within 1e-5 of where it started.
        assertEquals(mars.latitude, back.latitude, 1e-5);
        assertEquals(mars.longitude, back.longitude, 1e-5);

        // AMap's converter agrees with the app's own Baidu formula, and moves GPS fixes by China's offset.
        LatLng fromBaidu = new LatLng(baidu.latitude, baidu.longitude);
        // Type 1 marks the point as being in the system that gcjToBd produces, so the converter
        // turns it back.
        fromBaidu.type = 1;
        com.amap.api.maps.model.LatLng amap = CoordConverter.convertCoordinate(app, fromBaidu);
        // The converter agrees with the app's reverse formula only to 1e-4, which is a looser
        // bound than the round trip above.
        assertEquals(mars.latitude, amap.latitude, 1e-4);
        assertEquals(mars.longitude, amap.longitude, 1e-4);
        LatLng gps = new LatLng(31.2304, 121.4737);
        // Type 2 marks a GPS point. The converter shifts it by about -0.00194 in latitude and
        // +0.00452 in longitude, each checked to 2e-4.
        gps.type = 2;
        com.amap.api.maps.model.LatLng shifted = CoordConverter.convertCoordinate(app, gps);
        assertEquals(-0.00194, shifted.latitude - gps.latitude, 2e-4);
        assertEquals(0.00452, shifted.longitude - gps.longitude, 2e-4);
        // Converting from LatLonPoint keeps the latitude exactly.
        assertEquals(31.2304, CoordConverter.toAMapLatLng(new LatLonPoint(31.2304, 121.4737)).latitude, 0);
    }

    @Test
    public void keyExchangeKeepsTheKeyTheServerAccepts() throws Exception {
        PostAppKeyService service = Robolectric.buildService(PostAppKeyService.class).create().get();
        // onHandleWork is called by reflection so that the work runs without any job scheduling.
        Method work = PostAppKeyService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent());
        // The exchange is asynchronous, so the test waits until a "publickey" preference appears.
        assertTrue(AppUi.await(() -> PreferenceUtil.get("publickey") != null));
        // The kept key is 16 characters long.
        assertEquals(16, PreferenceUtil.get("publickey").length());
    }

    @Test
    public void navigationEventExchangesAKeyThenReachesTheAnalyticsSdk() throws Exception {
        HashMap<String, Object> place = new HashMap<>();
        place.put("name", "人民广场");
        // The event carries a place map and the map app's key.
        com.mitenex.map.navigation.NavigationHelper.reportNavigationEvent("导航", "去这里", place, "gaodemap");
        // The event is seen as a log line from the analytics tag beginning "event 导航/去这里 ".
        assertTrue(AppUi.await(() -> ShadowLog.getLogsForTag("AnalyticsTracker").stream().anyMatch(l -> l.msg.startsWith("event 导航/去这里 "))));
        // A 16-character key is stored as well, so reporting an event also exchanges a key.
        assertEquals(16, PreferenceUtil.get("publickey").length());
    }

}
