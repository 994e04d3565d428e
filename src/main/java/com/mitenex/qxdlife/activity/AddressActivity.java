/*
 * Shows an address list screen filled with thirty sample entries. afterViews calls loadAddresses.
 * On its first call, loadAddresses builds the adapter, the linear layout manager and the
 * listeners; on later calls it only notifies the existing adapter. Each row shows a fixed sample
 * name, phone and address with the entry's text appended. The back button finishes the screen.
 */
package com.mitenex.qxdlife.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.juao.qxdpro.R;
import com.mitenex.common.adapter.ItemAdapter;
import com.mitenex.common.adapter.RecyclerViewHolder2;
import com.mitenex.common.activity.DelayLoadActivity;
import com.mitenex.common.statusbar.StatusBarUtil;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.mitenex.qxdlife.widget.ThrottleClickListener;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends DelayLoadActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_add_new_address)
    TextView mTvAddNewAddress;
    @BindView(R.id.recycler_address)
    SuperRecyclerView mRecyclerAddress;
    ItemAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_address;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightStatusBar(this);
        StatusBarUtil.applyLightStatusBar(this);
    }

    @Override
    protected void afterViews() {
        loadAddresses();

    }

    @OnClick({R.id.iv_back, R.id.tv_add_new_address})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    // Fills the list with placeholder entries
    private void loadAddresses() {
        // Every entry is the string "1", which convert appends to the sample name, phone and
        // address text, so all thirty rows look the same.
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            data.add("1");
        }
        // The list setup happens once; a later call only asks the existing adapter to redraw.
        if (adapter == null) {
            adapter = new ItemAdapter<String>(mContext, R.layout.item_mine_address, data) {
                @Override
                protected void convert(RecyclerViewHolder2 holder, String item, int position) {
                    // tv_name is resolved through com.daldario.R, while the other ids use the
                    // app's own R.
                    TextView tvName = holder.getView(com.daldario.R.id.tv_name);
                    TextView tvPhone = holder.getView(R.id.tv_phone);
                    TextView tvAddress = holder.getView(R.id.tv_address);
                    TextView tvEdit = holder.getView(R.id.tv_eidt);
                    tvName.setText("刘德华" + item);
                    tvPhone.setText("110 - " + item);
                    tvAddress.setText("示例省示例市示例区样板路1号" + item);

                    tvEdit.setOnClickListener(new ThrottleClickListener("点击 编辑") {
                        @Override
                        public void onThrottledClick(View v) {

                        }
                    });
                }
            };
            mRecyclerAddress.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerAddress.setAdapter(adapter);
            adapter.setOnItemClickListener((view, pos) -> {

            });
            mRecyclerAddress.setOnLoadMoreListener(new SuperRecyclerView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {

                }
            });
        } else
            adapter.notifyDataSetChanged();


    }

}
