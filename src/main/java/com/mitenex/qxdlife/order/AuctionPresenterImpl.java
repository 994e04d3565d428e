/*
 * Runs the auction screen. REST calls go through MallApi with the usual pattern: show loading,
 * observe on the main thread, show data on a zero code, otherwise call onError. A WebSocket per
 * item pushes live countdown and bidder updates. The socket is the only state that changes after
 * construction. connectSocket creates or replaces it and stopSocket closes it, and getSocket
 * exposes it to callers. Every REST Disposable is handed to the view, but the socket is not, so it
 * stays open until stopSocket is called.
 */
package com.mitenex.qxdlife.order;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.image.ErrorMessages;
import com.mitenex.common.model.Result;
import com.mitenex.common.model.User;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.qxdlife.api.MallApi;
import com.mitenex.qxdlife.order.AuctionContract.AuctionPresenter;
import com.mitenex.qxdlife.order.AuctionContract.AuctionView;
import com.mitenex.qxdlife.model.BidderInfo;
import com.mitenex.qxdlife.model.CountDownDTO;
import com.mitenex.qxdlife.model.CreatePointsOrderBean;
import com.mitenex.qxdlife.model.EvaluateBean;
import com.mitenex.qxdlife.model.PointsDetailBean;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import okio.ByteString;

public class AuctionPresenterImpl implements AuctionPresenter {

    private final AuctionView view;

    private final MallApi api;
    /**
     * Null until the first connectSocket. Afterwards it holds the last socket built, even once
     * that socket is stopped.
     */
    private com.websocket.client.SocketClient socket;

    public AuctionPresenterImpl(AuctionView view) {
        this.view = Preconditions.checkNotNull(view);
        this.view.showData(this);
        api = RetrofitClient.getInstance().create2(MallApi.class);
    }

    /**
     * Returns the current socket, which may be null or already stopped.
     */
    public com.websocket.client.SocketClient getSocket() {
        return socket;
    }

