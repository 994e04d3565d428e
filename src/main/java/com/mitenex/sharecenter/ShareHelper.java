/*
 * Wraps the Umeng share SDK. init configures the SDK once and stores the UMShareAPI instance. The
 * share entry points each build a ShareAction, give it media and open a share board at the bottom
 * of the screen. share and shareLink wrap a ShareModel in a FuncationModel, turn it into JSON and
 * pass it to shareWithItems, which parses it back, picks the media type, adds custom buttons and
 * wires the click and result callbacks. setDisplayPlatforms reads the static shareApi, so init
 * must run before any board with a ShareModel is opened, while shareImage is a simpler WeChat-only
 * path with no analytics.
 */
package com.mitenex.sharecenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.model.PointBuringModel;
import com.mitenex.common.router.BaseActionService;
import com.mitenex.common.util.ListUtil;
import com.mitenex.common.util.ArrayUtils;
import com.mitenex.common.util.JsonUtil;
import com.mitenex.common.util.RegexUtils;
import com.mitenex.sharecenter.model.FuncationModel;
import com.mitenex.sharecenter.model.ShareModel;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主要控制分享流程；
 */

public final class ShareHelper {
    /**
     * Set by init and read only by setDisplayPlatforms to check which client apps are installed;
     * it stays null until init runs.
     */
    private static UMShareAPI shareApi;

    public ShareHelper() {
    }

    /**
     * 注册友盟基本配置信息
     */
    public static void init() {
        // Uses the application context, so the setup is not tied to the lifetime of any Activity.
        UMConfigure.init(BaseApplication.getInstance(), "", "", 1, "");
        shareApi = UMShareAPI.get(BaseApplication.getInstance());
        // SDK logging is turned on only in the test environment.
        UMConfigure.setLogEnabled(CommonConfig.isTestEnv);
        // 设置微信、qq、微博的appid和appsecret
        PlatformConfig.setWeixin("", "");
        PlatformConfig.setQQZone("", "");
        // The third argument is the redirect callback address that Weibo authorization uses.
        PlatformConfig.setSinaWeibo("", "",
                "http://sns.whalecloud.com");
        // Overwrites the SDK's static display names for the WeChat Moments and WeChat entries,
        // which changes the labels on every board opened afterwards.
        com.umeng.socialize.bean.PlatformName.WEIXIN_CIRCLE = "";
        com.umeng.socialize.bean.PlatformName.WEIXIN = "";
    }

    /**
     * 分享单个ShareModel（json），不带自定义按钮
     */
    public static void share(final Activity activity, String shareJson, final UMShareListener listener) {
        // Input that is not a JSON object is dropped quietly: no board opens and the listener gets
        // no callback.
        if (!RegexUtils.isJsonObject(shareJson)) {
            return;
        }
        ShareModel shareModel = JsonUtil.fromJson(shareJson, ShareModel.class);
        FuncationModel model = new FuncationModel();
        model.setShareModel(shareModel);
        // Passes no ShareCallback, and the model has no custom items, so the board shows only
        // platform targets.
        shareWithItems(activity, JsonUtil.toJson(model), listener, null);
    }

    /**
     * 分享图文以及链接
     */
    public static void shareLink(final Activity activity, String title, String content, String thumb, final String url) {
        ShareModel shareModel = new ShareModel();
        shareModel.url = url;
        shareModel.thumbUrl = thumb;
        shareModel.title = title;
        shareModel.description = content;
        // Type 1 selects the web-link branch in shareWithItems, which uses url, title, thumbUrl
        // and description.
        shareModel.type = 1;
        // These names go through setDisplayPlatforms, so if neither WeChat client is installed the
        // board lists no platform.
        shareModel.platform = new String[]{"WEIXIN", "WEIXIN_CIRCLE"};
        FuncationModel model = new FuncationModel();
        model.setShareModel(shareModel);
        // Passes no listener and no callback, so only the analytics events fire.
        shareWithItems(activity, JsonUtil.toJson(model), null, null);
    }

