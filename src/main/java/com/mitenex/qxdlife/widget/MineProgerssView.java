/*
 * Draws a horizontal percentage bar from three children of an inflated layout: a filled part, the
 * unfilled rest, and a round thumb at the boundary between them. The start value comes from the
 * first styled attribute. setProgress only stores the value and asks for a new layout pass.
 * onLayout then lets the RelativeLayout place the children and overrides their bounds by hand, so
 * their positions come from the current width and progress rather than from the XML.
 */
package com.mitenex.qxdlife.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.juao.qxdpro.R;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.qxdlife.AppStyleables;
import com.mitenex.qxdlife.util.DisplayUtil;

public class MineProgerssView extends RelativeLayout {

    private ImageView progressImage, thumbImage;
    private View progressBgView;
    /**
     * Percentage of the width that is filled; onLayout scales it by width / 100, so 0 to 100 spans
     * the whole bar.
     */
    int progress;

    public MineProgerssView(Context context) {
        this(context, null);
    }

    public MineProgerssView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineProgerssView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, AppStyleables.AnchorViewStyleable.MineProgerssView);
        progress = ta.getInt(0, 0);
        ta.recycle(); // 最后的时候一定要释放资源

        View view = LayoutInflater.from(context).inflate(R.layout.view_progress, this);
        progressImage = view.findViewById(R.id.iv_progress);
        thumbImage = view.findViewById(R.id.iv_thumb);
        progressBgView = view.findViewById(R.id.iv_progress_bg);

        // Goes through setProgress so the initial attribute value takes the same requestLayout
        // path as later updates.
        setProgress(progress);
    }


    public void setProgress(int progress) {
        this.progress = progress;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The super call runs first, and the manual layout calls below then replace the positions
        // it gave the three children.
        super.onLayout(changed, l, t, r, b);

        int parentWidth = getMeasuredWidth();
        int parentHeight = getMeasuredHeight();

        // For a 1000 px wide view this is 10 px per percent, so progress 30 gives a progressWidth
        // of 300.
        float perWidth = parentWidth / 100f;  // 每一项的宽度

        int progressHeight = DisplayUtil.dipToPx(5);
        int thumbHeight = DisplayUtil.dipToPx(16); // 缩略图的宽高
        int thumbWidth = DisplayUtil.dipToPx(16);

        int halfParentHeight = parentHeight / 2;
        int halfProgressHeight = progressHeight / 2;
        int halfThumbHeight = thumbHeight / 2;

        // The bar and the thumb are both centred vertically: with a 60 px tall view and a 15 px
        // bar, the bar top is 30 - 7 = 23.
        int beginProgressTop = (halfParentHeight - halfProgressHeight);
        int beginThumbTop = (halfParentHeight - halfThumbHeight);

        int progressWidth = (int) (progress * perWidth);

        Logger.log("------------------------------------------------");
        Logger.log("parentWidth = " + parentWidth);
        Logger.log("parentHeight = " + parentHeight);
        Logger.log("perWidth = " + perWidth);

        Logger.log("progressHeight = " + progressHeight);

        Logger.log("thumbHeight = " + thumbHeight);
        Logger.log("thumbWidth = " + thumbWidth);

        Logger.log("halfParentHeight = " + halfParentHeight);
        Logger.log("halfProgressHeight = " + halfProgressHeight);
        Logger.log("halfThumbHeight = " + halfThumbHeight);

        Logger.log("beginProgressTop = " + beginProgressTop);

        Logger.log("beginThumbTop = " + beginThumbTop);
        Logger.log("progressWidth = " + progressWidth);
        Logger.log("------------------------------------------------");

        // 进度条
        progressImage.layout(0, beginProgressTop, progressWidth, beginProgressTop + progressHeight);
        // 背景条
        progressBgView.layout(progressWidth, beginProgressTop, parentWidth, beginProgressTop + progressHeight);

        // 中间的圆点
        int left = progressWidth - halfThumbHeight;
        // The thumb is centred on the fill boundary; with a 48 px thumb and a progressWidth of
        // 300, it spans 276 to 324.
        int right = progressWidth + halfThumbHeight;

        // 进度条为0时
        if (left <= 0) {
            left = 0;
            right = thumbWidth;
        }

        // This also pins the thumb to the left edge when its right edge would not pass the thumb
        // width, which can happen by one pixel when halving an odd thumb size rounds down.
        if (right <= thumbWidth) {
            left = 0;
            right = thumbWidth;
        }

        // At the far end the thumb is pinned to the right edge instead: progress 100 on a 1000 px
        // view gives a right of 1024, which becomes 952 to 1000.
        if (right >= parentWidth) {
            left = parentWidth - thumbWidth;
            right = parentWidth;
        }

        // 百分百
        if (left >= parentWidth) {
            left = parentWidth - thumbWidth;
            right = parentWidth;
        }
        // Uses the clamped left and right, with the same vertical centring as the bar.
        thumbImage.layout(left, beginThumbTop, right, beginThumbTop + thumbHeight);


        Logger.log("Progress " + 0 + "/ " + beginProgressTop + "/ " + progressWidth + " / " + (beginProgressTop + progressHeight));
        Logger.log("bg " + progressWidth + " / " + beginProgressTop + " / " + parentWidth + " / " + (beginProgressTop + progressHeight));
        Logger.log("thumb " + left + " / " + beginThumbTop + " / " + right + " / " + (beginThumbTop + thumbHeight));
    }
}
