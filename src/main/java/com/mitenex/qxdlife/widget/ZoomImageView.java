/*
 * All gestures act on one shared drawMatrix, which is pushed to the view with setImageMatrix after
 * every change. onGlobalLayout fits each new drawable once and sets minScale, mediumScale and
 * maxScale. onTouch sends each event first to the double-tap detector, then to the pinch detector,
 * then to its own drag code. Pinch and the double-tap animation re-centre or pin the image with
 * keepInBounds, while dragging pins it with correctTranslation on the axes it may move.
 */
package com.mitenex.qxdlife.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;

/**
 * An ImageView that fits each drawable it is given on the next layout, then supports pinch zoom
 * between minScale and 4× it, dragging, and double-tap zoom. The matrix only ever gets uniform
 * scales and translations.
 */
public class ZoomImageView extends AppCompatImageView implements
        ScaleGestureDetector.OnScaleGestureListener,
        View.OnTouchListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    private int touchSlop;
    private float lastFocusX;
    private float lastFocusY;
    private boolean isDragging;
    private Matrix drawMatrix = new Matrix();
    private float minScale;
    private boolean initialized;
    private int lastPointerCount;
    private float maxScale;
    private GestureDetector gestureDetector;
    private boolean isAnimating;
    private boolean horizontalMoveAllowed;
    private float mediumScale;
    private boolean verticalMoveAllowed;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The MATRIX scale type is needed for setImageMatrix to take effect; with the other types,
        // ImageView computes its own matrix.
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(this);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();

        scaleDetector = new ScaleGestureDetector(context, this);

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (isAnimating) {
                    return true;
                }
                float x = e.getX();
                float y = e.getY();

                // Below medium, the tap zooms in to mediumScale around the tap point; otherwise it
                // zooms back to minScale. With minScale 2.0, a tap at 2.0 animates to 4.0, and a
                // tap at 4.0 or after pinching to 6.0 returns to 2.0.
                if (getScale() < mediumScale) {
                    postDelayed(new ScaleAnimator(mediumScale, x, y), 16);
                    isAnimating = true;
                } else {
                    postDelayed(new ScaleAnimator(minScale, x, y), 16);
                    isAnimating = true;
                }
                return true;
            }
        });
    }

    @Override
    public void onGlobalLayout() {
        // This runs on every layout but does its work once per drawable. With no drawable it
        // returns before setting initialized, so the fit is retried on a later layout.
        if (!initialized) {
            int viewWidth = getWidth();
            int viewHeight = getHeight();
            Drawable drawable = getDrawable();

            if (drawable == null)
                return;

            int drawableHeight = drawable.getIntrinsicHeight();
            int drawableWidth = drawable.getIntrinsicWidth();

            float scale = 1.0F;

            // If one side is too large, that side is fitted. If both are larger, the image shrinks
            // to fit inside; if both are smaller, it grows until one side fills. A side equal to
            // the view's leaves 1.0 unless the other is too large. For example, view 1080x1920
            // and drawable 540x800 give min(2.0, 2.4) = 2.0, so medium is 4.0 and max is 8.0.
            if (drawableHeight > viewHeight && drawableWidth <= viewWidth) {
                scale = viewHeight * 1.0F / drawableHeight;
            } else if (drawableWidth > viewWidth && drawableHeight <= viewHeight) {
                scale = viewWidth * 1.0F / drawableWidth;
            }

            if (drawableWidth > viewWidth && drawableHeight > viewHeight) {
                scale = Math.min(viewWidth * 1.0F / drawableWidth, viewHeight * 1.0F / drawableHeight);
            }

            if (drawableWidth < viewWidth && drawableHeight < viewHeight)
                scale = Math.min(viewWidth * 1.0F / drawableWidth, viewHeight * 1.0F / drawableHeight);

            minScale = scale;
            maxScale = minScale * 4.0F;
            mediumScale = minScale * 2.0F;

            // The unscaled drawable is centred first and then scaled about the view centre, which
            // keeps it centred. With view 1080x1920 and drawable 540x800, dx = 270 and dy = 560,
            // and scaling by 2.0 about (540, 960) gives left 0 and top 160: a 1080x1600 image with
            // 160 px bands above and below. Integer division can leave odd sizes half a pixel off
            // centre.
            int dx = getWidth() / 2 - drawableWidth / 2;
            int dy = getHeight() / 2 - drawableHeight / 2;

            drawMatrix.reset();
            drawMatrix.postTranslate(dx, dy);
            drawMatrix.postScale(minScale, minScale, viewWidth / 2, viewHeight / 2);
            setImageMatrix(drawMatrix);

            initialized = true;
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each new picture (the loader's placeholder first, then the picture itself) is fitted anew.
        initialized = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with removal on detach, so layout callbacks arrive only while the
        // view is in a window.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    public float getScale() {
        float[] values = new float[9];
        drawMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = getScale();
        float scaleFactor = detector.getScaleFactor();

        if (getDrawable() == null) {
            return true; // We've handled this motion event
        }

        // The factor is applied only when it moves toward a bound that has not been reached, and
        // it is clamped to land exactly on that bound. With minScale 2.0 and maxScale 8.0, scale
        // 7.5 and factor 1.2 would give 9.0, so the factor becomes 8.0 / 7.5 ≈ 1.067. At 8.0 a
        // further spread is ignored, while a pinch inward still applies.
        if ((scale < maxScale && scaleFactor > 1.0F) || (scale > minScale && scaleFactor < 1.0F)) {
            if (scale * scaleFactor < minScale) {
                scaleFactor = minScale / scale;
            }
            if (scale * scaleFactor > maxScale) {
                scaleFactor = maxScale / scale;
            }
            drawMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            keepInBounds();
            setImageMatrix(drawMatrix);
        }
        return true;
    }

    /**
     * Maps the drawable's intrinsic rectangle through drawMatrix to get its on-screen bounds; with
     * no drawable it returns an empty rect at the origin.
     */
    private RectF getMatrixRectF() {
        Matrix matrix = drawMatrix;
        RectF rectF = new RectF();

        Drawable drawable = getDrawable();
        if (drawable != null) {
            rectF.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rectF);
        }
        return rectF;
    }

    /**
     * Each axis is handled on its own. An image at least as large as the view is pulled so no gap
     * shows at either edge, and a smaller one is centred. Centring moves the image by view centre
     * minus image centre: view width 1080 and image from 100 to 700 give 540 - 400 = 140, moving
     * it to 240..840.
     */
    private void keepInBounds() {
        RectF rect = getMatrixRectF();

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        float deltaY = 0, deltaX = 0;
        if (rect.width() >= viewWidth) {
            if (rect.left > 0) {
                deltaX = -rect.left;
            }
            if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }
        if (rect.height() >= viewHeight) {
            if (rect.top > 0) {
                deltaY = -rect.top;
            }
            if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
        }
        if (rect.width() < viewWidth) {
            deltaX = viewWidth / 2.0F - rect.right + rect.width() / 2.0F;
        }
        if (rect.height() < viewHeight) {
            deltaY = viewHeight / 2.0F - rect.bottom + rect.height() / 2.0F;
        }
        drawMatrix.postTranslate(deltaX, deltaY);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    private ScaleGestureDetector scaleDetector;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A true result comes from onDoubleTap, the only callback overridden, so the second tap's
        // down event skips pinch and drag.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        scaleDetector.onTouchEvent(event);

        float x = 0, y = 0;
        // Get the center x, y for all the fingers placed on the screen
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x = x / pointerCount;
        y = y / pointerCount;
        // Restart the drag from the new center when the number of fingers changes
        if (lastPointerCount != pointerCount) {
            isDragging = false;
            lastFocusX = x;
            lastFocusY = y;
        }
        lastPointerCount = pointerCount;

        RectF matrixRectF = getMatrixRectF();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // When the image is larger than the view on either axis (the 0.01 absorbs float
                // rounding), a ViewPager parent is told not to intercept. The drag then pans the
                // image instead of turning the page, while at fitted size the pager can still take
                // the swipe.
                if (matrixRectF.width() > getWidth() + 0.01 || matrixRectF.height() > getHeight() + 0.01) {
                    if (getParent() instanceof ViewPager) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (matrixRectF.width() > getWidth() + 0.01 || matrixRectF.height() > getHeight() + 0.01) {
                    if (getParent() instanceof ViewPager) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }

                float deltaX = x - lastFocusX;
                float deltaY = y - lastFocusY;

                // Dragging starts only once a move passes the system touch slop, so small jitters
                // during a tap do not pan.
                if (!isDragging) {
                    isDragging = isBeyondSlop(deltaX, deltaY);
                }

                if (isDragging && (getDrawable() != null)) {
                    verticalMoveAllowed = true;
                    horizontalMoveAllowed = true;

                    // An axis where the image is smaller than the view is locked: its delta is
                    // dropped and its flag cleared. correctTranslation then leaves that axis
                    // alone, and the image stays where keepInBounds or the layout fit placed it.
                    if (matrixRectF.width() < getWidth()) {
                        deltaX = 0;
                        horizontalMoveAllowed = false;
                    }
                    if (matrixRectF.height() < getHeight()) {
                        deltaY = 0;
                        verticalMoveAllowed = false;
                    }

                    drawMatrix.postTranslate(deltaX, deltaY);
                    correctTranslation();
                    setImageMatrix(drawMatrix);
                }

                lastFocusX = x;
                lastFocusY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Resetting to 0 makes the next gesture's first event take the pointer-count
                // branch above and seed the focus point afresh.
                lastPointerCount = 0;
                break;
        }
        return true;
    }

    /**
     * Pins edges only on axes a drag may move. A gap at the bottom or right is checked last, so
     * its correction replaces one for the top or left.
     */
    private void correctTranslation() {
        RectF rect = getMatrixRectF();
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        float correctTop = 0;
        if (rect.top > 0 && verticalMoveAllowed) {
            correctTop = -rect.top;
        }

        if (rect.bottom < viewHeight && verticalMoveAllowed) {
            correctTop = viewHeight - rect.bottom;
        }

        float correctLeft = 0;
        if (rect.left > 0 && horizontalMoveAllowed) {
            correctLeft = -rect.left;
        }
        if (rect.right < viewWidth && horizontalMoveAllowed) {
            correctLeft = viewWidth - rect.right;
        }
        drawMatrix.postTranslate(correctLeft, correctTop);
    }

    private boolean isBeyondSlop(float deltaX, float deltaY) {
        double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        return distance > touchSlop;
    }

    private class ScaleAnimator implements Runnable {
        private float targetScale;
        private float x;
        private float y;
        private final float zoomInFactor = 1.07F;
        private final float zoomOutFactor = 0.93F;
        private float stepFactor;

        public ScaleAnimator(float targetScale, float x, float y) {
            this.targetScale = targetScale;
            this.x = x;
            this.y = y;

            // When minScale is positive, both double-tap branches pick a target that differs from
            // the current scale, so one of the two step factors is set.
            if (getScale() < targetScale) {
                stepFactor = zoomInFactor;
            }

            if (getScale() > targetScale) {
                stepFactor = zoomOutFactor;
            }
        }

        @Override
        public void run() {
            drawMatrix.postScale(stepFactor, stepFactor, x, y);
            keepInBounds();
            setImageMatrix(drawMatrix);

            float currentScale = getScale();
            // Each 16 ms frame multiplies the scale by 1.07 or 0.93 until it reaches or passes the
            // target, then one last factor lands exactly on it. From 2.0 to 4.0, ten steps reach
            // about 3.93 and the eleventh about 4.21, so the final factor 4.0 / 4.21 ≈ 0.95
            // settles it. isAnimating is then cleared so that double-taps work again.
            if ((stepFactor > 1.0F && currentScale < targetScale) || (stepFactor < 1.0F && currentScale > targetScale)) {
                postDelayed(this, 16);
            } else {
                float scale = targetScale / currentScale;
                drawMatrix.postScale(scale, scale, x, y);
                keepInBounds();
                setImageMatrix(drawMatrix);

                isAnimating = false;
            }
        }
    }
}
