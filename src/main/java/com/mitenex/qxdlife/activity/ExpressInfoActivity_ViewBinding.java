/*
 * Binds ExpressInfoActivity's ten view fields from its inflated layout and releases them once
 * through unbind. It installs no listeners, because the activity sets its own click handling for
 * back and evaluate after binding. So unbind only nulls the fields before dropping target.
 */
package com.mitenex.qxdlife.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.juao.qxdpro.R;

public class ExpressInfoActivity_ViewBinding <T extends ExpressInfoActivity> implements Unbinder {

    protected T target;

    public ExpressInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup is required: a missing ID or a view of another type throws, so the layout
        // must define all ten, including the empty-state container.
        target.tv_header_title = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tv_header_title'", TextView.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.mTvShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'mTvShopTitle'", TextView.class);
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        target.mTvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'mTvProductTitle'", TextView.class);
        target.mTvExpressCom = Utils.findRequiredViewAsType(source, R.id.tv_express_com, "field 'mTvExpressCom'", TextView.class);
        target.mTvExpressNo = Utils.findRequiredViewAsType(source, R.id.tv_express_no, "field 'mTvExpressNo'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mClNoneExpressInfo = Utils.findRequiredViewAsType(source, R.id.cl_none_express_info, "field 'mClNoneExpressInfo'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because the first one leaves target null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_header_title = null;
        target.tv_right = null;
        target.iv_back = null;
        target.mTvShopTitle = null;
        target.mIvPic = null;
        target.mTvProductTitle = null;
        target.mTvExpressCom = null;
        target.mTvExpressNo = null;
        target.mTvAddress = null;
        target.mClNoneExpressInfo = null;


        this.target = null;
    }
}
