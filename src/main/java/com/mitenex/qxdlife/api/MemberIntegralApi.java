/*
 * Retrofit GET endpoints for member items, member orders and the points pages, each returning an
 * RxJava 2 Observable of Result.
 */
package com.mitenex.qxdlife.api;

import com.mitenex.common.model.Result;
import com.mitenex.qxdlife.model.IntegralFairyland;
import com.mitenex.qxdlife.model.IntegralList;
import com.mitenex.qxdlife.model.MemberModel;
import com.mitenex.qxdlife.model.PayInfo;
import com.mitenex.qxdlife.model.Tintegralusehot;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MemberIntegralApi {
    @GET("memberItem/list")
    io.reactivex.Observable<Result<List<MemberModel>>> loadMemberList();

    /**
     * Order creation is a GET whose map entries become query parameters. Retrofit throws on a null
     * key or value in the map.
     */
    @GET("memberItem/createOrder")
    io.reactivex.Observable<Result<PayInfo>> createMemberOrder(@QueryMap Map<String, String> params);

    @GET("integral/integralFairyland")
    io.reactivex.Observable<Result<List<IntegralFairyland>>> loadIntegralFairyland();

    @GET("integral/my")
    io.reactivex.Observable<Result<String>> loadIntegralMy();

    @GET("tintegralusehot/list")
    io.reactivex.Observable<Result<List<Tintegralusehot>>> loadTintegralUseHot();

    @GET("integral/szList")
    io.reactivex.Observable<Result<IntegralList>> loadIntegralList(@Query("type") String type,
                                                      @Query("row") int row, @Query("page") int page);
}
