/*
 * Retrofit endpoint: GET secret/generateKey with query rsaedKey, emitting a Result-wrapped
 * JsonObject as an RxJava Observable.
 */
package com.mitenex.map.security;

import com.google.gson.JsonObject;
import com.mitenex.common.model.Result;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface KeyApi {
    @GET("secret/generateKey")
    Observable<Result<JsonObject>> requestRsaKey(@Query("rsaedKey") String rsaKey);

}
