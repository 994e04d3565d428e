// Stand-in for the MarqueeView library's view (com.sunfusheng.marqueeview.MarqueeView), which no
// registry serves: it shows a list of texts one line at a time, each sliding up in turn.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {
    private static final int INTERVAL_MS = 3000;
    private static final int ANIM_MS = 500;
    private final List<String> messages = new ArrayList<>();

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL_MS);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /** Shows the texts in turn, starting again from the first after the last. */
    public void startWithList(List<String> list) {
        stopFlipping();
        removeAllViews();
        messages.clear();
        if (list != null) {
            messages.addAll(list);
        }
        for (String message : messages) {
            TextView text = new TextView(getContext());
            text.setText(message);
            text.setSingleLine(true);
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setTextColor(0xFF333333);
            text.setTextSize(13);
            addView(text);
        }
        if (messages.size() > 1) {
            startFlipping();
        }
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_MS);
        return animation;
    }
}
