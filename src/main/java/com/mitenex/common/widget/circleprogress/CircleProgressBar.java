/*
 * Draws a grey full ring and, over it, a round-capped arc whose sweep is the progress share of 360
 * degrees. setProgress clamps the value into 0..100 and asks for a redraw.
 */
package com.mitenex.common.widget.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress (0 to 100).
 */
public class CircleProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke width is 4dp converted to pixels for the screen density.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(0xFFE0E0E0);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFF5A1F);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped; for example, 150 becomes 100 and −5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bounds are inset by half the stroke width, because a stroke is centred on the oval's
        // edge and would otherwise be cut off at the view's edges.
        float inset = ringPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(bounds, ringPaint);
        // The arc starts at −90 degrees, which is 12 o'clock, and sweeps clockwise. For example, a
        // progress of 25 gives 360 × 25 / 100 = 90 degrees, which reaches 3 o'clock.
        canvas.drawArc(bounds, -90, 360f * progress / 100, false, progressPaint);
    }
}
