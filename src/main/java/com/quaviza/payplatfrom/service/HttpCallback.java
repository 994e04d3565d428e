package com.quaviza.payplatfrom.service;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Resolves a server answer; genericityType is the first type argument the subclass gives, the
 * type the answer's JSON is read as.
 */
public abstract class HttpCallback<T> {

    protected Type genericityType;

    public HttpCallback() {
        Type superType = getClass().getGenericSuperclass();
        genericityType = superType instanceof ParameterizedType
                ? ((ParameterizedType) superType).getActualTypeArguments()[0] : Object.class;
    }

    public abstract void onFailed(String errCode, String errMsg);

    public abstract void onResolve(String json);
}
