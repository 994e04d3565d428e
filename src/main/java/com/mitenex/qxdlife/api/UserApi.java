/*
 * Retrofit endpoints for user profile, commission statistics and member info, region data, a paged
 * item list, and updates to the profile and withdrawal account. All are RxJava 2 Observables of
 * Result.
 */
package com.mitenex.qxdlife.api;

import com.mitenex.common.model.Result;
import com.mitenex.common.model.User;
import com.mitenex.login.model.ProvinceBean;
import com.mitenex.qxdlife.model.CommissionStatistics;
import com.mitenex.qxdlife.model.MineDylModel;
import com.mitenex.qxdlife.model.VipMessage;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {

    @GET("user/info")
    io.reactivex.Observable<Result<User>> loadUserInfo();

    @GET("commission/statistics")
    io.reactivex.Observable<Result<CommissionStatistics>> loadCommissionStatistics();

    @GET("user/member/info")
    io.reactivex.Observable<Result<VipMessage>> loadVipInfo();

    /**
     * Same path and return type as MerchantApi.loadRegionData.
     */
    @GET("comm/regionData")
    io.reactivex.Observable<Result<List<ProvinceBean>>> loadProvinceRegions();

    /**
     * All four are Strings sent as query parameters in page, row, lat, lng order. Retrofit leaves
     * a null one out of the URL.
     */
    @GET("titeminfo/item/dyl")
    io.reactivex.Observable<Result<MineDylModel>> loadDylItems(@Query("page") String page,
                                                  @Query("row") String row,
                                                  @Query("lat") String lat,
                                                  @Query("lng") String lng);


    @POST("user/update")
    io.reactivex.Observable<Result> updateUser(@Body java.util.Map<String,String> params);

    /**
     * Takes a HashMap where updateUser takes a Map, and both POST the entries as the body.
     */
    @POST("commission/txAccount")
    io.reactivex.Observable<Result> withdrawAccount(@Body HashMap<String,String> params);
}
