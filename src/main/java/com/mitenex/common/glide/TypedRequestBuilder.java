/*
 * Request builder whose overrides narrow return types, so chained calls stay typed. placeholder,
 * error and transform first make sure the builder's options are GlideOptions. If the mutable
 * options already are, the change is made on them; otherwise the current requestOptions are copied
 * into a new GlideOptions and the change is made there. In both cases the result is stored back
 * into requestOptions. clone and copy return a copy of the builder.
 */
package com.mitenex.common.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class TypedRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so builders are only created by code in this package, such as
     * GlideRequests.as.
     */
    TypedRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
                        Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public TypedRequestBuilder<TranscodeType> placeholder(int placeId) {
        // Example: a builder set up with plain RequestOptions takes the else branch once, which
        // stores a GlideOptions in requestOptions. From then on the check passes, unless the
        // options are replaced again.
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).setPlaceholder(placeId);
        } else {
            this.requestOptions = new GlideOptions().apply(this.requestOptions).setPlaceholder(placeId);
        }
        return this;
    }

    public TypedRequestBuilder<TranscodeType> error(int errorId) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).setError(errorId);
        } else {
            this.requestOptions = new GlideOptions().apply(this.requestOptions).setError(errorId);
        }
        return this;
    }

    /**
     * Takes any number of bitmap transformations and passes them on together in a single
     * transforms call.
     */
    public TypedRequestBuilder<TranscodeType> transform(Transformation<Bitmap>... transformations) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).transforms(transformations);
        } else {
            this.requestOptions = new GlideOptions().apply(this.requestOptions).transforms(transformations);
        }
        return this;
    }


    @Override
    public TypedRequestBuilder<TranscodeType> apply(RequestOptions requestOptions) {
        return (TypedRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return (TypedRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> load(Object model) {
        return (TypedRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> load(Bitmap bitmap) {
        return (TypedRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> load(String s) {
        return (TypedRequestBuilder<TranscodeType>) super.load(s);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> load(File file) {
        return (TypedRequestBuilder<TranscodeType>) super.load(file);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> load(Integer id) {
        return (TypedRequestBuilder<TranscodeType>) super.load(id);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> load(byte[] model) {
        return (TypedRequestBuilder<TranscodeType>) super.load(model);
    }

    /**
     * Returns the narrower copy, so callers holding a RequestBuilder reference still get a
     * TypedRequestBuilder at runtime.
     */
    @Override
    public RequestBuilder<TranscodeType> clone() {
        return copy();
    }

    public TypedRequestBuilder<TranscodeType> copy() {
        // The cast relies on the superclass clone keeping the runtime class.
        return (TypedRequestBuilder<TranscodeType>) super.clone();
    }

}
