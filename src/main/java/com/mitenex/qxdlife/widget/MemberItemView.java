/*
 * Inflates a member item layout and forces its width to a quarter of the screen after a padding
 * given in dp is subtracted, so four items fit side by side.
 */
package com.mitenex.qxdlife.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.juao.qxdpro.R;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.util.ScreenUtils;

public class MemberItemView extends LinearLayout{
	private int paddingDp;

	public MemberItemView(Context context,int padding) {
		super(context);
		this.paddingDp=padding;
		inflateLayout(context);
	}

	private void inflateLayout(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_memberitem, this);
		initEvents();
	}

	private void initEvents() {

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		//根据屏幕宽度来计算每项的宽度，高度保持测量值
		int childCount = getChildCount();
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// The parent's width constraint is ignored here. With a 1080 px screen and a padding that
		// converts to 72 px, the width is (1080 - 72) / 4 = 252 px, while the measured height is
		// kept.
		int desiredWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance())- com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(paddingDp))/4;
		setMeasuredDimension(desiredWidth, height);

	}


}
