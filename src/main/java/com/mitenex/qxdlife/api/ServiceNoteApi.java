/*
 * POSTs a string map to fetch the service note and returns a raw Result without a typed payload.
 */
package com.mitenex.qxdlife.api;

import com.mitenex.common.model.Result;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ServiceNoteApi {

    @POST("comm/serviceNote")
    io.reactivex.Observable<Result> loadServiceNote(@Body Map<String, String> params);
}
