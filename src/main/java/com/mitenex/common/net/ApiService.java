/*
 * Retrofit interface that uploads one picture as a multipart POST to comm/pic/upload, with the
 * category sent as the type query parameter.
 */
package com.mitenex.common.net;

import com.mitenex.common.model.Result;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {

  // 上传图片
  @Multipart
  @POST("comm/pic/upload")
  Observable<Result<String>> uploadFile(@Query("type") String firstCategory,
      @Part MultipartBody.Part file);
}
