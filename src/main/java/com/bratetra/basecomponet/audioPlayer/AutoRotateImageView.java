/*
 * Shows an image that spins about its centre: after start(), a Handler on the constructing
 * thread's looper runs a runnable every 40 ms that adds 0.5 degrees and asks for a redraw, and
 * onDraw rotates the canvas by that angle before the image is drawn. Measuring forces a square, so
 * the pivot sits at the true centre. stop() clears the flag, so the next scheduled run does not
 * repost.
 */
package com.bratetra.basecomponet.audioPlayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AutoRotateImageView extends ImageView {

    private boolean isRotating;

    private Handler mHandlerRotate;
    private float mRotateDegrees;
    private float mCenterX;

    public AutoRotateImageView(Context context) {
        super(context);
        init();
    }

    public AutoRotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoRotateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private int mWidth;
    private int mHeight;
    private float mCenterY;
    private static int ROTATE_DELAY = 40;
    private static float VELOCITY = 0.5f;

    private void init() {
        // Clears the will-not-draw flag so onDraw, where the rotation is applied, gets called.
        setWillNotDraw(false);
        mRotateDegrees = 0;
        mHandlerRotate = new Handler();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measure runs first, so the square size set below is the final one and the
        // centre matches the bounds.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Both sides take the smaller spec size; for example, 300×200 specs give a 200×200 view
        // with its pivot at (100, 100).
        mWidth = Math.min(mWidth, mHeight);
        mHeight = mWidth;
        setMeasuredDimension(mWidth, mHeight);

        mCenterX = mWidth / 2.0f;
        mCenterY = mHeight / 2.0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotating before super.onDraw makes the image paint into the already rotated canvas.
        canvas.rotate(mRotateDegrees, mCenterX, mCenterY);
        super.onDraw(canvas);

    }


    public void updateCoverRotate() {
        // At 0.5 degrees per 40 ms tick the view turns 12.5 degrees a second, so a full turn takes
        // at least 28.8 s; the modulo keeps the angle in [0, 360).
        mRotateDegrees = (mRotateDegrees + VELOCITY) % 360;
        postInvalidate();
    }

    public void start() {
        isRotating = true;
        // Dropping pending callbacks first stops repeated start() calls from stacking several tick
        // loops, which would spin faster.
        mHandlerRotate.removeCallbacksAndMessages(null);
        mHandlerRotate.postDelayed(mRunnableRotate, ROTATE_DELAY);
        postInvalidate();

    }

    /**
     * start() must not follow this, because it dereferences the nulled handler.
     */
    public void destroy() {
        mHandlerRotate.removeCallbacksAndMessages(null);
        mHandlerRotate = null;
    }

    private Runnable mRunnableRotate = new Runnable() {

        public void run() {
            if (isRotating) {
                updateCoverRotate();
                mHandlerRotate.postDelayed(mRunnableRotate, ROTATE_DELAY);
            }
        }
    };


    public void stop() {
        isRotating = false;
        postInvalidate();

    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        super.setColorFilter(cf);
        if (getDrawable() != null) {
            getDrawable().setColorFilter(cf);
        }
    }
}
