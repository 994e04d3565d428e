/*
 * ImageView that draws its bitmap clipped to a rounded rectangle using a BitmapShader. The corner
 * radius comes from an XML attribute in dp, default 8, converted to pixels once in the
 * constructor. onDraw tries the rounded drawing and falls back to the normal ImageView drawing
 * when the drawable is not a BitmapDrawable.
 */
package com.mitenex.qxdlife.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.mitenex.common.util.logger.Logger;
import com.mitenex.qxdlife.util.DisplayUtil;

public class MineCircleImageView extends AppCompatImageView {
    private boolean flagOne, flagTwo, flagThree, flagFour;
    private Paint mPaint;
    private float mScale;
    private int cornerRadius;

    public MineCircleImageView(Context context) {
        this(context,null);
    }

    public MineCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, com.mitenex.qxdlife.R.styleable.MineCircleImageView);
        // The radius attribute is read as a plain int in dp, default 8, and stored in pixels after
        // DisplayUtil converts it.
        int cornerRadius = ta.getInt(0, 8);
        this.cornerRadius = DisplayUtil.dipToPx(cornerRadius);
        // Each flag defaults to true when its attribute is missing; the styleable indices 2, 1, 4
        // and 3 follow the declared attribute order.
        this.flagOne = ta.getBoolean(2, true);
        this.flagTwo = ta.getBoolean(1, true);
        this.flagThree = ta.getBoolean(4, true);
        this.flagFour = ta.getBoolean(3, true);
        ta.recycle();

        // One anti-aliased Paint is reused across draws, and its shader is replaced on every draw.
        this.mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {

        // The default drawing runs when no drawable is set or it is not a BitmapDrawable.
        // Other errors are logged, and nothing is drawn for that frame.
        try {
            boolean success = drawRoundBitmap(canvas);
            if (!success) {
                super.onDraw(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e.getMessage());
        }
    }

    // 用 BitmapShader 把图片按圆角矩形绘制，无位图时返回 false
    private boolean drawRoundBitmap(Canvas canvas) {

        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

            // CLAMP repeats the edge pixels if the scaled bitmap fell short of the view, but the
            // scale chosen below always covers it.
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            // The bitmap is scaled so it covers the whole view. For a 200x100
            // view and a 400x300 bitmap, the scale is max(200/400, 100/300) = 0.5.
            mScale = Math.max(getMeasuredWidth() * 1.0f / bitmap.getWidth(), getMeasuredHeight() * 1.0f / bitmap.getHeight());

            Matrix matrix = new Matrix();
            // Scaling is anchored at the top-left corner, so any extra width or height is cropped
            // on the right or bottom rather than centred. In the 200x100 example the bitmap
            // becomes 200x150, and its lower 50 pixels are cut off.
            matrix.setScale(mScale, mScale);
            bitmapShader.setLocalMatrix(matrix);

            mPaint.setShader(bitmapShader);


            // Uses the measured size, so before measurement this rectangle has zero size.
            RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius,  mPaint);

            return true;
        }

        return false;

    }
}
