package com.mitenex.common.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.mitenex.common.glide.RequestOptions;

/**
 * See {@link RequestOptions}
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * Overrides return the subtype so chained calls keep GlideOptions methods. Each cast requires
     * the parent to return a GlideOptions.
     */
    @Override
    public RequestOptions a(Transformation<Bitmap>... transformations) {
        // Delegates to transforms, which calls super.a, so the two methods do not call each other
        // in a loop.
        return transforms(transformations);
    }

    @Override
    public RequestOptions fJ(int id) {
        // Routes through setPlaceholder, which calls super.fJ. Calling this.fJ there would
        // recurse.
        return setPlaceholder(id);
    }

    @Override
    public RequestOptions fK(int id) {
        // Same pattern: setError calls super.fK, so there is no recursion.
        return setError(id);
    }

    @Override
    public final GlideOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final GlideOptions aZ(boolean flag) {
        return (GlideOptions) super.aZ(flag);
    }

    @Override
    public final GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    public final GlideOptions setPlaceholder(int id) {
        return (GlideOptions) super.fJ(id);
    }

    public final GlideOptions setError(int id) {
        return (GlideOptions) super.fK(id);
    }

    @Override
    public final GlideOptions ba(boolean flag) {
        return (GlideOptions) super.ba(flag);
    }

    @Override
    public final GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public final GlideOptions j(com.bumptech.glide.load.c value) {
        return (GlideOptions) super.j(value);
    }

    @Override
    public final GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public final <T> GlideOptions set(Option<T> option, T value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public final GlideOptions decode(Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    public final GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    public final GlideOptions za() {
        return (GlideOptions) super.za();
    }

    @Override
    public final GlideOptions zb() {
        return (GlideOptions) super.zb();
    }

    @Override
    public final GlideOptions zc() {
        return (GlideOptions) super.zc();
    }

    @Override
    public final GlideOptions a(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.a(transformation);
    }

    @SafeVarargs
    public final GlideOptions transforms(Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.a(transformations);
    }

    @Override
    public final GlideOptions apply(RequestOptions options) {
        return (GlideOptions) super.apply(options);
    }

    @Override
    public final GlideOptions zd() {
        return (GlideOptions) super.zd();
    }

    @Override
    public final GlideOptions ze() {
        return (GlideOptions) super.ze();
    }

}
