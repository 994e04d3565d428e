/*
 * Pages member purchase records. Page is an int, so it is always sent, while a null row String is
 * omitted.
 */
package com.mitenex.qxdlife.api;

import com.mitenex.common.model.Result;
import com.mitenex.qxdlife.model.VipOrder;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VipOrderApi {

    @GET("memberItem/buyRecord")
    io.reactivex.Observable<Result<VipOrder>> loadBuyRecord(@Query("page") int page, @Query("row") String row);
}
