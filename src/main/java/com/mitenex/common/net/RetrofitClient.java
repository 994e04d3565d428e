/*
 * Builds one Retrofit instance, lazily, through the Holder idiom. Each request passes two
 * interceptors. The first adds the login token, device and version headers and an MD5 signature.
 * The second is a body-level logger that also checks JSON lines for code 401000 and sends a
 * logged-in user to the login flow. Calls are subscribed on the io scheduler, and bodies are
 * parsed by Gson with the date format shown.
 */
package com.mitenex.common.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.model.Result;
import com.mitenex.common.model.User;
import com.mitenex.common.router.BaseActionService;
import com.mitenex.common.util.JsonUtil;
import com.mitenex.common.util.Md5Util;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.RegexUtils;
import com.mitenex.common.util.logger.Logger;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import com.alibaba.android.arouter.launcher.ARouter;

public class RetrofitClient {

  public static final String baseUrl = CommonConfig.apiBaseUrl;

  private ApiService apiService;
  /**
   * Assigned only in the constructor, which runs once when Holder is first loaded.
   */
  private static volatile Retrofit retrofit;

  public static RetrofitClient getInstance() {
    return RetrofitClient.Holder.INSTANCE;
  }

  public <T> T create2(Class<T> clzz) {
    return retrofit.create(clzz);
  }

  public <T> T create(Class<T> clzz) {
    return create2(clzz);
  }

  private RetrofitClient() {
    Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()));
    OkHttpClient.Builder client = new OkHttpClient.Builder();
    client.connectTimeout(30L, TimeUnit.SECONDS);
    client.readTimeout(30L, TimeUnit.SECONDS);
    client.writeTimeout(30L, TimeUnit.SECONDS);
    client.addInterceptor(chain -> {
      Request originalRequest = chain.request().newBuilder().build();

      String url = originalRequest.url().toString();

      // paramStr is the path after the base URL, with the query dropped. For example, the base URL
      // plus "comm/pic/upload?type=x" gives "comm/pic/upload".
      String paramPreStr = url.split("\\?")[0];
      String paramStr = paramPreStr.replace(CommonConfig.apiBaseUrl, "");

      Request.Builder requestBuilder = originalRequest.newBuilder();
      // Add the token of a logged-in user
      User user= BaseApplication.getCurrentUser();
      // The tgt header is added only while the current user is logged in.
      if (user.isLogin()) {
        requestBuilder.addHeader("tgt", user.getToken());
      }

      String ts = String.valueOf(System.currentTimeMillis());
      requestBuilder.addHeader("vendor", "Android");
      requestBuilder.addHeader("version", Preconditions.getVersionName(BaseApplication.getInstance()));

      // 缓存设备厂商、设备型号、系统版本，避免每次发起请求都获取一次
      if (TextUtils.isEmpty(BaseApplication.deviceBrand)) {
        BaseApplication.deviceBrand = Preconditions.getBrand();
      }

      if (TextUtils.isEmpty(BaseApplication.deviceModel)) {
        BaseApplication.deviceModel = Preconditions.getModel();
      }

      if (TextUtils.isEmpty(BaseApplication.sysRelease)) {
        BaseApplication.sysRelease = Preconditions.getRelease();
      }

      requestBuilder.addHeader("root", BaseApplication.isRooted ? "1" : "0");
      requestBuilder.addHeader("brand", BaseApplication.deviceBrand);
      requestBuilder.addHeader("model", BaseApplication.deviceModel);
      requestBuilder.addHeader("sys-version", BaseApplication.sysRelease);
      requestBuilder.addHeader("key", "YOUR_APP_ID");
      requestBuilder.addHeader("ts", ts);
      requestBuilder.addHeader("appId", "YOUR_APP_ID");
      // The signature is the MD5 of "/", then the path, then "?ts=" with the same timestamp as the
      // ts header, then "&appId=" with the app id, then a fixed string. The request's own query is
      // not part of it.
      requestBuilder.addHeader("sign",
          Md5Util.md5("/" + paramStr + "?" + "ts=" + ts + "&" + "appId=" + "YOUR_APP_ID"
                  + "YOUR_APP_SECRET"));

      Request request = requestBuilder.build();
      return chain.proceed(request);
    });

    HttpLoggingInterceptor httpLoggingInterceptor =
        new HttpLoggingInterceptor(message -> {

          // Headers (the token among them) and bodies reach the device log only in the test
          // environment.
          if (CommonConfig.isTestEnv) {
            Logger.json(message);
            Log.d("http = ", message);
          }
          // At level BODY every log line arrives here. Only lines that parse as a JSON object or
          // array are checked, and this check runs in every environment, not only the test one.
          if (RegexUtils.isJsonObject(message) || RegexUtils.isJsonArray(message)) {
            if (CommonConfig.isTestEnv) {
              Logger.json(message);
            }

            Result dto = JsonUtil.fromJson(message, Result.class);
            // code is compared as text, so a numeric or a string 401000 both match. The login
            // service runs only while the user is still marked as logged in.
            if ("401000".equals(dto.code + "")) {
              if (BaseApplication.getCurrentUser().isLogin()) {
                // 登录失效，跳转登录
                ((BaseActionService) ARouter.getInstance()
                    .build("/appservice/tologin")
                    .navigation()).execute(BaseApplication.getInstance(),"",null);
              }
            }
          }
        });
    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    client.addInterceptor(httpLoggingInterceptor);
    // Interceptors run in the order they are added, so the logger sees the headers and signature
    // added above.
    retrofit = builder.client(client.build()).build();
  }

  /**
   * The JVM initialises Holder on first access, which makes creating the instance lazy and
   * thread-safe.
   */
  private static final class Holder {
    private static final RetrofitClient INSTANCE = new RetrofitClient();
  }

  public ApiService getApiService() {
    // The ApiService proxy is created on first use and reused after that.
    if (apiService == null) {
      apiService = retrofit.create(ApiService.class);
    }
    return apiService;
  }
}
