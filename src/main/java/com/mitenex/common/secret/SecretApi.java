package com.mitenex.common.secret;

import com.google.gson.JsonObject;
import com.mitenex.common.model.Result;

import io.reactivex.h;

import retrofit2.b.f;
import retrofit2.b.t;

/**
 * Reply is a Result wrapping a raw JsonObject, so callers read its fields by name.
 */
public interface SecretApi {

    @f("secret/generateKey")
    h<Result<JsonObject>> generateKey(@t("rsaedKey") String rsaedKey);

}
