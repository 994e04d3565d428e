/*
 * Declares the auction screen's presenter and view pair. It covers REST loads for item details,
 * evaluations and points orders, bidding, and a live socket whose pushes reach the view as raw
 * text and as parsed countdown and bidder updates.
 */
package com.mitenex.qxdlife.order;

import android.content.Context;

import com.mitenex.common.mvp.BaseView;
import com.mitenex.qxdlife.model.BidderInfo;
import com.mitenex.qxdlife.model.CountDownDTO;
import com.mitenex.qxdlife.model.CreatePointsOrderBean;
import com.mitenex.qxdlife.model.EvaluateBean;
import com.mitenex.qxdlife.model.PointsDetailBean;

public interface AuctionContract {
    interface AuctionPresenter {
        void loadPointsDetail(String itemId);

        void placeBid(int price, String itemId);
        /**
         * The Context is passed to the socket builder. A call while a connection is already up is
         * meant to be a no-op.
         */
        void connectSocket(String itemId, Context context);
        void loadEvaluations(String itemId, int pageNum);

        /**
         * Pairs with connectSocket and closes the live connection.
         */
        void stopSocket();

        void createPointsOrder(String itemId);
    }

    interface AuctionView extends BaseView<AuctionPresenter> {
        void showPointsDetail(PointsDetailBean data);
        void showCountDown(CountDownDTO dto);
        void showBidderInfo(BidderInfo dto);
        void showEvaluations(EvaluateBean data);
        void showPointsOrder(CreatePointsOrderBean data);

        /**
         * Receives every text frame from the socket unparsed, before any typed show call for the
         * same frame.
         */
        void onMessage(String s);
    }
}
