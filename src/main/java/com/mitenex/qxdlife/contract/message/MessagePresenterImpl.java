/*
 * Loads a paged message list and a single message's content for a MessageView. Both requests run
 * on MessageApi and deliver results on the main thread. Both show the payload on a zero code with
 * non-null data and call onError otherwise. hideLoading runs last in every callback. List loads
 * also keep their Disposable in a field, so starting a new list load cancels any list request
 * still in flight. Detail loads are not tracked that way and can overlap.
 */
package com.mitenex.qxdlife.contract.message;

import com.mitenex.common.image.ErrorMessages;
import com.mitenex.common.model.Result;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.qxdlife.api.MessageApi;
import com.mitenex.qxdlife.contract.message.MessageContract.MessagePresenter;
import com.mitenex.qxdlife.contract.message.MessageContract.MessageView;
import com.mitenex.qxdlife.model.Message;
import com.mitenex.qxdlife.model.MessageDetail;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MessagePresenterImpl implements MessagePresenter {

    private final MessageApi api;
    private final MessageView view;
    /**
     * The most recent list request only. It is replaced on each loadMessages call and never
     * cleared, so it may point at a finished or disposed request.
     */
    private Disposable disposable;

    /**
     * The null check message is sent as given. The view is wired to this presenter before api
     * exists, so loads must wait until construction ends.
     */
    public MessagePresenterImpl(MessageView view) {
        this.view = Preconditions.checkNotNull(view, "Home View can not be null");
        this.view.showData(this);
        api = RetrofitClient.getInstance().create2(MessageApi.class);
    }

    @Override
    public void loadMessages(String scoreType) {
        // Cancelling the earlier list request first stops a slow response from an earlier tab or
        // page from arriving after, and overwriting, the newer one.
        if(disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        view.showLoading();

        // Page size and number are read from the view now and boxed as Integers, so changing them
        // later does not affect a request already sent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("row", view.getPageSize());
        params.put("page", view.getPageNum());
        // The tab's type ("01" notices, "02" interactions) selects the list.
        params.put("type", scoreType);

        disposable = api.loadMessageList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<Message>>() {
                    @Override
                    public void accept(Result<Message> result) throws Exception {
                        // Only the inner list is shown. A zero code with null data is treated like
                        // a failure and sends result.msg to onError.
                        if(result.code == 0 && result.data != null) {
                            view.showMessages(result.data.getList());
                        } else {
                            view.onError(result.msg);
                        }

                        // Placed after the show or error call, so the view clears its loading
                        // state only once the outcome has been delivered.
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The Throwable is first mapped to a user-facing message, then logged in
                        // full.
                        view.onError(ErrorMessages.getErrorMessage(throwable));
                        Logger.e(throwable, throwable.getMessage());
                        view.hideLoading();
                    }
                });
        // released with the view
        view.addSubscription(disposable);
    }

    @Override
    public void loadMessageDetail() {
        // The message id is read from the view when this runs. No loading state is shown first,
        // yet hideLoading runs on every outcome. The request is released with the view.
        view.addSubscription(api.loadMessageContent(view.getMessageId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<MessageDetail>>() {
                    // Hands the whole MessageDetail object to the view, not a list.
                    @Override
                    public void accept(Result<MessageDetail> result) throws Exception {
                        if(result.code == 0 && result.data != null) {
                            view.showMessageDetail(result.data);
                        } else {
                            view.onError(result.msg);
                        }

                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onError(ErrorMessages.getErrorMessage(throwable));
                        Logger.e(throwable, throwable.getMessage());
                        view.hideLoading();
                    }
                }));
    }
}
