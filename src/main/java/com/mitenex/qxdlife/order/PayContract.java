/*
 * Defines the pay screen's exchange. The presenter creates a pay order, loads addresses and binds
 * an address to an order, while the view receives pay info, the address list, or a bind
 * confirmation.
 */
package com.mitenex.qxdlife.order;

import com.mitenex.common.mvp.BaseView;
import com.mitenex.qxdlife.model.MyAddress;
import com.mitenex.qxdlife.model.PayInfo;

import java.util.List;

public interface PayContract {
    interface View2 extends BaseView<Presenter> {
        void showPayInfo(PayInfo payInfo);

        void showAddresses(List<MyAddress> addresses);

        void onBindSuccess();
    }

    interface Presenter {
        /**
         * 创建支付订单
         *
         * @param consigneeAddressId 地址id
         */
        void createPayOrder(String roundItemId,
                            String type,
                            String consigneeAddressId);

        /**
         * 加载收货地址
         */
        void loadAddresses();

        /**
         * 绑定收货地址
         */
        void bindAddress(String orderNo, String consigneeAddressId);
    }
}
