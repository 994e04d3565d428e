/*
 * Shows an arrow icon that flips between open and closed each time its inflated container is
 * tapped, and reports the change through a listener. The start state comes from the first styled
 * attribute and defaults to open. The click handler keeps isOpen and the icon in step.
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
import com.mitenex.qxdlife.AppStyleables;

public class OpenAndClosedArrowView extends RelativeLayout {

    /**
     * The current state; it is read before the toggle, so the listener sees the value from before
     * the click.
     */
    private boolean isOpen;
    RelativeLayout openCloseParent;
    ImageView arrowImage;

    public OnOpenAndClosedListener listener;

    public void setOpenAndClosedListener(OnOpenAndClosedListener listener) {
        this.listener = listener;
    }

    public interface OnOpenAndClosedListener {
        public void onOpenStateChanged(boolean isOpen);
    }

    public OpenAndClosedArrowView(Context context) {
        this(context, null);
    }

    public OpenAndClosedArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OpenAndClosedArrowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }


    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, AppStyleables.AnchorViewStyleable.OpenAndClosedArrowView);
        isOpen = ta.getBoolean(0, true);

        ta.recycle(); // 最后的时候一定要释放资源

        // Inflation happens here, after the attribute is read, because initView draws the icon
        // from isOpen.
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_open_close_parent, this);
        openCloseParent = findViewById(R.id.rl_open_close_parent);
        // The arrow id comes from the com.daldario R class and must exist in the inflated layout.
        arrowImage = findViewById(com.daldario.R.id.image);

        setOpenState(isOpen);

        bindClickListener();

    }

    private void bindClickListener() {
        openCloseParent.setOnClickListener(new ThrottleClickListener("展开、关闭") {
            @Override
            public void onThrottledClick(View v) {
                // Without a listener, a tap changes nothing: neither isOpen nor the icon is
                // toggled. Otherwise the callback gets the old state (for example true when going
                // from open to closed), and then the icon is redrawn for the flipped value.
                if (listener != null) {
                    listener.onOpenStateChanged(isOpen);

                    setOpenState(isOpen = !isOpen);
                }
            }
        });
    }


    /**
     * Only swaps the drawable and does not touch isOpen, so callers have to keep the field in step
     * themselves.
     */
    private void setOpenState(boolean isOpened) {
        arrowImage.setImageResource(isOpened ? R.mipmap.icon_open : R.mipmap.icon_closed);
    }
}
