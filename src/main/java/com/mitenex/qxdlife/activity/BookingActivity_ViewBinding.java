/*
 * Wires a BookingActivity's fields and click handling to the views of an already inflated layout,
 * and undoes that wiring on request. The constructor looks up each required view by resource ID in
 * source, casts it to the field's type and stores it on target. For ten clickable views it also
 * installs a debouncing listener whose doClick forwards to target.onClick, so that one method must
 * tell the views apart by the View it receives. unbind may run only once, after construction: it
 * clears the target's view fields, detaches every listener it installed, then drops target.
 */
package com.mitenex.qxdlife.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.juao.qxdpro.R;
import com.mitenex.common.widget.tagflowlayout.TagFlowLayout;

/**
 * T lets the same binding serve BookingActivity or any subclass, since it only touches the fields
 * and onClick that BookingActivity declares.
 */
public class BookingActivity_ViewBinding <T extends BookingActivity> implements Unbinder {

    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Each of these keeps a clickable view whose listener the constructor set, so unbind can
     * remove that listener without looking the view up again; the two for tv_pro_detail and
     * tv_pro_tips have no matching field on target.
     */
    private View ivBackView;
    private View ivMinusView;
    private View ivPlusView;
    private View clAddressView;
    private View viewAlipayView;
    private View viewWechatView;
    private View ivCheckView;
    private View tvOrderSubmitView;
    private View tvProDetailView;
    private View tvProTipsView;

    public BookingActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is absent from source or the view is not a
        // TextView; the quoted text only names the field in that error message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvTitle'", TextView.class);
        View view;
        // Clickable views are first found untyped so that one View can be cast into the target
        // field and also kept locally for detaching its listener in unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, then calls doClick; every bound view forwards to the single target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mFlBookingServices = Utils.findRequiredViewAsType(source, R.id.fl_booking_services, "field 'mFlBookingServices'", TagFlowLayout.class);

        target.mTvShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'mTvShopTitle'", TextView.class);
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        target.mTvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'mTvProductTitle'", TextView.class);
        target.mTvProductDes = Utils.findRequiredViewAsType(source, R.id.tv_product_des, "field 'mTvProductDes'", TextView.class);
        target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvProductPrice'", TextView.class);
        target.mTvBookCount = Utils.findRequiredViewAsType(source, R.id.tv_bookding_count, "field 'mTvBookCount'", TextView.class);

        // The minus and plus images both route to onClick, which receives the tapped view and must
        // branch on its ID.
        view = Utils.findRequiredView(source, R.id.iv_minus, "field 'mIvMinus' and method 'onClick'");
        target.mIvMinus = Utils.castView(view, R.id.iv_minus, "field 'mIvMinus'", ImageView.class);
        ivMinusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_plus, "field 'mIvPlus' and method 'onClick'");
        target.mIvPlus = Utils.castView(view, R.id.iv_plus, "field 'mIvPlus'", ImageView.class);
        ivPlusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        target.mClContactsAndPhone = Utils.findRequiredViewAsType(source, R.id.cl_subscriber_info, "field 'mClContactsAndPhone'", ConstraintLayout.class);
        target.mTvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'mTvInfoTitle'", TextView.class);
        target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
        // The address container is bound both as a field and as a click source, unlike the
        // contacts container above, which only becomes a field.
        view = Utils.findRequiredView(source, R.id.cl_subscriber_address, "field 'mClContactsAddress' and method 'onClick'");
        target.mClContactsAddress = Utils.castView(view, R.id.cl_subscriber_address, "field 'mClContactsAddress'", ConstraintLayout.class);
        clAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        target.mIvAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'mIvAlipay'", CheckBox.class);
        target.mIvWechatPay = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay, "field 'mIvWechatPay'", CheckBox.class);
        // The two payment rows are kept as plain View, so no cast is made; the CheckBox fields
        // above are separate IDs bound without listeners.
        view = Utils.findRequiredView(source, R.id.view_alipay, "field 'mAliPay' and method 'onClick'");
        target.mAliPay = view;
        viewAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_wechat, "field 'mWeChat' and method 'onClick'");
        target.mWeChat = view;
        viewWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // ImageView has no checked state of its own, so whatever this check tracks must be held by
        // target.
        view = Utils.findRequiredView(source, R.id.iv_check, "field 'mIvProtocolCheck' and method 'onClick'");
        target.mIvProtocolCheck = Utils.castView(view, R.id.iv_check, "field 'mIvProtocolCheck'", ImageView.class);
        ivCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_order_submit, "field 'mTvOrderSubmit' and method 'onClick'");
        target.mTvOrderSubmit = Utils.castView(view, R.id.tv_order_submit, "field 'mTvOrderSubmit'", TextView.class);
        tvOrderSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mTvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'mTvNamePhone'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);

        // These two views are looked up only to attach a listener; target gets no reference to
        // them, and the message names just the method.
        view = Utils.findRequiredView(source, R.id.tv_pro_detail, "method 'onClick'");
        tvProDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pro_tips, "method 'onClick'");
        tvProTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Order is fields first, then listeners, then target; after this the binding holds no views.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws rather than dereferencing the cleared
        // listener fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mIvBack = null;
        target.mFlBookingServices = null;

        target.mTvShopTitle = null;
        target.mIvPic = null;
        target.mTvProductTitle = null;
        target.mTvProductDes = null;
        target.mTvProductPrice = null;
        target.mTvBookCount = null;
        target.mIvMinus = null;
        target.mIvPlus = null;

        target.mClContactsAndPhone = null;
        target.mTvInfoTitle = null;
        target.mLlInfo = null;
        target.mClContactsAddress = null;

        target.mIvAlipay = null;
        target.mIvWechatPay = null;
        target.mAliPay = null;
        target.mWeChat = null;
        target.mIvProtocolCheck = null;
        target.mTvOrderPrice = null;
        target.mTvOrderSubmit = null;
        target.mTvNamePhone = null;
        target.mTvAddress = null;

        // Each anonymous listener captures target, so setting it to null breaks the link from the
        // view back to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivMinusView.setOnClickListener(null);
        ivMinusView = null;

        ivPlusView.setOnClickListener(null);
        ivPlusView = null;

        clAddressView.setOnClickListener(null);
        clAddressView = null;

        viewAlipayView.setOnClickListener(null);
        viewAlipayView = null;

        viewWechatView.setOnClickListener(null);
        viewWechatView = null;

        ivCheckView.setOnClickListener(null);
        ivCheckView = null;

        tvOrderSubmitView.setOnClickListener(null);
        tvOrderSubmitView = null;

        tvProDetailView.setOnClickListener(null);
        tvProDetailView = null;
        tvProTipsView.setOnClickListener(null);
        tvProTipsView = null;

        // Clearing target last is what makes a repeated unbind fail at the check above.
        this.target = null;
    }
}
