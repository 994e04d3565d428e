/*
 * Fetches search tags, and the response is SearchPageInitBean itself, not wrapped in Result.
 */
package com.mitenex.qxdlife.api;

import com.mitenex.qxdlife.model.SearchPageInitBean;

import retrofit2.http.GET;

public interface SearchApi {

    @GET("titeminfo/item/searchTag")
    io.reactivex.Observable<SearchPageInitBean> loadSearchTags();
}
