/*
 * A vertical placeholder panel that setEmptyView switches among hidden, loading, no-data and
 * network-error states. Its children are inflated once in the constructor, and it starts hidden.
 * The current state also decides what a tap does. onClick forwards taps to the listener only in
 * error states, and in state 3 it first checks connectivity, opening network settings when there
 * is none.
 */
package com.mitenex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.mitenex.common.AppResources;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.util.NetworkSettings;
import com.mitenex.common.util.NetworkUtil;

/**
 * 占位内容视图
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {
    private ProgressWheel progressWheel;
    private ImageView iconView;
    private TextView messageView;
    private TextView reloadButton;
    private OnClickListener emptyClickListener;

    /**
     * Set true only by the error states (3 and default); gates every tap in onClick.
     */
    private boolean retryEnabled = false;
    /**
     * Last state passed to setEmptyView. It starts at 0, matching the GONE set in the constructor,
     * so a first call with 0 is skipped.
     */
    private int emptyState = 0;

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true places the inflated children directly in this view, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.layout_empty_view, this, true);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);

        progressWheel = findViewById(AppResources.IdRes.base_progress_wheel);
        iconView = findViewById(AppResources.IdRes.base_iv_empty);
        messageView = findViewById(AppResources.IdRes.base_tv_empty_message);
        reloadButton = findViewById(AppResources.IdRes.btn_reload);

        // The whole panel is the click target; onClick decides whether a tap does anything.
        setOnClickListener(this);
        setVisibility(GONE);
    }

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    public void onClick(View view) {
        if (retryEnabled) {
            // State 3 without a network opens settings instead of retrying; the default error
            // state retries without checking.
            if (emptyState == 3) {
                if (NetworkUtil.isNetworkAvailable(getContext())) {
                    if (emptyClickListener != null) {
                        emptyClickListener.onClick(view);
                    }
                } else {
                    NetworkSettings.openSettings(getContext());
                }
            } else if (emptyClickListener != null) {
                emptyClickListener.onClick(view);
            }
        }
    }

    public void setEmptyClickListener(OnClickListener onClickListener) {
        emptyClickListener = onClickListener;
    }

    public void setEmptyView(int type) {
        // Repeating the current state returns early, so the image is not reloaded and visibilities
        // are not reset.
        if (emptyState == type) {
            return;
        }

        switch (type) {
            case 0:
                retryEnabled = false;
                // State 0 hides the panel but leaves other children as they were, which is why
                // each visible state sets every child again.
                iconView.setImageDrawable(null);
                setVisibility(GONE);
                break;

            case 1:
                retryEnabled = false;
                setVisibility(VISIBLE);
                iconView.setImageDrawable(null);
                iconView.setVisibility(View.GONE);
                reloadButton.setVisibility(GONE);
                messageView.setText("\u52a0\u8f7d\u4e2d...");
                progressWheel.setVisibility(View.VISIBLE);
                break;

            case 2:
                setVisibility(VISIBLE);
                progressWheel.setVisibility(GONE);
                iconView.setVisibility(VISIBLE);

                messageView.setText("\u6682\u65e0\u6570\u636e");
                // Loaded with the application instance from BaseApplication rather than this
                // view's context.
                ImageLoader.loadGifImage(BaseApplication.getInstance(), AppResources.DrawableRes.common_no_data, iconView);
                reloadButton.setVisibility(GONE);
                retryEnabled = false;
                break;

            case 3:
                setVisibility(VISIBLE);
                progressWheel.setVisibility(GONE);
                iconView.setVisibility(VISIBLE);

                messageView.setText("\u7f51\u7edc\u52a0\u8f7d\u5931\u8d25\n\u8bf7\u5237\u65b0\u6216\u68c0\u67e5\u7f51\u7edc");
                ImageLoader.loadGifImage(BaseApplication.getInstance(), AppResources.DrawableRes.common_net_error, iconView);
                reloadButton.setVisibility(VISIBLE);
                retryEnabled = true;
                break;

            // Any other type, negative or above 3, gets the same display as 3 but skips the
            // connectivity check in onClick.
            default:
                setVisibility(VISIBLE);
                progressWheel.setVisibility(GONE);
                iconView.setVisibility(VISIBLE);

                messageView.setText("\u7f51\u7edc\u52a0\u8f7d\u5931\u8d25\n\u8bf7\u5237\u65b0\u6216\u68c0\u67e5\u7f51\u7edc");
                ImageLoader.loadGifImage(BaseApplication.getInstance(), AppResources.DrawableRes.common_net_error, iconView);
                reloadButton.setVisibility(VISIBLE);
                retryEnabled = true;
                break;
        }
        emptyState = type;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
