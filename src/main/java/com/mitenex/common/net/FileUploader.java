package com.mitenex.common.net;

import com.mitenex.common.model.Result;

import io.reactivex.h;

import java.io.File;

import okhttp3.ad;
import okhttp3.y;
import okhttp3.z;

public class FileUploader {

  public static h<Result<String>> upload(String firstCategory, String filePath) {
    File file = new File(filePath);
    ad requestFile = ad.a(y.gG("multipart/form-data"), file);
    // The part is named "uploadFile" and carries the file's own name; renaming it changes the
    // field sent.
    z.c body = z.c.a("uploadFile", file.getName(), requestFile);
    return RetrofitClient.getInstance()
        .getApiService()
        .uploadFile(firstCategory, body)
        .a(io.reactivex.a.b.a_2.Sb());
  }
}
