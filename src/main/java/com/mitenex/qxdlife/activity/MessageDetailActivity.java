/*
 * Shows one message's title, text, signature and time. afterViews injects the routed id, sets the
 * app bar, creates MessagePresenterImpl, and asks the presenter for the detail. The MessageView
 * methods below then update the text views and the progress dialog, and Disposables passed to
 * addSubscription are handed to the base activity.
 */
package com.mitenex.qxdlife.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.juao.qxdpro.R;
import com.mitenex.common.activity.BaseActivity;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.widget.AppBar;
import com.mitenex.qxdlife.model.Message;
import com.mitenex.qxdlife.model.MessageDetail;
import com.mitenex.qxdlife.contract.message.MessageContract;
import com.mitenex.qxdlife.contract.message.MessagePresenterImpl;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.disposables.Disposable;

import java.util.List;

@Route(path = "/app/messagedetail", extras = 1)
public class MessageDetailActivity extends BaseActivity implements MessageContract.MessageView {
    private MessageContract.MessagePresenter presenter;

    @BindView(com.daldario.R.id.mAppBar)
    AppBar mAppBar;

    @BindView(R.id.tv_title)
    AppCompatTextView tv_title;

    @BindView(R.id.tv_time)
    AppCompatTextView tv_time;

    @BindView(R.id.tv_content)
    AppCompatTextView tv_content;

    @BindView(R.id.tv_time2)
    AppCompatTextView tv_time2;

    @BindView(R.id.tv_sign)
    AppCompatTextView tv_sign;

    /**
     * Set from the "id" extra by ARouter.inject in afterViews; it is null before that and when the
     * extra is absent.
     */
    @Autowired(name = "id")
    String messageId;

    /**
     * Stores the given presenter through setPresenter.
     */
    @Override
    public void showData(MessageContract.MessagePresenter data) {
        setPresenter((MessageContract.MessagePresenter) data);
    }

    /**
     * Paging is fixed at page 1 with a page size of 10.
     */
    @Override
    public int getPageNum() {
        return 1;
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    protected void afterViews() {
        // Injection must come before the presenter is created, so getMessageId already returns the
        // routed id when loadMessageDetail runs.
        ARouter.getInstance().inject(this);

        setAppBar(mAppBar);
        // constructing the presenter binds it to this view
        new MessagePresenterImpl(this);

        // presenter has to be set by this point; only the constructor call above can have set it,
        // through showData and setPresenter.
        presenter.loadMessageDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the superclass has handled the result, it is also passed to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_message_detail;
    }

    @Override
    public void showMessages(List<Message.MessageBean> list) {
        hideLoading();
    }

    @Override
    public String getMessageId() {
        return messageId;
    }

    @Override
    public void showMessageDetail(MessageDetail detail) {
        // The same time string fills both tv_time and tv_time2.
        tv_title.setText(detail.getTitle());
        tv_content.setText(detail.getText());
        tv_sign.setText(detail.getSign());
        String time = detail.getTime();
        tv_time.setText(time);
        tv_time2.setText(time);
    }

    public void setPresenter(MessageContract.MessagePresenter presenter) {
        // The value goes through Preconditions.checkNotNull before it is stored.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void addSubscription(Disposable... disposable) {
        addDisposable(disposable);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Closes the progress dialog; msg is not displayed here.
     */
    @Override
    public void onError(String msg) {
        hideLoading();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
