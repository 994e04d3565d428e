/*
 * Retrofit GET endpoint secret/generateKey that sends the rsaedKey query parameter and emits the
 * Result-wrapped JsonObject as an RxJava Observable.
 */
package com.mitenex.common.secret;

import com.google.gson.JsonObject;
import com.mitenex.common.model.Result;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SecretApi {

    @GET("secret/generateKey")
    Observable<Result<JsonObject>> generateKey(@Query("rsaedKey") String rsaedKey);

}
