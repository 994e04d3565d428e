package com.mitenex.update;

import com.mitenex.common.model.Result;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The server's version record: type "0" is Android; version is the installed versionName.
 */
public interface UpdateApi {

    @GET("comm/version/check")
    Observable<Result<VersionInfo>> checkVersion(@Query("type") String type, @Query("version") String version);
}
