/*
 * Request manager whose builders are TypedRequestBuilder instances. as creates them directly. The
 * asBitmap, asGif, asDrawable, load and downloadOnly overrides cast the superclass result, which
 * holds only when the superclass builds through as. Options set on this manager are always stored
 * as GlideOptions.
 */
package com.mitenex.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    public <ResourceType> TypedRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // The TypedRequestBuilder constructor is package-private, so builders of that type are
        // created here.
        return new TypedRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    public TypedRequestBuilder<Bitmap> asBitmap() {
        return (TypedRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public TypedRequestBuilder<GifDrawable> asGif() {
        return (TypedRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override
    public TypedRequestBuilder<Drawable> asDrawable() {
        return (TypedRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public TypedRequestBuilder<Drawable> load(Bitmap bitmap) {
        return (TypedRequestBuilder<Drawable>) super.load(bitmap);
    }

    @Override
    public TypedRequestBuilder<Drawable> load(String string) {
        return (TypedRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public TypedRequestBuilder<Drawable> load(byte[] model) {
        return (TypedRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public TypedRequestBuilder<File> downloadOnly() {
        return (TypedRequestBuilder<File>) super.downloadOnly();
    }

    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Options that already are GlideOptions are stored as they are. Any others are copied into
        // a new GlideOptions via apply, so later checks for GlideOptions find that type.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }
}
