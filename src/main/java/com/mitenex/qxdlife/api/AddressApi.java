/*
 * Retrofit endpoints for three-level region data and for listing, adding, updating and removing
 * receive addresses, each returning an RxJava 2 Observable of the server's Result wrapper.
 */
package com.mitenex.qxdlife.api;

import com.mitenex.common.model.Result;
import com.mitenex.login.model.ProvinceBean;
import com.mitenex.qxdlife.model.MyAddress;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AddressApi {
    /***
     * 获取省市区
     */
    @GET("comm/regionData3Level")
    io.reactivex.Observable<Result<List<ProvinceBean>>> loadRegionData3Level();

    /***
     * 获取地址列表
     */
    @POST("user/receive/list")
    io.reactivex.Observable<Result<List<MyAddress>>> loadReceiveAddressList();

    /***
     * 添加地址
     */
    @POST("user/receive/add")
    io.reactivex.Observable<Result<String>> addReceiveAddress(@Body HashMap<String, String> params);

    /***
     * 修改地址
     */
    @POST("user/receive/update")
    io.reactivex.Observable<Result<String>> updateReceiveAddress(@Body HashMap<String, String> params);

    /***
     * 删除地址
     */
    @POST("user/receive/remove")
    io.reactivex.Observable<Result<String>> removeReceiveAddress(@Body HashMap<String, String> params);
}