    /**
     * 分享
     *
     * @param activity  Activity
     * @param shareJson 必填
     * @param listener  可为null
     * @param callback  可为null
     */
    public static void shareWithItems(final Activity activity,
                                      String shareJson,
                                      final UMShareListener listener,
                                      final ShareCallback callback) {
        if (!RegexUtils.isJsonObject(shareJson)) {
            return;
        }
        // A parse that returns null also ends the call without opening a board.
        final FuncationModel funcModel = JsonUtil.fromJson(shareJson, FuncationModel.class);
        if (funcModel == null) {
            return;
        }
        final ShareAction shareAction = new ShareAction(activity);
        // Without a ShareModel, the display list, the media and the result callback are all left
        // unset, and only custom buttons are added below.
        if (funcModel.getShareModel() != null) {
            final ShareModel shareModel = funcModel.getShareModel();
            // Filters the requested platforms down to the clients that are installed.
            setDisplayPlatforms(activity, shareAction, shareModel.platform);
            // Each callback first reports an analytics event through the /points/burying ARouter
            // service, keyed by the share url and the chosen platform's name, then forwards to the
            // caller's listener if one was given.
            shareAction.setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    // Any exception while reporting is caught and ignored, so the listener below
                    // is still called.
                    try {
                        BaseActionService actionService = (BaseActionService) ARouter.getInstance().build("/points/burying").navigation();
                        PointBuringModel burial = new PointBuringModel();
                        // onStart logs the bottom-menu event, while onResult, onError and onCancel
                        // all log the same share-return event, so their event ids do not tell
                        // success, error and cancel apart.
                        burial.eventId = "Quaviza_APP_H5Detail_BottonMenu";
                        burial.eventName = "Quaviza_APP_H5Detail_BottonMenu";
                        HashMap<String, String> eventAttrs = new HashMap<>();
                        eventAttrs.put("itemId", shareModel.url);
                        eventAttrs.put("itemName", share_media.getName());
                        burial.eventAttrs = eventAttrs;
                        actionService.execute(activity, JsonUtil.toJson(burial), null);
                    } catch (Exception ee) {
                    }
                    if (listener != null) {
                        listener.onStart(share_media);
                    }
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    try {
                        BaseActionService actionService = (BaseActionService) ARouter.getInstance().build("/points/burying").navigation();
                        PointBuringModel burial = new PointBuringModel();
                        burial.eventId = "Quaviza_APP_H5Detail_ShareReturn";
                        burial.eventName = "Quaviza_APP_H5Detail_ShareReturn";
                        HashMap<String, String> eventAttrs = new HashMap<>();
                        eventAttrs.put("itemId", shareModel.url);
                        // Concatenating with an empty string stores a null name as the text null
                        // rather than as a null value.
                        eventAttrs.put("itemName", share_media.getName() + "");
                        burial.eventAttrs = eventAttrs;
                        actionService.execute(activity, JsonUtil.toJson(burial), null);
                    } catch (Exception e) {
                    }
                    if (listener != null) {
                        listener.onResult(share_media);
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    try {
                        BaseActionService actionService = (BaseActionService) ARouter.getInstance().build("/points/burying").navigation();
                        PointBuringModel burial = new PointBuringModel();
                        burial.eventId = "Quaviza_APP_H5Detail_ShareReturn";
                        burial.eventName = "Quaviza_APP_H5Detail_ShareReturn";
                        HashMap<String, String> eventAttrs = new HashMap<>();
                        eventAttrs.put("itemId", shareModel.url);
                        eventAttrs.put("itemName", share_media.getName() + "");
                        burial.eventAttrs = eventAttrs;
                        actionService.execute(activity, JsonUtil.toJson(burial), null);
                    } catch (Exception ee) {

                    }
                    if (listener != null) {
                        listener.onError(share_media, throwable);
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    try {
                        BaseActionService actionService = (BaseActionService) ARouter.getInstance().build("/points/burying").navigation();
                        PointBuringModel burial = new PointBuringModel();
                        burial.eventId = "Quaviza_APP_H5Detail_ShareReturn";
                        burial.eventName = "Quaviza_APP_H5Detail_ShareReturn";
                        HashMap<String, String> eventAttrs = new HashMap<>();
                        eventAttrs.put("itemId", shareModel.url);
                        eventAttrs.put("itemName", share_media.getName() + "");
                        burial.eventAttrs = eventAttrs;
                        actionService.execute(activity, JsonUtil.toJson(burial), null);
                    } catch (Exception ee) {
                    }
                    if (listener != null) {
                        listener.onCancel(share_media);
                    }
                }
            });
            // type picks the media: 1 is a web page, 2 an image, 3 a video and 4 music; any other
            // value leaves the action with no media.
            switch (shareModel.type) {
                case 1: {
                    UMWeb web = new UMWeb(shareModel.url);
                    web.setTitle(shareModel.title);
                    // Falls back to the bundled ic_dot drawable when no thumbnail url is given;
                    // the other three branches do the same.
                    if (!TextUtils.isEmpty(shareModel.thumbUrl)) {
                        web.setThumb(new UMImage(activity, shareModel.thumbUrl));
                    } else {
                        web.setThumb(new UMImage(activity, ShareResources.Drawable2.ic_dot));
                    }
                    web.setDescription(shareModel.description);
                    shareAction.withMedia(web);
                    break;
                }
                case 2: {
                    // For an image, url is the image itself; a title is set but no description.
                    UMImage image = new UMImage(activity, shareModel.url);
                    if (!TextUtils.isEmpty(shareModel.thumbUrl)) {
                        image.setThumb(new UMImage(activity, shareModel.thumbUrl));
                    } else {
                        image.setThumb(new UMImage(activity, ShareResources.Drawable2.ic_dot));
                    }
                    image.setTitle(shareModel.title);
                    shareAction.withMedia(image);
                    break;
                }
                case 3: {
                    UMVideo video = new UMVideo(shareModel.url);
                    if (!TextUtils.isEmpty(shareModel.thumbUrl)) {
                        video.setThumb(new UMImage(activity, shareModel.thumbUrl));
                    } else {
                        video.setThumb(new UMImage(activity, ShareResources.Drawable2.ic_dot));
                    }
                    video.setTitle(shareModel.title);
                    video.setDescription(shareModel.description);
                    // linkUrl, not url, becomes the video's H5 page.
                    video.setH5Url(shareModel.linkUrl);
                    shareAction.withMedia(video);
                    break;
                }
                case 4: {
                    UMusic music = new UMusic(shareModel.url);
                    if (!TextUtils.isEmpty(shareModel.thumbUrl)) {
                        music.setThumb(new UMImage(activity, shareModel.thumbUrl));
                    } else {
                        music.setThumb(new UMImage(activity, ShareResources.Drawable2.ic_dot));
                    }
                    music.setTitle(shareModel.title);
                    music.setDescription(shareModel.description);
                    shareAction.withMedia(music);
                    break;
                }
            }

        }

