/*
 * Retrofit endpoints that POST a map body to list messages and GET one message's content by id.
 */
package com.mitenex.qxdlife.api;

import com.mitenex.common.model.Result;
import com.mitenex.qxdlife.model.Message;
import com.mitenex.qxdlife.model.MessageDetail;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MessageApi {

    /**
     * Map values are Objects, so numbers keep their type when the converter serializes the body.
     */
    @POST("tmsg/list")
    io.reactivex.Observable<Result<Message>> loadMessageList(@Body Map<String, Object> params);

    @GET("tmsg/content")
    io.reactivex.Observable<Result<MessageDetail>> loadMessageContent(@Query("id") String id);
}
