/*
 * Retrofit GET endpoints for commission page data, the commission/tx request and the user's poster
 * list, each an RxJava 2 Observable of Result.
 */
package com.mitenex.qxdlife.api;

import com.mitenex.common.model.Result;
import com.mitenex.qxdlife.model.CommissionData;

import java.util.List;

import retrofit2.http.GET;

public interface CommissionApi {

    @GET("commission/txPageData")
    io.reactivex.Observable<Result<CommissionData>> loadTxPageData();

    @GET("commission/tx")
    io.reactivex.Observable<Result> loadWithdraw();

    @GET("poster/myPosterList")
    io.reactivex.Observable<Result<List<String>>> loadMyPosters();
}
