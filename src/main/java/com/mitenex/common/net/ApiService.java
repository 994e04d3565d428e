package com.mitenex.common.net;

import com.mitenex.common.model.Result;

import io.reactivex.h;

import okhttp3.z;

import retrofit2.b.l;
import retrofit2.b.o;
import retrofit2.b.q;
import retrofit2.b.t;

/**
 * uploadFile sends firstCategory under the name "type"; FileUploader builds the file argument.
 */
public interface ApiService {

  // 上传图片
  @l
  @o("comm/pic/upload")
  h<Result<String>> uploadFile(@t("type") String firstCategory,
      @q z.c file);
}
