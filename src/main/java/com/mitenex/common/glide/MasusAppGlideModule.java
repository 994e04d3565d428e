/*
 * Glide module that sets the view tag id Glide uses for its request tag, turns off manifest module
 * parsing, and replaces the loader for GlideUrl models with an OkHttp one, so network images are
 * fetched through OkHttp.
 */
package com.mitenex.common.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.mitenex.common.AppResources;

import java.io.InputStream;

public class MasusAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // With a dedicated id, Glide keeps its request under this key and leaves the view's plain
        // tag free for app use.
        ViewTarget.setTagId(AppResources.IdRes.glide_tag_id);
    }

    // 不从 AndroidManifest 中解析 GlideModule
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // 使用 OkHttp 加载网络图片
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
