/*
 * Creates orders and loads delivery addresses for a PaymentView. Each call shows loading, sends
 * one MallApi request observed on the main thread, clears loading on every outcome and reports
 * failures through onError. Each Disposable is handed to the view.
 */
package com.mitenex.qxdlife.contract.pay;

import com.mitenex.common.image.ErrorMessages;
import com.mitenex.common.model.Result;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.qxdlife.api.MallApi;
import com.mitenex.qxdlife.contract.pay.PaymentContract.PaymentPresenter;
import com.mitenex.qxdlife.contract.pay.PaymentContract.PaymentView;
import com.mitenex.qxdlife.model.MyAddress;
import com.mitenex.qxdlife.model.PayInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class PaymentPresenterImpl implements PaymentPresenter {

    private final PaymentView view;

    private final MallApi api;

    public PaymentPresenterImpl(PaymentView view) {
        this.view = Preconditions.checkNotNull(view);
        this.view.showData(this);
        api = RetrofitClient.getInstance().create2(MallApi.class);
    }

    @Override
    public void pay(String itemId, String itemCount, String payType, Map<String,String> buyInfo) {
        view.showLoading();

        Map<String,Object> map = new HashMap<>();
        map.put("itemId",itemId);
        map.put("itemCount",itemCount);
        map.put("payType",payType);
        map.put("buyInfo",buyInfo);

        view.addSubscription(api.createOrder(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<PayInfo>>() {
                    @Override
                    public void accept(Result<PayInfo> result) throws Exception {
                        view.hideLoading();
                        // Only a zero code with a non-null PayInfo reaches showPayInfo. Anything
                        // else surfaces result.msg.
                        if (result.code == 0 && result.data != null) {
                            view.showPayInfo(result.data);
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
    public void loadAddresses() {
        view.showLoading();
        view.addSubscription(api.loadMyAddressList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<List<MyAddress>>>() {
                    @Override
                    public void accept(Result<List<MyAddress>> listResult) throws Exception {
                        view.hideLoading();
                        // Unlike the other loads, success here checks only the code, so a zero
                        // code with null data calls showAddresses with null.
                        if (listResult.code == 0) {
                            view.showAddresses(listResult.data);
                        } else {
                            view.onError(listResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a transport failure the loading state is cleared, the error is
                        // reported to the view and logged.
                        view.hideLoading();
                        view.onError(ErrorMessages.getErrorMessage(throwable));
                        Logger.e(throwable, throwable.getMessage());
                    }
                }));
    }
}
