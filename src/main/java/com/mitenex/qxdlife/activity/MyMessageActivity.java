/*
 * Shows messages in a paged list split into two tabs tagged "01" and "02". Results come back
 * through showMessages or onError, and the view exposes the type, the page number and a page size
 * of 10 through the contract. Three fields shared by all callbacks steer paging: type picks the
 * tab, pageNum the page, and refreshing decides whether a result replaces the list or is appended.
 * Load-more advances the page, while reload and tab changes go back to page 1.
 */
package com.mitenex.qxdlife.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.juao.qxdpro.R;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.adapter.ItemAdapter;
import com.mitenex.common.adapter.RecyclerViewHolder2;
import com.mitenex.common.activity.BaseActivity;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.util.DateUtil;
import com.mitenex.common.util.ListUtil;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.widget.AppBar;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.mitenex.qxdlife.contract.message.MessageContract;
import com.mitenex.qxdlife.contract.message.MessagePresenterImpl;
import com.mitenex.qxdlife.model.Message;
import com.mitenex.qxdlife.model.MessageDetail;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.List;

/**
 * 我的消息
 */

@Route(path = "/app/mymessage", extras = 1)
public class MyMessageActivity extends BaseActivity implements MessageContract.MessageView {

    /**
     * Built in afterViews; it holds the rows gathered across pages until a refresh clears them.
     */
    private ItemAdapter<Message.MessageBean> adapter;
    private MessageContract.MessagePresenter presenter;

    @BindView(R.id.mAppBar)
    AppBar mAppBar;

    @BindView(R.id.mSuperRecyclerView)
    SuperRecyclerView mSuperRecyclerView;

    @BindView(R.id.tab)
    TabLayout tab;

    private String[] tabTitles = new String[]{"昨日签到", "今日签到", "明日签到", "系统通知"};
    private int pageNum = 1;
    /**
     * Tag of the selected tab, "01" or "02"; it is passed to loadMessages and returned by getType.
     */
    private String type = "01";

    /**
     * True when the next result should replace the list (first load, reload, tab change), false
     * for load-more, where results are appended.
     */
    private boolean refreshing = true;
    private String defaultType = "01";


    @Override
    public void showData(MessageContract.MessagePresenter p) {
        //绑定presenter
        setPresenter((MessageContract.MessagePresenter) p);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_message;
    }

    @Override
    protected void afterViews() {
        setAppBar(mAppBar);


        // onTabSelected sends the tag, not the text, as the message type, so any added tab needs a
        // non-null String tag or the cast or requireType fails.
        tab.addTab(tab.newTab().setText("通知").setTag("01"));
        tab.addTab(tab.newTab().setText("互动").setTag("02"));

        mSuperRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemAdapter<Message.MessageBean>(this, R.layout.item_new2message) {
            @Override
            protected void convert(RecyclerViewHolder2 holder, Message.MessageBean item, int position) {
                // getTime is used as milliseconds since the epoch, which is what the Date
                // constructor expects.
                Date date = new Date(item.getTime());

                holder.getText(R.id.tv_message_time).setText(DateUtil.formatDate(date));
                holder.getText(R.id.tv_message_title).setText(item.getTitle());
                // Icons are stored as paths that are appended to CommonConfig.ossBucketUrl.
                ImageLoader.loadActivityImage(MyMessageActivity.this, CommonConfig.ossBucketUrl + item.getIcon(), holder.getImage(R.id.iv_message_icon));
            }
        };
        mSuperRecyclerView.setAdapter(adapter);
        // Only rows with a non-empty url react to a tap; the url is parsed and routed through
        // NavigationHelper.
        adapter.setOnItemClickListener((view, position) -> {
            if (!TextUtils.isEmpty(adapter.getItem(position).getUrl())){
                NavigationHelper.handleUri(Uri.parse(adapter.getItem(position).getUrl()), false);
                return;
            }
        });

        mSuperRecyclerView.setLoadMoreEnabled(true);
        // refreshing=false keeps the current rows, and pageNum moves on, e.g. from 1 to 2, before
        // the request starts, so getPageNum already reports the next page.
        mSuperRecyclerView.setOnLoadMoreListener(new SuperRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                refreshing = false;
                pageNum += 1;
                presenter.loadMessages(getType());
            }
        });
        // Reload starts over at page 1 and replaces the list.
        mSuperRecyclerView.setOnReloadListener(new SuperRecyclerView.OnReloadListener() {
            @Override
            public void onReload(View view) {
                refreshing = true;
                pageNum = 1;
                presenter.loadMessages(getType());
            }
        });

        //初始化下resenter  要不绑定presenter找不到
        new MessagePresenterImpl(this);

        // presenter is assigned only through showData/setPresenter. This call relies on the
        // constructor above having set it, or it throws NullPointerException.
        presenter.loadMessages(type);

        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Paging restarts from page 1 for the new type, with load-more switched back on.
                type = (String) tab.getTag();
                requireType(type);
                refreshing = true;
                pageNum = 1;
                mSuperRecyclerView.setLoadMoreEnabled(true);
                presenter.loadMessages(type);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Throws NullPointerException when type is null; the value itself is not used.
     */
    private void requireType(String type) {
        // Fails fast on a null type
        type.getClass();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Every result goes to the base class and also to UMShareAPI.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showMessages(List<Message.MessageBean> data) {
        hideLoading();
        if (ListUtil.isEmpty(data)) {
            mSuperRecyclerView.setNoMore();
        } else {
            mSuperRecyclerView.loadMoreComplete();
        }
        if (refreshing) {
            adapter.clear();
        }
        adapter.addAll(data);
        if (adapter.isEmpty()) {
            showEmptyView();
        }
    }

    private void showEmptyView() {
        if (refreshing) {
            adapter.clear();
        }
        if (adapter.isEmpty()) {
            mSuperRecyclerView.showEmpty(0, "暂无数据");
        }
    }

    public String  getType(){
        return type;
    }

    @Override
    public String getMessageId() {
        return null;
    }
    @Override
    public int getPageSize() {
        return 10;
    }
    @Override
    public int getPageNum() {
        return pageNum;
    }

    @Override
    public void showMessageDetail(MessageDetail data) {
    }

    public void setPresenter(MessageContract.MessagePresenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void addSubscription(Disposable... ds) {
        addDisposable(ds);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String msg) {
        hideLoading();
        if (refreshing) {
            adapter.clear();
        }
        if (adapter.isEmpty()) {
            mSuperRecyclerView.showError();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
