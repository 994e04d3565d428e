package com.mitenex.common.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.BaseRequestOptions;

import java.io.File;

/**
 * RequestBuilder whose chained calls return this subtype, and which adds resource-id placeholder
 * and error setters and bitmap transforms.
 */
public class TypedRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so it is created through GlideRequests.as.
     */
    TypedRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
                        Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    // The builder holds its own options (it is a BaseRequestOptions), so these set them on it and
    // keep the earlier settings.
    @Override
    public TypedRequestBuilder<TranscodeType> placeholder(int placeId) {
        return (TypedRequestBuilder<TranscodeType>) super.placeholder(placeId);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> error(int errorId) {
        return (TypedRequestBuilder<TranscodeType>) super.error(errorId);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (TypedRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> transform(Transformation<Bitmap>... transformations) {
        return (TypedRequestBuilder<TranscodeType>) super.transform(transformations);
    }


    @Override
    public TypedRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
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

    @Override
    public RequestBuilder<TranscodeType> clone() {
        // Returns copy() so callers get the subtype; copy uses super.clone to avoid recursion.
        return copy();
    }

    public TypedRequestBuilder<TranscodeType> copy() {
        return (TypedRequestBuilder<TranscodeType>) super.clone();
    }

}
