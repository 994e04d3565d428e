/*
 * Retrofit endpoints for join applications, merchant error reports and completing profile info,
 * plus region and class-tag lookups.
 */
package com.mitenex.qxdlife.api;

import com.mitenex.common.model.Result;
import com.mitenex.login.model.ProvinceBean;
import com.mitenex.login.model.TAGBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MerchantApi {

    /**
     * The three POSTs return a raw Result with no type argument, so the converter binds only the
     * wrapper and no typed payload.
     */
    @POST("comm/joinApplyFor")
    io.reactivex.Observable<Result> joinApplyFor(@Body Map<String, String> params);

    @POST("comm/merchantsError")
    io.reactivex.Observable<Result> reportMerchantError(@Body Map<String, String> params);

    @POST("auth/completeInfo")
    io.reactivex.Observable<Result> completeInfo(@Body Map<String, String> params);

    @GET("comm/regionData")
    io.reactivex.Observable<Result<List<ProvinceBean>>> loadRegionData();

    @GET("comm/class")
    io.reactivex.Observable<Result<List<TAGBean>>> loadClassTags(@Query("type") String type);
}
