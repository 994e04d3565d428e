/*
 * Subclass of Glide's RequestOptions whose overrides narrow the return type to GlideOptions, so
 * chained calls keep the subtype. Each override delegates to the superclass and casts the result,
 * which assumes the superclass returns this object or a copy of the same runtime class.
 * setPlaceholder and setError are the typed entry points for placeholder and error images, and the
 * plain placeholder and error overrides forward to them.
 */
package com.mitenex.common.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.RequestOptions;

/**
 * See {@link RequestOptions}
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    public RequestOptions placeholder(int id) {
        // Routes through setPlaceholder, which calls super.placeholder. Calling this.placeholder there
        // would recurse.
        return setPlaceholder(id);
    }

    @Override
    public RequestOptions error(int id) {
        // Same pattern: setError calls super.error, so there is no recursion.
        return setError(id);
    }

    @Override
    public final GlideOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final GlideOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public final GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    /**
     * Used by TypedRequestBuilder to set a placeholder while keeping the GlideOptions type.
     */
    public final GlideOptions setPlaceholder(int id) {
        return (GlideOptions) super.placeholder(id);
    }

    public final GlideOptions setError(int id) {
        return (GlideOptions) super.error(id);
    }

    @Override
    public final GlideOptions skipMemoryCache(boolean flag) {
        return (GlideOptions) super.skipMemoryCache(flag);
    }

    @Override
    public final GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public final GlideOptions signature(Key value) {
        return (GlideOptions) super.signature(value);
    }

    /**
     * The cast holds because the superclass clone keeps the runtime class of this object.
     */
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
    public final GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @Override
    public final GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @Override
    public final GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @Override
    public final GlideOptions transform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    @SafeVarargs
    public final GlideOptions transforms(Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.transforms(transformations);
    }

    /**
     * GlideRequests and TypedRequestBuilder call this on a new GlideOptions to copy the settings
     * of a plain RequestOptions into an object of this type.
     */
    @Override
    public final GlideOptions apply(RequestOptions options) {
        return (GlideOptions) super.apply(options);
    }

    @Override
    public final GlideOptions lock() {
        return (GlideOptions) super.lock();
    }

    @Override
    public final GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

}
