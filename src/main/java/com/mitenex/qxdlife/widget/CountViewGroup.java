/*
 * Quantity stepper view with a minus area and an add area around a count label. Taps are forwarded
 * to an OnCountClickListener, which decides the new value. The view keeps no count of its own, so
 * the owner must call setGroupCount to show each change.
 */
package com.mitenex.qxdlife.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.juao.qxdpro.R;

public class CountViewGroup extends RelativeLayout {
    ConstraintLayout minusLayout;
    TextView countView;
    ConstraintLayout addLayout;
    /**
     * Public and also settable through setOnCountClick; taps on either area are ignored while it
     * is null.
     */
    public OnCountClickListener listener;

    public void setOnCountClick(OnCountClickListener listener) {
        this.listener = listener;
    }

    public CountViewGroup(Context context) {
        this(context, null);
    }

    public CountViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_count_viewgroup, this);
        minusLayout = findViewById(R.id.cl_group_minus);
        countView = findViewById(R.id.tv_group_count);
        addLayout = findViewById(R.id.cl_group_add);
        minusLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMinusClick();
                }
            }
        });

        addLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onAddClick();
            }
        });
    }

    public void setGroupCount(int count) {
        // Shows the int as decimal text, so 3 becomes "3". Negative or very large values are shown
        // as given, with no range check.
        countView.setText(count+"");
    }

    public interface OnCountClickListener {
        void onAddClick();
        void onMinusClick();
    }
}