        ShareBoardConfig boardConfig = new ShareBoardConfig();
        boardConfig.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        boardConfig.setCancelButtonVisibility(true);
        // The title text is set when there is no ShareModel or when its url is non-empty; a
        // ShareModel with an empty url keeps the board's default title.
        if (funcModel.getShareModel() != null) {
            if (!TextUtils.isEmpty(funcModel.getShareModel().url)) {
                boardConfig.setTitleText("");
            }
        } else {
            boardConfig.setTitleText("");
        }

        boardConfig.setIndicatorVisibility(false);
        boardConfig.setCancelButtonText("");
        boardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_ROUNDED_SQUARE, 12);
        // Each item becomes a button whose keyword and name are both its title. The title is the
        // only key used later to match a click back to its item, so two items with the same title
        // both fire on one click.
        if (!ListUtil.isEmpty(funcModel.getItem())) {
            for (FuncationModel.FuncationItem item : funcModel.getItem()) {
                shareAction.addButton(item.getTitle(), item.getTitle(), item.getIcon(), item.getIcon());
            }
        }


        // This listener handles board clicks, so platform shares are started here rather than by
        // the board.
        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // A null SHARE_MEDIA marks a custom button; snsPlatform.mKeyword then holds the
                // item title passed to addButton.
                if (share_media == null) {
                    // 自定义按钮：按标题找到对应的方法并回调
                    if (!ListUtil.isEmpty(funcModel.getItem())) {
                        for (FuncationModel.FuncationItem item : funcModel.getItem()) {
                            if (snsPlatform.mKeyword.equals(item.getTitle())) {
                                if (callback != null) {
                                    // Hands the item's method string to the caller; with no
                                    // callback the click does nothing.
                                    callback.onResult(item.getMethod());
                                }
                            }
                        }
                    }
                } else {
                    // Binds the tapped platform and starts the share, which reports through the
                    // callback set above.
                    shareAction.setPlatform(share_media).share();
                }
            }
        });

        // Only shows the board; nothing is shared until the user taps an entry.
        shareAction.open(boardConfig);
    }

    /**
     * Builds the display list from platform names and keeps only those whose client app is
     * installed, which relies on shareApi from init.
     */
    public static void setDisplayPlatforms(Activity activity, ShareAction action, String[] platforms) {
        int size = ArrayUtils.sizeOf(platforms);
        List<SHARE_MEDIA> lists = new ArrayList<>();
        // When the size is 0, falls back to WeChat, WeChat Moments and QQ. Both WeChat targets
        // depend on the single WEIXIN install check.
        if (size == 0) {
            if (shareApi.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                lists.add(SHARE_MEDIA.WEIXIN);
                lists.add(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
            if (shareApi.isInstall(activity, SHARE_MEDIA.QQ)) {
                lists.add(SHARE_MEDIA.QQ);
            }
        } else if (size == 1) {
            // The one-name branch gives the same result as the loop below would for a single name.
            if (shareApi.isInstall(activity, SHARE_MEDIA.convertToEmun(platforms[0]))) {
                lists.add(SHARE_MEDIA.convertToEmun(platforms[0]));
            }
        } else {
            for (int i = 0; i < size; i++) {
                if (shareApi.isInstall(activity, SHARE_MEDIA.convertToEmun(platforms[i]))) {
                    lists.add(SHARE_MEDIA.convertToEmun(platforms[i]));
                }
            }
        }
        // With nothing installed, an empty array becomes the display list.
        SHARE_MEDIA[] medias = new SHARE_MEDIA[lists.size()];
        lists.toArray(medias);
        action.setDisplayList(medias);
    }


    /**
     * 分享图片到微信或者微信朋友圈
     */
    public static void shareImage(final Activity activity, UMImage image, final UMShareListener listener) {
        // A fresh action with a fixed WeChat and WeChat Moments display list, with no install
        // check and no analytics.
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        shareAction.withMedia(image);
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Each forward checks for null, so passing a null listener is allowed.
                if (listener != null) {
                    listener.onResult(share_media);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (listener != null) {
                    listener.onError(share_media, throwable);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (listener != null) {
                    listener.onCancel(share_media);
                }
            }
        });

        // Same board layout as shareWithItems, except that the title text is always set and no
        // custom buttons or board click listener are added.
        ShareBoardConfig boardConfig = new ShareBoardConfig();
        boardConfig.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        boardConfig.setCancelButtonVisibility(true);
        boardConfig.setTitleText("");
        boardConfig.setIndicatorVisibility(false);
        boardConfig.setCancelButtonText("");
        boardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_ROUNDED_SQUARE, 12);
        shareAction.open(boardConfig);
    }
}
