/*
 * Retrofit endpoints used for home layout data, regions, product lists and details, item orders,
 * and points bidding sessions and orders. Lookups use GET with @Query or @QueryMap parameters,
 * while order creation, search, order lists and points actions POST a map body. Every method
 * returns an RxJava 2 Observable of the server's Result wrapper, so callers unwrap Result before
 * reading the typed data.
 */
package com.mitenex.qxdlife.api;

import com.mitenex.common.model.Result;
import com.mitenex.qxdlife.model.ActivityWindow;
import com.mitenex.qxdlife.model.AreaBean;
import com.mitenex.qxdlife.model.BidderRecordBean;
import com.mitenex.qxdlife.model.CategoryItemBean;
import com.mitenex.qxdlife.model.CityBean;
import com.mitenex.qxdlife.model.ConfigAddress;
import com.mitenex.qxdlife.model.CreatePointsOrderBean;
import com.mitenex.qxdlife.model.EvaluateBean;
import com.mitenex.qxdlife.model.HomeBannerBean;
import com.mitenex.qxdlife.model.HomeCategory;
import com.mitenex.qxdlife.model.HxCodeData;
import com.mitenex.qxdlife.model.LocationBean;
import com.mitenex.qxdlife.model.MinePrizeBean;
import com.mitenex.qxdlife.model.MyAddress;
import com.mitenex.qxdlife.model.MyListData;
import com.mitenex.qxdlife.model.NavService;
import com.mitenex.qxdlife.model.OrderListData;
import com.mitenex.qxdlife.model.PayInfo;
import com.mitenex.qxdlife.model.PointActivity;
import com.mitenex.qxdlife.model.PointsDetailBean;
import com.mitenex.qxdlife.model.ProductDetailData;
import com.mitenex.qxdlife.model.ProductPurchase;
import com.mitenex.qxdlife.model.ProductsData;
import com.mitenex.qxdlife.model.RecommendProductData;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MallApi {

    /**
     * Same path and return type as AddressApi.loadReceiveAddressList, sent as a POST with no body.
     */
    @POST("user/receive/list")
    io.reactivex.Observable<Result<List<MyAddress>>> loadMyAddressList();

    @GET("index/classPlate")
    io.reactivex.Observable<Result<List<HomeCategory>>> loadHomeCategories();

    @GET("app/home/channel/activitywindow/query")
    io.reactivex.Observable<Result<ActivityWindow>> loadActivityWindow();

    @GET("comm/config")
    io.reactivex.Observable<Result<ConfigAddress>> loadConfig();

    @GET("comm/bizRegion")
    io.reactivex.Observable<Result<List<LocationBean>>> loadBizRegions();

    @GET("score/index/sessionList")
    io.reactivex.Observable<Result<ProductPurchase>> loadScoreSessions(@Query("page") String page, @Query("row") String row);

    /**
     * Coordinates are sent in lng-then-lat order, for example lng=116.4&lat=39.9. Both are
     * Strings, so the compiler cannot catch swapped arguments.
     */
    @GET("comm/cityByLngLat")
    io.reactivex.Observable<Result<CityBean>> loadCityByLngLat(@Query("lng") String lng, @Query("lat") String lat);

    /**
     * The data type is Object, so the converter binds the payload to no model class of this app.
     */
    @GET("score/rob/offerAPrice")
    io.reactivex.Observable<Result<Object>> offerPrice(@Query("count") String count, @Query("roundItemId") String roundItemId);

    @GET("index/iconNav")
    io.reactivex.Observable<Result<List<NavService>>> loadIconNav(@Query("type") String type);

    /**
     * Returns a list of the nested HomeBannerBean.Data items, not a HomeBannerBean.
     */
    @GET("index/slideNav")
    io.reactivex.Observable<Result<List<HomeBannerBean.Data>>> loadSlideNav(@Query("type") String type);

    @GET("itemOrder/hxCodeList")
    io.reactivex.Observable<Result<List<HxCodeData>>> loadHxCodes(@Query("orderNo") String orderNo);

    @GET("titeminfo/categoryList")
    io.reactivex.Observable<Result<List<CategoryItemBean>>> loadCategoryItems(@Query("type") String type);

    @GET("comm/region")
    io.reactivex.Observable<Result<List<AreaBean>>> loadRegions(@Query("pid") String pid);

    @GET("score/rob/info")
    io.reactivex.Observable<Result<PointsDetailBean>> loadPointsDetail(@Query("roundItemId") String roundItemId);

    /**
     * The Java parameter is named id but goes out as roundItemId, the same query name
     * loadPointsDetail uses.
     */
    @GET("score/order/orderInfo")
    io.reactivex.Observable<Result<CreatePointsOrderBean>> loadPointsOrderInfo(@Query("roundItemId") String id);

    @GET("poster/itemPosterBase64")
    io.reactivex.Observable<Result<String>> loadItemPosterBase64(@Query("itemId") String itemId);

    /**
     * Like the other score/rob and score/order list calls, takes a filter or id plus page and row
     * strings. Retrofit appends them as query parameters in declaration order.
     */
    @GET("score/rob/bidderWinList")
    io.reactivex.Observable<Result<PointActivity>> loadBidderWinList(@Query("itemId") String itemId,
                                                              @Query("page") String page, @Query("row") String row);

    @GET("score/rob/bidderRecord")
    io.reactivex.Observable<Result<BidderRecordBean>> loadBidderRecords(@Query("roundItemId") String roundItemId,
                                                           @Query("page") String page, @Query("row") String row);

    @GET("score/rob/evaluateList")
    io.reactivex.Observable<Result<EvaluateBean>> loadEvaluateList(@Query("itemId") String itemId,
                                                      @Query("page") String page, @Query("row") String row);

    @GET("score/order/list")
    io.reactivex.Observable<Result<MinePrizeBean>> loadPrizeOrderList(@Query("type") String type,
                                                         @Query("page") String page, @Query("row") String row);

    @GET("score/rob/myList")
    io.reactivex.Observable<Result<MyListData>> loadMyRobList(@Query("status") String status,
                                               @Query("page") String page, @Query("row") String row);

    @GET("titeminfo/item/list")
    io.reactivex.Observable<Result<ProductsData>> loadProductList(@QueryMap Map<String, String> param);

    @GET("titeminfo/info")
    io.reactivex.Observable<Result<ProductDetailData>> loadProductDetail(@QueryMap Map<String, String> param);

    @GET("titeminfo/item/recommend")
    io.reactivex.Observable<Result<RecommendProductData>> loadRecommendProducts(@QueryMap Map<String, String> param);

    /**
     * Only this body is Map<String, Object>, so numbers or nested values reach the converter with
     * their own types instead of as strings.
     */
    @POST("itemOrder/create")
    io.reactivex.Observable<Result<PayInfo>> createOrder(@Body Map<String, Object> params);

    /**
     * Shares OrderListData with loadDistributionOrderList, and the two differ only in path.
     */
    @POST("itemOrder/myOrderList")
    io.reactivex.Observable<Result<OrderListData>> loadMyOrderList(@Body Map<String, String> params);

    @POST("itemOrder/distributionOrderList")
    io.reactivex.Observable<Result<OrderListData>> loadDistributionOrderList(@Body Map<String, String> params);

    /**
     * Search sends its filters as a POST body, whereas loadProductList sends them as query
     * parameters. Both return ProductsData.
     */
    @POST("titeminfo/item/search")
    io.reactivex.Observable<Result<ProductsData>> searchProducts(@Body Map<String, String> params);

    @POST("score/order/pay")
    io.reactivex.Observable<Result<PayInfo>> payPointsOrder(@Body Map<String, String> params);

    @POST("score/order/getAward")
    io.reactivex.Observable<Result<String>> claimAward(@Body Map<String, String> params);

    @POST("score/rob/evaluateByItem")
    io.reactivex.Observable<Result<String>> evaluateItem(@Body Map<String, String> params);
}
