package com.mitenex.map.security;

import com.google.gson.JsonObject;
import com.mitenex.common.model.Result;

import io.reactivex.h;

import retrofit2.b.f;
import retrofit2.b.t;

public interface KeyApi {
    @f("secret/generateKey")
    h<Result<JsonObject>> requestRsaKey(@t("rsaedKey") String rsaKey);

}
