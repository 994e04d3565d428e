/*
 * Wraps Glide requests made through GlideProvider into one-call helpers that load a path, URL,
 * base64 data URI, Bitmap or GIF resource into an ImageView or a layout background. Most helpers
 * use the shared default picture as both placeholder and error image, and return without loading
 * when the context, host or source is null. They differ in whether a relative path is prefixed
 * with CommonConfig.ossBucketUrl, which transforms (CenterCrop, RoundedCorners) are chained, and
 * whether a finishing Activity or Fragment host cancels the call.
 */
package com.mitenex.common.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mitenex.common.AppResources;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.glide.GlideProvider;
import com.mitenex.common.glide.TypedRequestBuilder;

/**
 * 图片加载器
 */
public final class ImageLoader {

    /**
     * 加载图片
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (context == null || url == null) return;
        // The bucket URL is always prepended, so callers pass a path relative to it.
        // loadPlainImage is the variant that takes a full URL unchanged.
        GlideProvider.with(context).load(CommonConfig.ossBucketUrl + url)
                .placeholder(AppResources.drawable.icon_pic_default)
                .error(AppResources.drawable.icon_pic_default)
                .into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param cornerRadius 圆角大小
     */
    public static void loadRoundedImage(Context context, String url, int cornerRadius, ImageView imageView) {
        if (context == null || url == null) return;
        // Anything not starting with "http" is treated as a comma-separated list of relative
        // paths. Only the first entry is kept and prefixed, so "a.jpg,b.jpg" loads ossBucketUrl +
        // "a.jpg". Full URLs pass through untouched.
        if (!url.startsWith("http") && !url.startsWith("https")) {
            String[] urlSplit = url.split(",");
            if (urlSplit == null) return;
            url = CommonConfig.ossBucketUrl + urlSplit[0];
        }
        TypedRequestBuilder<Drawable> builder = GlideProvider.with(context).load(url)
                .placeholder(AppResources.drawable.icon_pic_default)
                .error(AppResources.drawable.icon_pic_default);
        // With radius 0 no transform is added, so Glide's default scaling applies. Otherwise
        // CenterCrop runs first, so the corners are rounded on the already cropped image.
        if (cornerRadius != 0) {
            builder = builder.transform(new CenterCrop(), new RoundedCorners(cornerRadius));
        }
        builder.into(imageView);
    }

    /**
     * 加载图片，仅做圆角变换
     *
     * @param cornerRadius 圆角大小
     */
    public static void loadRadiusImage(Context context, String url, int cornerRadius, ImageView imageView) {
        if (context == null || url == null) return;
        // Resolves the same way as loadRoundedImage: the first comma-separated entry is prefixed
        // with the bucket URL unless the value starts with "http".
        if (!url.startsWith("http") && !url.startsWith("https")) {
            String[] urlSplit = url.split(",");
            if (urlSplit == null) return;
            url = CommonConfig.ossBucketUrl + urlSplit[0];
        }
        TypedRequestBuilder<Drawable> builder = GlideProvider.with(context).load(url)
                .placeholder(AppResources.drawable.icon_pic_default)
                .error(AppResources.drawable.icon_pic_default);
        // Only RoundedCorners is applied here, without the CenterCrop that loadRoundedImage adds first. A
        // radius of 0 skips it.
        if (cornerRadius != 0) {
            builder = builder.transform(new RoundedCorners(cornerRadius));
        }
        builder.into(imageView);
    }

    /**
     * 加载base64编码的图片
     *
     * @param cornerRadius 圆角大小
     */
    public static void loadBase64Image(Context context, String base64Data, int cornerRadius, ImageView targetView) {
        if (context == null || base64Data == null) return;
        byte[] dataStream = null;
        if (!TextUtils.isEmpty(base64Data)) {
            if (base64Data.startsWith("data:image/png;base64,")
                    || base64Data.startsWith("data:image/*;base64,")
                    || base64Data.startsWith("data:image/jpg;base64,")) {
                base64Data = base64Data.split(",")[1];
                dataStream = Base64.decode(base64Data, Base64.DEFAULT);
            }
        }
        // Any other string, including an empty one, leaves dataStream null, and that null is still
        // handed to Glide.
        TypedRequestBuilder<Drawable> builder = GlideProvider.with(context).load(dataStream)
                .placeholder(AppResources.drawable.icon_pic_default)
                .error(AppResources.drawable.icon_pic_default);
        // The transforms match loadRoundedImage: nothing at radius 0, otherwise CenterCrop
        // followed by RoundedCorners.
        if (cornerRadius != 0) {
            builder = builder.transform(new CenterCrop(), new RoundedCorners(cornerRadius));
        }
        builder.into(targetView);
    }

