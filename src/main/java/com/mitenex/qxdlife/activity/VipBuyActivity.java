/*
 * Lets the user buy a membership plan. The screen loads the plan list and shows it as horizontal
 * cards, highlighting the selected card and listing its benefits below. The user picks one of two
 * payment checkboxes, then submits; the server creates an order, and the returned PayInfo is
 * handed to PayUtil. The field id carries the selected plan throughout: it may come from the
 * launch intent, is reconciled with the loaded list, changes on each card tap, and is sent as
 * itemId. Payment results arrive as BaseResp events on the default EventBus, registered in
 * afterViews and unregistered in onDestroy.
 */
package com.mitenex.qxdlife.activity;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.juao.qxdpro.R;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.adapter.ItemAdapter;
import com.mitenex.common.adapter.RecyclerViewHolder2;
import com.mitenex.common.activity.BaseActivity;
import com.mitenex.common.listener.OnItemClickListener;
import com.mitenex.common.statusbar.StatusBarUtil;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.util.ListUtil;
import com.mitenex.common.util.ScreenUtils;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.widget.AgreementDialog;
import com.mitenex.qxdlife.api.MemberIntegralApi;
import com.mitenex.qxdlife.model.MemberModel;
import com.mitenex.qxdlife.model.PayInfo;
import com.mitenex.qxdlife.util.PayUtil;
import com.mitenex.qxdlife.widget.MemberItemView;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/app/buyvip")
public class VipBuyActivity extends BaseActivity {