    @Override
    public void loadPointsDetail(String itemId) {
        view.showLoading();
        view.addSubscription(api.loadPointsDetail(itemId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<PointsDetailBean>>() {
                    @Override
                    public void accept(Result<PointsDetailBean> result) throws Exception {
                        view.hideLoading();
                        if (result.code == 0 && result.data != null) {
                            view.showPointsDetail(result.data);
                        } else {
                            view.onError(result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        view.onError(ErrorMessages.getErrorMessage(throwable));
                        Logger.e(throwable, throwable.getMessage());
                    }
                }));
    }

    @Override
    public void placeBid(int price, String itemId) {
        view.showLoading();
        // The bid is sent as a decimal string, for example 150 becomes "150".
        view.addSubscription(api.offerPrice(price + "", itemId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        view.hideLoading();
                        // Only the code is checked. On success a fixed message is still delivered
                        // through onError, the view's single message channel.
                        if (result.code == 0) {
                            view.onError("出价成功");
                        } else {
                            view.onError(result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        view.onError(ErrorMessages.getErrorMessage(throwable));
                        Logger.e(throwable, throwable.getMessage());
                    }
                }));
    }

    @Override
    public void connectSocket(String itemId, Context context) {

        // already connected
        if (socket != null && socket.isConnected())
            return;

        // The current user's token becomes part of the socket path, so a user must be signed in
        // before this is called.
        User user = BaseApplication.getCurrentUser();
        // A fresh OkHttp client per connection, pinging every 15 seconds and retrying failed
        // connections.
        OkHttpClient client = new OkHttpClient().newBuilder().pingInterval(15, TimeUnit.SECONDS).retryOnConnectionFailure(true).build();
        // Any earlier socket that is no longer connected is stopped before being replaced, so two
        // sockets do not both deliver messages to the view.
        if (socket != null)
            socket.stopConnect();
        // Turns the HTTP base URL into a WebSocket one by rewriting only a leading "http", so an
        // https base becomes wss and an http base becomes ws. It then appends app/ws/item/info/,
        // the item id, a slash and the user's token.
        socket = new com.websocket.client.SocketClient.Builder(context).wsUrl(com.mitenex.common.CommonConfig.apiBaseUrl.replaceFirst("^http", "ws") + "app/ws/item/info/" + itemId + "/" + user.getToken()).needReconnect(true).client(client).build();
        socket.startConnect();
        // The listener is attached after startConnect, so it only sees callbacks delivered after
        // this assignment.
        socket.setSocketStatusListener(new com.websocket.client.SocketStatusListener() {

            @Override
            public void onOpen(Response response) {
                super.onOpen(response);
                Log.e("Socket 详情 = ", "onOpen");
            }

            @Override
            public void onMessage(String text) {
                super.onMessage(text);
                Log.e("Socket 详情 onMessage = ", text);

                try {
                    // Every text frame reaches the view raw first, whatever its content.
                    view.onMessage(text);

                    // Frames are routed by substring, not by a type field, and the whole frame is
                    // parsed as the DTO. A frame containing both markers triggers both parses and
                    // both show calls.
                    if(text.contains("countDownDTO")) {
                        Gson gson = new Gson();
                        CountDownDTO dto = gson.fromJson(text,CountDownDTO.class);
                        view.showCountDown(dto);
                    }

                    if(text.contains("bidderInfo")) {
                        Gson gson = new Gson();
                        BidderInfo dto = gson.fromJson(text,BidderInfo.class);
                        view.showBidderInfo(dto);
                    }
                } catch (Exception ee){
                    ee.printStackTrace();
                }

            }

            @Override
            public void onMessage(ByteString bytes) {
                // Binary frames are logged and otherwise ignored.
                super.onMessage(bytes);
                Log.e("Socket 详情 onMessage = ", "ByteString");

            }

            @Override
            public void onReconnect() {
                super.onReconnect();
                Log.e("Socket 详情 onMessage = ", "onReconnect");

            }

            @Override
            public void onClosing(int code, String reason) {
                super.onClosing(code, reason);
                Log.e("Socket 详情 onClosing = ", reason);
            }

            @Override
            public void onClosed(int code, String reason) {
                super.onClosed(code, reason);
                Log.e("Socket 详情 onClosed = ", reason);

            }

            @Override
            public void onFailure(Throwable t, Response response) {
                super.onFailure(t, response);

                // String.valueOf turns a null failure message into the text "null" before logging.
                Log.e("Socket 详情 onFailure = ", String.valueOf(t.getMessage()));
            }
        });

    }

    @Override
    public void loadEvaluations(String itemId, int pageNum) {
        view.showLoading();
        // Ten evaluations per page, page number as a string. For example, page 2 is sent as "2"
        // and "10". It uses the same request as EvaluationListPresenterImpl.
        view.addSubscription(api.loadEvaluateList(itemId, pageNum+"", "10")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<EvaluateBean>>() {
                    @Override
                    public void accept(Result<EvaluateBean> result) throws Exception {
                        view.hideLoading();
                        if (result.code == 0 && result.data != null) {
                            view.showEvaluations(result.data);
                        } else {
                            view.onError(result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        view.onError(ErrorMessages.getErrorMessage(throwable));
                        Logger.e(throwable, throwable.getMessage());
                    }
                }));
    }

    @Override
    public void stopSocket() {
        // The socket field keeps its reference after stopping, so a later connectSocket finds it
        // not connected, stops it again and builds a new one.
        if (socket != null)
            socket.stopConnect();
    }

    @Override
    public void createPointsOrder(String itemId) {
        view.showLoading();
        // Despite the method name, the request sent is loadPointsOrderInfo for the item. The
        // returned CreatePointsOrderBean goes to showPointsOrder.
        view.addSubscription(api.loadPointsOrderInfo(itemId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<CreatePointsOrderBean>>() {
                    @Override
                    public void accept(Result<CreatePointsOrderBean> result) throws Exception {
                        view.hideLoading();
                        if (result.code == 0 && result.data != null) {
                            view.showPointsOrder(result.data);
                        } else {
                            view.onError(result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        view.onError(ErrorMessages.getErrorMessage(throwable));
                        Logger.e(throwable, throwable.getMessage());
                    }
                }));
    }
}
