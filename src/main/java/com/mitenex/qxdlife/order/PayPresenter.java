/*
 * Drives the pay screen through three independent MallApi calls, each showing loading, subscribing
 * on the main thread and hiding loading before reporting to the view. createPayOrder returns
 * PayInfo for showPayInfo, loadAddresses returns addresses for showAddresses, and bindAddress
 * reports only onBindSuccess. Request bodies are built as string maps, and every failure is turned
 * into a message for onError and logged.
 */
package com.mitenex.qxdlife.order;

import com.mitenex.common.util.Preconditions;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.image.ErrorMessages;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.qxdlife.api.MallApi;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PayPresenter implements PayContract.Presenter {
    private final PayContract.View2 view;
    private final MallApi api;

    /**
     * Registers itself with the view before creating the API client, so no request may be started
     * from within showData.
     */
    public PayPresenter(PayContract.View2 view) {
        this.view = Preconditions.checkNotNull(view);
        view.showData(this);

        api = RetrofitClient.getInstance().create2(MallApi.class);
    }

    @Override
    public void createPayOrder(String roundItemId, String type, String consigneeAddressId) {
        view.showLoading();

        // All three keys are always sent, even if an argument is null, since HashMap accepts null
        // values.
        Map<String, String> map = new HashMap<>();
        map.put("roundItemId", roundItemId);
        map.put("type", type);
        map.put("consigneeAddressId", consigneeAddressId);

        view.addSubscription(api.payPointsOrder(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.hideLoading();
                    // Pay info reaches the view only when code is 0 and data is present; otherwise
                    // the server's msg is shown.
                    if (result.code == 0 && result.data != null) {
                        view.showPayInfo(result.data);
                    } else {
                        view.onError(result.msg);
                    }
                }, e -> {
                    view.hideLoading();
                    view.onError(ErrorMessages.getErrorMessage(e));
                    Logger.e(e, e.getMessage());
                }));
    }

    @Override
    public void loadAddresses() {
        view.showLoading();

        // A network failure here hides loading, logs, and reports the error to the view.
        view.addSubscription(api.loadMyAddressList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.hideLoading();
                    if (result.code == 0 && result.data != null) {
                        view.showAddresses(result.data);
                    } else {
                        view.onError(result.msg);
                    }
                }, e -> {
                    view.hideLoading();
                    view.onError(ErrorMessages.getErrorMessage(e));
                    Logger.e(e, e.getMessage());
                }));
    }

    @Override
    public void bindAddress(String orderNo, String consigneeAddressId) {
        view.showLoading();

        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("consigneeAddressId", consigneeAddressId);

        // The address is bound through the claimAward endpoint with the order number and address
        // id.
        view.addSubscription(api.claimAward(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.hideLoading();
                    // Unlike the other calls, success here checks only code 0, since no data is
                    // read from the result.
                    if (result.code == 0) {
                        view.onBindSuccess();
                    } else {
                        view.onError(result.msg);
                    }
                }, e -> {
                    view.hideLoading();
                    view.onError(ErrorMessages.getErrorMessage(e));
                    Logger.e(e, e.getMessage());
                }));
    }
}