	private RecyclerView recycleView;
	private ItemAdapter<MemberModel> memberAdapter;
	private AppCompatTextView tvId;
	private AppCompatTextView tvXieyi;
	private CheckBox aliCheckBox;
	private CheckBox wxCheckBox;
	/**
	 * Mirrors which payment checkbox is chosen, and the two checkbox listeners keep it in step.
	 * submitPayment reads the ali box directly rather than this field.
	 */
	private boolean payByAli = true;
	private CheckBox agreementCheckBox;
	private MemberIntegralApi memberIntegralApi;
	/**
	 * 商品id
	 */
	String id;
	/**
	 * Holds the plans from the last successful load and stays null until loadMembers succeeds. The
	 * click handler guards it with ListUtil.isEmpty, and showMemberDetail is only reached once it
	 * is set.
	 */
	private List<MemberModel> list;
	private LinearLayout llAllMember;
	private AppCompatTextView tvPayNow;
	private AppCompatTextView tvCardName;
	private AppCompatTextView tvAllPrice;
	private HorizontalScrollView scrollView;
	private RelativeLayout rl_title;
	private RelativeLayout rl_top;
	@BindView(R.id.ll_alipay)LinearLayout ll_alipay;
	@BindView(R.id.ll_wxpay)LinearLayout ll_wxpay;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_vip;
	}

	@Override
	protected void afterViews() {
		// inject must run first so that id holds the launch extra before loadMembers compares it
		// with the plan ids. register relies on the @Subscribe method onEvent below.
		ARouter.getInstance().inject(this);
		EventBus.getDefault().register(this);
		StatusBarUtil.setLightStatusBarMode(this, true);
		tvId = findViewById(R.id.tv_id);
		scrollView = findViewById(com.daldario.R.id.scrollView);
		rl_title = findViewById(R.id.rl_title);
		rl_top = findViewById(R.id.rl_top);
		tvXieyi = findViewById(R.id.tv_xieyi);
		tvXieyi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		//设置自定义toolbar的顶部margin 按照不同手机
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_title
				.getLayoutParams();
		// The title bar grows by the status bar height so that its 50dp of content sits below the
		// bar. For example, a 72px status bar at density 3 gives 72 + 150 = 222px.
		layoutParams.height = StatusBarUtil.getStatusBarHeight(this) + SmartUtil.dp2px(50f);
		rl_title.setLayoutParams(layoutParams);

		RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rl_top
				.getLayoutParams();
		// The top block gets the same status bar offset, with 10dp of space under it.
		layoutParams1.topMargin = StatusBarUtil.getStatusBarHeight(this) + SmartUtil.dp2px(10f);
		rl_top.setLayoutParams(layoutParams1);

		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VipBuyActivity.super.onBackPressed();
			}
		});
		((TextView) findViewById(R.id.tv_xieyi)).setText(Html.fromHtml(
				"<font color='#999999'>我已同意 </font>" +
						"<font color='#963DFE'>《全享订PLUS会员服务协议》</font>"));
		tvId.setText("ID " + BaseApplication.getCurrentUser().getId());
		memberIntegralApi = RetrofitClient.getInstance().create2(MemberIntegralApi.class);
		recycleView = findViewById(R.id.recycleview);
		aliCheckBox = findViewById(R.id.checkbox_ali);
		wxCheckBox = findViewById(R.id.checkbox_wx);
		tvCardName = findViewById(R.id.tv_card_name);
		tvAllPrice = findViewById(R.id.tv_all_price);
		llAllMember = findViewById(R.id.ll_all_member);
		agreementCheckBox = findViewById(R.id.checkbox_xieyi);
		tvPayNow = findViewById(R.id.tv_pay_now);
		tvPayNow.setOnClickListener(view -> {
			if (ScreenUtils.isRapidClick()) return;
			submitPayment();
		});
		findViewById(R.id.ll_alipay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ScreenUtils.isRapidClick()) return;
				aliCheckBox.setChecked(!aliCheckBox.isChecked());
			}
		});
		findViewById(R.id.ll_wxpay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ScreenUtils.isRapidClick()) return;
				wxCheckBox.setChecked(!wxCheckBox.isChecked());
			}
		});
		// This listener replaces the empty one set on the same view above; it opens the agreement
		// text in an AgreementDialog.
		findViewById(R.id.tv_xieyi).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ScreenUtils.isRapidClick()) return;
				new AgreementDialog(VipBuyActivity.this)
						.setAgreementText("全享订服务协议")
						.loadUrl("https://api-dev.vendor.example/agreement/hyxy.html")
						.setUrl(null, false)
						.show();
			}
		});
		aliCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The two listeners keep the boxes opposite. Checking ali sets payByAli true and
				// unchecks wx; the wx listener then sets payByAli = !false = true and calls
				// setChecked(true) on ali. ali is already checked, so no further callback fires.
				// Every other change settles the same way, so after any change exactly one box is
				// checked.
				payByAli = isChecked;
				wxCheckBox.setChecked(!payByAli);
			}
		});
		wxCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				payByAli = !isChecked;
				aliCheckBox.setChecked(payByAli);
			}
		});
		// The adapter must exist before loadMembers fills it.
		initMemberAdapter();
		loadMembers();
	}

	/**
	 * 提交支付信息
	 */
	private void submitPayment() {
		// The agreement box must be checked. Without it a toast is shown and no request is made.
		if (!agreementCheckBox.isChecked()) {
			ToastUtils.showToast("请勾选 “我已同意《全享订PLUS会员服务协议》”");
			return;
		}
		Map<String, String> map = new HashMap<>();
		map.put("itemId", id);
		// payType is "1" when the ali box is checked and "2" otherwise. startPay reads the channel
		// from this same map entry, so switching boxes while the request runs does not change how
		// the order is paid.
		map.put("payType", aliCheckBox.isChecked() ? "1" : "2");
		memberIntegralApi
				.createMemberOrder(map)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((result-> {
					// Only code 0 with non-null data starts payment. Other codes and errors end
					// here with no further step.
					if (result.code == 0 && result.data != null) {
						startPay((PayInfo) result.data, "1".equals(map.get("payType")));
					}
				}),throwable -> {});
	}

	private void startPay(PayInfo info, boolean payByAli) {
		PayUtil.pay(info, payByAli, this);
	}

	@Subscribe
	public void onEvent(BaseResp resp) {
		// A zero code is the only one that leaves the screen: it opens PayResultActivity and
		// finishes. -1 and -2 show a toast, and any other code is ignored.
		switch (resp.errCode) {
			case 0: //支付成功
				Log.d(TAG, "onResp: resp.errCode = 0   支付成功");
				start(PayResultActivity.class);
				finish();
				break;
			case -1: //支付错误
				Log.d(TAG, "onResp: resp.errCode = -1  支付错误");
				ToastUtils.showToast("支付错误");
				break;
			case -2: //用户取消
				Log.d(TAG, "onResp: resp.errCode = -2  用户取消");
				ToastUtils.showToast("用户取消");
				break;
		}
	}

	private void initMemberAdapter() {
		if (memberAdapter == null) {
			// The adapter is created only once, but the click listener below is set again on every
			// call.
			memberAdapter = new ItemAdapter<MemberModel>(this, R.layout.item_vip_buy) {
				@Override
				protected void convert(RecyclerViewHolder2 diyViewHolder, MemberModel item, int position) {
					LinearLayout cardview = diyViewHolder.getView(R.id.ll_vip);
					TextView tvTitle = diyViewHolder.getText(com.daldario.R.id.tv_title);
					TextView tvprice = diyViewHolder.getText(R.id.tv_price);
					TextView tvDetail = diyViewHolder.getText(R.id.tv_detail);
					tvTitle.setText(item.memberItem.name);
					// Prices are rounded for display: "29.9" shows 30 and "99.5" shows 100. A
					// price that is not a number throws here.
					tvprice.setText("" + Math.round(Float.parseFloat(item.memberItem.price)));
					// The card whose plan id equals the current id gets the selected background,
					// and every other card the unselected one. Redrawing after id changes
					// therefore moves the highlight.
					if (TextUtils.equals(item.memberItem.id,id)) {
						cardview.setBackground(BaseApplication.getInstance().getResources().getDrawable(R.drawable.bg_shape_selectvip));
					} else {
						cardview.setBackground(BaseApplication.getInstance().getResources().getDrawable(R.drawable.bg_vip_unselected));
					}
				}
			};
		}
		memberAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				if (!ListUtil.isEmpty(list)) {
					// Selecting a card updates id, refills the benefit panel and redraws every
					// card so the highlight follows. id is what submitPayment later sends as
					// itemId.
					id = list.get(position).memberItem.id;
					showMemberDetail(position);
					memberAdapter.notifyDataSetChanged();
				}
			}
		});
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recycleView.setLayoutManager(linearLayoutManager);
		recycleView.setAdapter(memberAdapter);
	}

	private void loadMembers() {
		// The progress dialog is dismissed at the start of the success callback.
		showProgressDialog();
		memberIntegralApi.loadMemberList()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((result) -> {
					dismissProgressDialog();
					// A non-zero code or an empty list leaves the screen with no plans and id
					// unchanged.
					if (result.code == 0 && !ListUtil.isEmpty(result.data)) {
						list = result.data;
						memberAdapter.addAll(result.data);
						// Keeps the plan passed in the launch intent if it is in the list: for id
						// "7" and plan ids "3","7", index 1 is shown. If id is null or not found,
						// the loop ends without returning, and the first plan is selected and its
						// id stored.
						for (int i = 0; i < list.size(); i++) {
							if (TextUtils.equals(list.get(i).memberItem.id, id)) {
								showMemberDetail(i);
								id = list.get(i).memberItem.id;
								return;
							}
						}
						id = list.get(0).memberItem.id;
						showMemberDetail(0);
					}
				}, (e) -> {
				});
	}

	/**
	 * 显示会员信息
	 *
	 * @param position
	 */
	private void showMemberDetail(int position) {
		// Clears the previous plan's benefit rows and scrolls back to the start before adding new
		// ones. A position past the end of the list leaves the panel empty.
		llAllMember.removeAllViews();
		scrollView.scrollTo(0, 0);
		if (list.size() > position) {
			MemberModel memberModel = list.get(position);
			tvCardName.setText(memberModel.memberItem.unitStr + "卡");
			tvAllPrice.setText("" + Math.round(Float.parseFloat(memberModel.memberItem.price)));
			for (MemberModel.MemberBenefit memberBenefit : memberModel.memberBenefit) {
				// Adds one row per benefit, filling its title and icon through the row's own child
				// views.
				MemberItemView memberItemView = new MemberItemView(this, 0);
				AppCompatImageView iconmember = memberItemView.findViewById(R.id.iv_icon_member);
				AppCompatTextView tvTitle = memberItemView.findViewById(R.id.tv_title_member);
				tvTitle.setText(memberBenefit.title);
				// Icon path is relative; loadImage joins it onto the bucket base URL.
				ImageLoader.loadImage(this,memberBenefit.icon,iconmember);
				llAllMember.addView(memberItemView);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Unregistering here matches the register in afterViews, so the finished activity stops
		// receiving payment events.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
