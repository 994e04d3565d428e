package com.mitenex.common.router;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class NavigationHelper {

    /**
     * Any exception while building or navigating is caught and dropped, so a bad path fails
     * silently.
     */
    public static void navigateRoute(String url) {
        try {
            ARouter.getInstance().build(url).navigation();
        } catch (Exception e) {
        }
    }

    /**
     * Opens /app/buyvip with the commodity number under the key "id"; failures are swallowed as in
     * navigateRoute.
     */
    public static void navigateBuyVip(String commodityNo) {
        try {
            ARouter.getInstance()
                    .build("/app/buyvip")
                    .withString("id",commodityNo)
                    .navigation();
        } catch (Exception e) {
        }
    }


    /**
     * Uses bundle as the postcard's extras and prints the stack trace on failure instead of
     * dropping it silently.
     */
    public static void navigateWithBundle(String url, Bundle bundle) {
        try {
            ARouter.getInstance().build(url).with(bundle).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When isLoginRequired is true and the current user is not logged in, only the login chooser
     * opens and the target is not opened afterwards.
     */
    public static void navigateIfLoggedIn(String url, Bundle bundle, boolean isLoginRequired){
        if (isLoginRequired && !BaseApplication.getCurrentUser().isLogin()) {
            NavigationHelper.login();
        }else{
            navigateWithBundle(url, bundle);
        }

    }


    public static void openNavigation(String lat, String lng) {
        ARouter.getInstance()
                .build("/map/navigition")
                .withString("latitude", lat)
                .withString("longitude", lng)
                .navigation();
    }

    /**
     * greenChannel skips ARouter interceptors, so LoginInterceptor, which itself calls login() for
     * protected routes, cannot intercept the login chooser and loop back here.
     */
    public static void login() {
        ARouter.getInstance().build("/app/loginchoose").greenChannel().navigation();
    }

    public static void openLoginPage(){
        ARouter.getInstance().build("/user/login").greenChannel().navigation();
    }

    public static void openLoginPageWithToast(String toastMsg){
        ARouter.getInstance().build("/user/login")
                .greenChannel()
                .withString("toastMsg",toastMsg)
                .navigation();
    }

    public static void openUriString(String uri) {
        Uri uri2 = Uri.parse(uri);
        handleUri(uri2,false);
    }

    public static void openWebPage(String url) {
        ARouter.getInstance()
                .build("/web/qxd")
                .greenChannel()
                .withString("web_url", url)
                .navigation();
    }

    public static void open(String uriOrStringUrl){

        // Null or empty input does nothing. Anything starting with "http", which also covers
        // "https", opens in the web page; everything else is navigated as a route path, e.g.
        // "/app/myfans".
        if(!TextUtils.isEmpty(uriOrStringUrl)){
            if(uriOrStringUrl.startsWith("http") || uriOrStringUrl.startsWith("https")){
                Uri uri = Uri.parse(uriOrStringUrl);
                String path = uri.getPath();
                openWebPage(uriOrStringUrl);
            }else{
                navigateRoute(uriOrStringUrl);
            }

        }

    }

    public static void openUriSafely(String uriString){
        if(TextUtils.isEmpty(uriString)){
            return;
        }
        try {
            Uri uri = Uri.parse(uriString);
            handleUri(uri,false);
        } catch (HandlerException e) {
            e.fillInStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void handleUri(final Uri uri, final boolean checkLogin) {
        if(TextUtils.equals("http",uri.getScheme()) || TextUtils.equals("https",uri.getScheme())){
            open(uri.toString());
        }
        else if (TextUtils.equals("qxdlife", uri.getScheme()) && TextUtils.equals("go", uri.getHost()) && !TextUtils.isEmpty(uri.getPath())) {
            // An empty bundle is attached under "options", and navigation runs from the
            // application context, so no Activity is needed. Because a callback is given, ARouter
            // reports a missing route to onLost here instead of to the global degrade service.
            final Bundle options = new Bundle();
            ARouter.getInstance().build(uri)
                    .withBundle("options", options)
                    .navigation(BaseApplication.getInstance(), new NavCallback() {
                        @Override
                        public void onLost(Postcard routeRequest) {
                            if (checkLogin) {
                                ARouter.getInstance().build("/app/qrdetail").withString("qr_detail", uri.toString()).navigation();
                            }
                        }

                        @Override
                        public void onArrival(Postcard routeRequest) {

                        }
                    });
        }else{
            // Any other scheme, such as tel: or an unknown one, reaches the QR detail page only
            // when checkLogin is true.
            if(checkLogin) {
                ARouter.getInstance().build("/app/qrdetail").withString("qr_detail", uri.toString()).navigation();
            }
        }
    }


    /**
     * Only the first URL is routed; the remaining entries stay in the list for DegradeServiceImpl
     * to try if that route is lost. A web URL in first place opens directly and ends the chain,
     * and a first entry with any other scheme ends it without navigating.
     */
    public static void handleUrls(List<String> urls){
        if(ListUtil.isEmpty(urls)){
            return;
        }
        Uri uri = Uri.parse(urls.get(0));
        if(TextUtils.equals("http",uri.getScheme()) || TextUtils.equals("https",uri.getScheme())){
            open(uri.toString());
        }
        else if (TextUtils.equals("maxuslife", uri.getScheme()) && TextUtils.equals("go", uri.getHost()) && !TextUtils.isEmpty(uri.getPath())) {
            // The cast requires urls to be an ArrayList at runtime, otherwise a ClassCastException
            // is thrown. The list still contains the entry being opened; the degrade service
            // removes it by matching the URI string.
            ARouter.getInstance().build(uri).withStringArrayList("urls",(ArrayList<String>)urls).navigation();
        }
    }

    /**
     * Starts the scan screen for a result with request code 33, which the calling Activity's
     * onActivityResult must compare against.
     */
    public static void openScan(Activity activity) {
        ARouter.getInstance().build("/function/scan").navigation(activity,33);
    }

    /**
     * The extra keys differ from the parameter names: newName goes under "name" and oldName under
     * "code".
     */
    public static void openEditInviteCode(String cityCode, String newName, String oldName) {
        ARouter.getInstance().build("/app/editinvitecode")
                .withString("cityCode", cityCode)
                .withString("name",newName)
                .withString("code",oldName)
                .navigation();
    }

    /**
     * cityCode is sent under the key "fan_id".
     */
    public static void openMyFans(String cityCode) {
        ARouter.getInstance().build("/app/myfans")
                .withString("fan_id", cityCode)
                .navigation();
    }



    /**
     * payType is sent under the key "name".
     */
    public static void openPayInfo(String account,String payType) {
        ARouter.getInstance().build("/app/payInfo")
                .withString("account", account)
                .withString("name",payType)
                .navigation();
    }

    public static void openCodePreview(String codeNo) {
        ARouter.getInstance().build("/app/codePreview")
                .withString("codeNo", codeNo)
                .navigation();
    }

}
