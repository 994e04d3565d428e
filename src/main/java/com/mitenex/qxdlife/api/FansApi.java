/*
 * Retrofit endpoints that POST a string map as the body and return the same MyFans model for both
 * the fan list and the fans circle.
 */
package com.mitenex.qxdlife.api;

import com.mitenex.common.model.Result;
import com.mitenex.qxdlife.model.MyFans;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FansApi {

    @POST("user/fans")
    io.reactivex.Observable<Result<MyFans>> loadMyFans(@Body Map<String, String> params);

    /**
     * 粉丝圈
     */
    @POST("user/fansCircle")
    io.reactivex.Observable<Result<MyFans>> loadMyFansCircle(@Body Map<String , String> params);
}
