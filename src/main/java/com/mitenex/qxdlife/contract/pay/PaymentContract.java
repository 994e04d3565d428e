/*
 * Declares the payment screen's presenter and view pair. The presenter creates an order for an
 * item and loads the user's saved addresses, and the view gets the resulting PayInfo or address
 * list.
 */
package com.mitenex.qxdlife.contract.pay;

import com.mitenex.common.mvp.BaseView;
import com.mitenex.qxdlife.model.MyAddress;
import com.mitenex.qxdlife.model.PayInfo;

import java.util.List;
import java.util.Map;

/**
 * 支付
 */
public interface PaymentContract {

    interface PaymentPresenter{

        /**
         * buyInfo is a free-form string map forwarded as a single nested value of the request.
         */
        void pay(String itemId, String itemCount, String payType, Map<String,String> buyInfo);
        void loadAddresses();
    }

    interface PaymentView extends BaseView<PaymentPresenter> {
        void showPayInfo(PayInfo info);
        void showAddresses(List<MyAddress> data);
    }
}
