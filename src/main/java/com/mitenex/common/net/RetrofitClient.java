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

import okhttp3.aa;
import okhttp3.ac;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.g;
import retrofit2.r;

/**
 * One shared client; Holder makes construction lazy and thread-safe on the first getInstance().
 */
public class RetrofitClient {

  public static final String baseUrl = CommonConfig.apiBaseUrl;

  private ApiService apiService;
  private static volatile r retrofit;

  public static RetrofitClient getInstance() {
    return RetrofitClient.Holder.INSTANCE;
  }

  public <T> T create2(Class<T> clzz) {
    return retrofit.A(clzz);
  }

  private RetrofitClient() {
    r.a_2 builder = new r.a_2().ht(baseUrl)
        .a(retrofit2.a.a.a_2.a(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()))
        .a(g.g(io.reactivex.d.a_2.SD()));
    aa.a_2 client = new aa.a_2();
    client.c(30L, TimeUnit.SECONDS);
    client.d(30L, TimeUnit.SECONDS);
    client.e(30L, TimeUnit.SECONDS);
    client.a(chain -> {
      ac originalRequest = chain.TS().Wf().Wj();

      String url = originalRequest.Tp().toString();

      // The signed path drops the query and the base URL, e.g. <base>comm/pic/upload?type=1 gives
      // "comm/pic/upload". A URL not starting with apiBaseUrl keeps its scheme and host.
      String paramPreStr = url.split("\\?")[0];
      String paramStr = paramPreStr.replace(CommonConfig.apiBaseUrl, "");

      ac.a_2 requestBuilder = originalRequest.Wf();
      // Add the token of a logged-in user
      User user= BaseApplication.getUser();
      // Assumes getUser() never returns null; the token header is added only for a logged-in user.
      if (user.isLogin()) {
        requestBuilder.aE("tgt", user.getToken());
      }

      // Taken once so the ts header and the sign use the same value.
      String ts = String.valueOf(System.currentTimeMillis());
      requestBuilder.aE("vendor", "Android");
      requestBuilder.aE("version", Preconditions.getVersionName(BaseApplication.getInstance()));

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

      requestBuilder.aE("root", BaseApplication.isRooted ? "1" : "0");
      requestBuilder.aE("brand", BaseApplication.deviceBrand);
      requestBuilder.aE("model", BaseApplication.deviceModel);
      requestBuilder.aE("sys-version", BaseApplication.sysRelease);
      requestBuilder.aE("key", "YOUR_APP_ID");
      requestBuilder.aE("ts", ts);
      requestBuilder.aE("appId", "YOUR_APP_ID");
      // The sign covers "/" + path + "?ts=…&appId=…" plus the secret, not the query or body; the
      // receiving side must build the identical string.
      requestBuilder.aE("sign",
          Md5Util.md5("/" + paramStr + "?" + "ts=" + ts + "&" + "appId=" + "YOUR_APP_ID"
                  + "YOUR_APP_SECRET"));

      ac request = requestBuilder.Wj();
      return chain.d(request);
    });

    HttpLoggingInterceptor httpLoggingInterceptor =
        new HttpLoggingInterceptor(message -> {

          Logger.json(message);
          Log.d("http = ", message);
          // Every logged line passes through here, so only JSON object or array lines are parsed.
          if (RegexUtils.isJsonObject(message) || RegexUtils.isJsonArray(message)) {
            Logger.json(message);

            Result dto = JsonUtil.fromJson(message, Result.class);
            // Appending "" lets numeric and string codes compare alike; the login redirect fires
            // only while a user is logged in.
            if ("401000".equals(dto.code + "")) {
              if (BaseApplication.getUser().isLogin()) {
                // 登录失效，跳转登录
                ((BaseActionService) com.alibaba.android.arouter.a.a_2.rv()
                    .au("/appservice/tologin")
                    .rq()).execute(BaseApplication.getInstance(),"",null);
              }
            }
          }
        });
    // BODY level lets the logger above see response JSON; a lower level would stop the 401000
    // redirect.
    httpLoggingInterceptor.a(HttpLoggingInterceptor.Level.BODY);
    client.a(httpLoggingInterceptor);
    retrofit = builder.d(client.VT()).abM();
  }

  private static final class Holder {
    private static final RetrofitClient INSTANCE = new RetrofitClient();
  }

  public ApiService getApiService() {
    if (apiService == null) {
      apiService = retrofit.A(ApiService.class);
    }
    return apiService;
  }
}
