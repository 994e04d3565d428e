/*
 * Holds a single matrix that first fits the drawable into the view and then takes the pinch zooms
 * and one-finger drags applied on top of that fit. Whenever the drawable or the view size changes,
 * the matrix is rebuilt and the zoom goes back to 1. After every zoom or drag, keepInside pulls
 * the picture back within the view's edges.
 */
package com.mitenex.common.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An ImageView whose picture starts fitted to the view and can be zoomed with two fingers
 * (1x to 4x) and dragged while zoomed; it is kept from leaving the view's edges.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * The zoom relative to the fitted picture, kept between 1 and MAX_SCALE; a value of 1 means
     * the picture is shown as fitted.
     */
    private float scale = 1f;
    private float lastX, lastY;
    private boolean dragging;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The clamp works on the total zoom rather than on the step. For example, scale
                // 3.5 with a step of 1.5 would give 5.25, which is clamped to 4, and the step
                // becomes 4 / 3.5 ≈ 1.14. This keeps the matrix and scale in agreement.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                scale = target;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Centres the picture, scaled to fit the view, and resets the zoom. */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // Before the first layout the width is 0 and nothing happens here; onSizeChanged calls
        // this method again once the view has its size.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // ScaleToFit.CENTER keeps the aspect ratio, so one side fills the view and the other side
        // is centred.
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        scale = 1f;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event before the switch runs, so isInProgress is already up to
        // date when a MOVE is handled.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging && !scaleDetector.isInProgress() && event.getPointerCount() == 1 && scale > 1f) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInside();
                }
                // The last point is updated even when no pan takes place, so the next pan moves
                // only by the newest step and does not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            // After one of two fingers lifts, panning stops until a new DOWN, so the finger that
            // stays down cannot make the picture jump.
            case MotionEvent.ACTION_POINTER_UP:
                dragging = false;
                break;
            case MotionEvent.ACTION_UP:
                // A touch that is released at the fitted zoom counts as a click.
                if (dragging && scale == 1f) performClick();
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

    /** Moves the picture back so that it covers the view, or stays centred where it is smaller. */
    private void keepInside() {
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        float dx = 0, dy = 0;
        // This branch centres a picture that is narrower than the view. For example, with a view
        // 1000 wide and a picture 600 wide whose left edge is at 100, dx = 200 − 100 = 100, so the
        // picture ends up at 200..800. A picture wider than the view is only moved so that no gap
        // shows at either side.
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }
}
