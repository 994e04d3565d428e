/*
 * Lists the user's receiving addresses and lets them add, edit or delete one. When the list is
 * opened with a non-empty "tag" extra, tapping an item returns that address to the caller instead.
 * afterViews injects the tag, registers on EventBus, builds the adapter and starts the first load.
 * loadAddressList fetches the list, and showAddresses puts the result into the adapter.
 * Pull-to-refresh, load-more, a successful delete and a "change_address" event all call
 * loadAddressList again, and onDestroy unregisters from EventBus.
 */
package com.mitenex.qxdlife.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitenex.common.activity.BaseActivity;
import com.mitenex.common.adapter.ItemAdapter;
import com.mitenex.common.adapter.RecyclerViewHolder2;
import com.mitenex.common.image.ErrorMessages;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.util.ListUtil;
import com.mitenex.common.util.ScreenUtils;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.common.widget.AppBar;
import com.mitenex.common.widget.dialog.MessageDialog;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.mitenex.qxdlife.api.AddressApi;
import com.mitenex.qxdlife.model.MyAddress;
import com.mitenex.qxdlife.widget.ThrottleClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldario.R;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/app/addresslist", extras = 1)
public class MyArrdessActivity extends BaseActivity {

    @BindView(R.id.mAppBar) AppBar mAppBar;
    @BindView(com.juao.qxdpro.R.id.mSuperRecyclerView) SuperRecyclerView mSuperRecyclerView;
    private SmartRefreshLayout refreshLayout;//刷新组件
    /**
     * Filled by ARouter injection from the "tag" intent extra.
     */
    String tag; //非空时点击条目把选中的地址返回
    private ItemAdapter<MyAddress> adapter;//地址适配器
    private AddressApi addressService;//地址请求类
    private MessageDialog deleteDialog; //删除地址提示弹窗
    private int pageNum = 1;//当前页码
    private String type = "01";
    /**
     * Nothing in this class sets it to false, so every load clears the adapter before adding the
     * new items.
     */
    private boolean refreshing = true;//为true时先清空列表再添加数据
    private String typeCode = "01";

    @Override
    protected int getLayoutId() {
        return com.juao.qxdpro.R.layout.act_my_address;
    }

