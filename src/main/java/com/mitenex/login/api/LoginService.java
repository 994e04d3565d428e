package com.mitenex.login.api;

import com.mitenex.common.model.Result;
import com.mitenex.common.model.User;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Login endpoints of the app server: image code, SMS code, login and the push id of the device.
 */
public interface LoginService {

    /** data is the image as a data URI ("data:image/png;base64,..."). */
    @GET("comm/imgCode")
    Observable<Result<String>> getImageCode(@Query("uuid") String uuid);

    /** params: phone, imgCode, uuid. */
    @POST("comm/smsCode")
    Observable<Result> sendSmsCode(@Body Map<String, String> params);

    /** params: phone, smsCode, imgCode, uuid. */
    @POST("user/login")
    Observable<Result<User>> login(@Body Map<String, String> params);

    /** params: pushId. */
    @POST("user/bindPushId")
    Observable<Result> bindPushId(@Body Map<String, String> params);
}