    /**
     * 加载图片
     */
    public static void loadActivityImage(Activity activity, String url, ImageView imageView) {
        // Skips the request once the activity is finishing. The URL is used as given, without the
        // bucket prefix.
        if (activity == null || activity.isFinishing() || url == null) return;
        GlideProvider.with(activity).load(url)
                .placeholder(AppResources.drawable.icon_pic_default)
                .error(AppResources.drawable.icon_pic_default)
                .into(imageView);
    }

    /**
     * 加载图片并设为布局背景
     */
    public static void loadBackgroundImage(Activity activity, String url, RelativeLayout layout) {
        if (activity == null || activity.isFinishing() || url == null) return;
        // Decodes to a Bitmap delivered to a SimpleTarget instead of a view. No placeholder or
        // error image applies, and the layout background changes only once the bitmap is ready.
        GlideProvider.with(activity).asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, final Transition<? super Bitmap> transition) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                        //最后需要再把Drawable设置到View中去
                        layout.setBackground(bitmapDrawable);
                    }
                });
    }

    /**
     * 加载图片
     */
    public static void loadFragmentImage(Fragment fragment, String url, ImageView imageView) {
        // Only an attached host activity that is finishing stops the load. A fragment whose
        // getActivity() is null still reaches Glide. The URL is not prefixed.
        if (fragment == null || url == null || (fragment.getActivity() != null && fragment.getActivity().isFinishing())) return;
        GlideProvider.with(fragment).load(url)
                .placeholder(AppResources.drawable.icon_pic_default)
                .error(AppResources.drawable.icon_pic_default)
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadFragmentImageWithPlaceholder(Fragment fragment, String url, int placeholder, ImageView imageView) {
        if (fragment == null || url == null || (fragment.getActivity() != null && fragment.getActivity().isFinishing())) return;
        // The caller's drawable serves as both the placeholder and the error image.
        GlideProvider.with(fragment).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * 加载纯图片
     * 不拼接地址前缀
     */
    public static void loadPlainImage(Context context, String url, ImageView imageView) {
        if (context == null || url == null) return;
        // The URL goes to Glide exactly as passed.
        GlideProvider.with(context).load(url)
                .placeholder(AppResources.drawable.icon_pic_default)
                .error(AppResources.drawable.icon_pic_default)
                .into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param cornerRadius 圆角大小
     */
    public static void loadCroppedRoundedImage(Context context, String url, int cornerRadius, ImageView imageView) {
        if (context == null || url == null) return;
        // CenterCrop applies even when cornerRadius is 0, unlike loadRoundedImage; only the rounding is skipped.
        TypedRequestBuilder<Drawable> builder = GlideProvider.with(context).load(url)
                .placeholder(AppResources.drawable.icon_pic_default)
                .error(AppResources.drawable.icon_pic_default);
        if (cornerRadius != 0) {
            builder = builder.transform(new CenterCrop(), new RoundedCorners(cornerRadius));
        } else {
            builder = builder.transform(new CenterCrop());
        }
        builder.into(imageView);
    }

    /**
     * 加载图片，自定义错误图片
     */
    public static void loadImageWithError(Context context, String url, int errorImage, ImageView imageView) {
        if (context == null || url == null) return;
        // Only the error image is caller-supplied. The placeholder stays the shared default.
        GlideProvider.with(context).load(url)
                .placeholder(AppResources.drawable.icon_pic_default)
                .error(errorImage)
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadBitmapImage(Context context, Bitmap bitmap, ImageView imageView) {
        // Only the context is checked. The bitmap is passed to Glide as given.
        if (context == null) return;
        GlideProvider.with(context).load(bitmap)
                .placeholder(AppResources.drawable.icon_pic_default)
                .error(AppResources.drawable.icon_pic_default)
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadGifImage(Context context, int resId, final ImageView imageView) {
        if (context == null) return;
        // asGif makes Glide decode the resource as an animated GifDrawable. The SimpleTarget lets
        // the loop count be set before the drawable is attached to the view and started.
        GlideProvider.with(context).asGif()
                .placeholder(AppResources.drawable.icon_pic_default)
                .error(AppResources.drawable.icon_pic_default)
                .load(Integer.valueOf(resId))
                .into(new SimpleTarget<GifDrawable>() {
                    @Override
                    public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {
                        if (resource instanceof GifDrawable) {
                            resource.setLoopCount(-1); //设置播放次数，-1 为无限
                            imageView.setImageDrawable(resource);
                            resource.start();//开始播放
                        }
                    }
                });
    }

}