    @Override
    protected void afterViews() {

        setAppBar(mAppBar);
        // Injection happens here, before any item can be tapped, so tag is set by the time the
        // click handler checks it.
        ARouter.getInstance().inject(this);
        // Pairs with the unregister in onDestroy; onEvent receives the posted strings.
        EventBus.getDefault().register(this);
        mAppBar.addRightText("添加新地址", getResources().getColor(R.color.black), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ScreenUtils.isRapidClick()) {
                    NavigationHelper.navigateRoute("/app/editaddress");

                }

            }
        });
        refreshLayout = findViewById(com.juao.qxdpro.R.id.refreshLayout);
        mSuperRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        addressService = RetrofitClient.getInstance().create(AddressApi.class);

        adapter = new ItemAdapter<MyAddress>(this, com.juao.qxdpro.R.layout.item_mine_address) {
            @Override
            protected void convert(RecyclerViewHolder2 holder, final MyAddress address, int position) {

                //实现 编辑和删除
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A new dialog is built on every long press and stored in deleteDialog, so
                        // both buttons dismiss the most recent one.
                        deleteDialog = new MessageDialog(MyArrdessActivity.this).builder().setCancelable(true).setTitle("提示").setMessage("是否确定删除？")
                                .setPositiveButton("确定", new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        if (deleteDialog != null)
                                            deleteDialog.dismiss();
                                        deleteAddress(address.getId());
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        if (deleteDialog != null)
                                            deleteDialog.dismiss();
                                    }
                                });
                        deleteDialog.show();
                        return false;
                    }
                });

                //设置数据
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_phone = holder.getView(com.juao.qxdpro.R.id.tv_phone);
                TextView tv_address = holder.getView(com.juao.qxdpro.R.id.tv_address);
                TextView tv_eidt = holder.getView(com.juao.qxdpro.R.id.tv_eidt);
                tv_name.setText(address.getName());
                tv_phone.setText(address.getMobile());
                // The parts are joined with no separator: province "A", city "B", area "C" and
                // address "D" display as "ABCD".
                tv_address.setText(address.getProvince() + address.getCity() + address.getArea() + address.getAddress());
                //开始编辑
                tv_eidt.setOnClickListener(new ThrottleClickListener("点击 编辑") {

                    @Override
                    public void onThrottledClick(View v) {
                        //跳转至编辑页面
                        ARouter.getInstance().build("/app/editaddress").withParcelable("address",address).navigation();
                    }
                });
            }
        };

        mSuperRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            // In selection mode only, the tapped address goes back to the caller as "ADDRESS_DATA"
            // with RESULT_OK and the list closes; otherwise a tap does nothing here.
            if(!TextUtils.isEmpty(tag)){//选择确认订单的地址
                Intent intent = new Intent();
                intent.putExtra("ADDRESS_DATA",adapter.getItem(position));
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        loadAddressList();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum =  1;
                loadAddressList();
            }
        });

        // Load-more on the recycler itself is off; the load-more gesture comes from the refresh
        // layout's listener below.
        mSuperRecyclerView.setLoadMoreEnabled(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadAddressList();
            }
        });
    }

    /*** 地址列表发生变化 ，请求 通知 */
    @Subscribe
    public void onEvent(String stirng) {
        // Only the exact string "change_address" reloads; any other string posted on the bus is
        // ignored.
        if(TextUtils.equals("change_address",stirng)){
            pageNum = 1;
            loadAddressList();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /***
     * 获取地址列表数据
     */
    private void loadAddressList() {
        // Success and failure both end the refresh animation and close the progress dialog, so a
        // failed request does not leave either running.
        showProgressDialog();
        addressService.loadReceiveAddressList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    refreshLayout.finishRefresh();
                    dismissProgressDialog();
                    // Code 0 means success; any other code shows the server's message as a toast
                    // and leaves the list as it was.
                    if (result.code == 0) {
                       showAddresses(result.data);
                    } else {
                        //显示错误信息
                        ToastUtils.showToast(result.msg);
                    }
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    dismissProgressDialog();
                    //显示错误信息
                    ToastUtils.showToast(ErrorMessages.getErrorMessage(throwable));
                    Logger.error(throwable, throwable.getMessage());
                });
    }

    /***
     * 删除地址
     */
    private void deleteAddress(String id) {
        showProgressDialog();
        HashMap<String,String> params = new HashMap<>();
        params.put("id",id);
        addressService.removeReceiveAddress(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    dismissProgressDialog();
                    if (result.code == 0) {
                        ToastUtils.showToast("删除地址成功");
                        // After a successful delete, the whole list is fetched again rather than
                        // the row being removed locally.
                        loadAddressList();
                    } else {
                        //显示错误信息
                        ToastUtils.showToast(result.msg);
                    }
                }, throwable -> {
                    dismissProgressDialog();
                    //显示错误信息
                    ToastUtils.showToast(ErrorMessages.getErrorMessage(throwable));
                    Logger.error(throwable, throwable.getMessage());
                });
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
        // Every activity result is also forwarded to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void showAddresses(List<MyAddress> items) {
        dismissProgressDialog();
        // An empty or missing list shows the no-more-data footer; otherwise the footer is hidden.
        if (ListUtil.isEmpty(items)) {
            mSuperRecyclerView.showNoMoreData();
        } else {
            mSuperRecyclerView.hideNoMoreData();
        }
        // With refreshing true, the adapter is cleared before adding, so 3 old rows followed by a
        // response of 2 leave 2 rows, not 5.
        if (refreshing) {
            adapter.clear();
        }
        adapter.addAll(items);
        // If nothing is left after adding, the empty-state message is shown.
        if (adapter.isEmpty()) {
            showEmptyState();
        }
    }

    private void showEmptyState() {
        if (refreshing) {
            adapter.clear();
        }
        // The "暂无数据" message is shown only if the adapter is still empty after the optional clear.
        if (adapter.isEmpty()) {
            mSuperRecyclerView.showEmpty(0, "暂无数据");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
