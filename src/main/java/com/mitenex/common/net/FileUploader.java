/*
 * Wraps a local file as the multipart part "uploadFile" under its own file name and sends it
 * through ApiService. The request runs on the io scheduler set in RetrofitClient, and results
 * arrive on the main thread.
 */
package com.mitenex.common.net;

import com.mitenex.common.model.Result;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUploader {

  public static Observable<Result<String>> upload(String firstCategory, String filePath) {
    File file = new File(filePath);
    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
    MultipartBody.Part body = MultipartBody.Part.createFormData("uploadFile", file.getName(), requestFile);
    return RetrofitClient.getInstance()
        .getApiService()
        .uploadFile(firstCategory, body)
        .observeOn(AndroidSchedulers.mainThread());
  }
}
