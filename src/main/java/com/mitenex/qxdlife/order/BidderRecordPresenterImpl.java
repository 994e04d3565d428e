/*
 * Loads one page of bidding records for an item and hands the BidderRecordBean to the view. It
 * shows loading first, clears it on every outcome, sends result.msg or a mapped transport error to
 * onError, and hands the request's Disposable to the view.
 */
package com.mitenex.qxdlife.order;

import com.mitenex.common.image.ErrorMessages;
import com.mitenex.common.model.Result;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.qxdlife.api.MallApi;
import com.mitenex.qxdlife.order.BidderRecordContract.BidderRecordPresenter;
import com.mitenex.qxdlife.order.BidderRecordContract.BidderRecordView;
import com.mitenex.qxdlife.model.BidderRecordBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class BidderRecordPresenterImpl implements BidderRecordPresenter {

    private final BidderRecordView view;

    private final MallApi api;

    public BidderRecordPresenterImpl(BidderRecordView view) {
        this.view = Preconditions.checkNotNull(view);
        this.view.showData(this);
        api = RetrofitClient.getInstance().create2(MallApi.class);
    }

    @Override
    public void loadBidderRecords(String itemId, int pageNum) {
        view.showLoading();
        // Pages hold twenty records, with the page number as a string. For example, page 2 is sent
        // as "2" and "20".
        view.addSubscription(api.loadBidderRecords(itemId, pageNum + "", "20")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<BidderRecordBean>>() {
                    @Override
                    public void accept(Result<BidderRecordBean> result) throws Exception {
                        view.hideLoading();
                        // A zero code with null data counts as a failure and sends result.msg to
                        // onError.
                        if (result.code == 0 && result.data != null) {
                            view.showBidderRecords(result.data);
                        } else {
                            view.onError(result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The loading state is cleared before the error is shown and logged, so
                        // the view is not left busy after a failed request.
                        view.hideLoading();
                        view.onError(ErrorMessages.getErrorMessage(throwable));
                        Logger.e(throwable, throwable.getMessage());
                    }
                }));
    }
}
