/*
 * Image view that can spin its drawable about its center, and it is measured as a square. start
 * schedules a repeating task on a Handler that adds a small angle and redraws, and stop clears the
 * flag so the task stops rescheduling itself. onDraw rotates the canvas by the accumulated angle
 * before the image is drawn, so the turn resumes from the last angle after a stop.
 */
package com.zennovex.peng.view.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AutoRotateImageView extends ImageView {

    /**
     * Each 40 ms tick adds 0.5 degrees, so a full turn takes at least 720 ticks, or about 28.8 s.
     */
    private static int ROTATE_DELAY = 40;
    private static float VELOCITY = 0.5f;

    private Handler mHandlerRotate;

    private int mWidth, mHeight;
    private float mRotateDegrees;
    private float mCenterX, mCenterY;
    /**
     * Read by the runnable on each tick; once it is false, the next tick ends the loop without
     * posting again.
     */
    private boolean isRotating;

    public AutoRotateImageView(Context context) {
        super(context);
        init();
    }

    public AutoRotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoRotateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        mRotateDegrees = 0;
        mHandlerRotate = new Handler();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first, so the square set below is the final size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        mWidth = mHeight = Math.min(mWidth, mHeight);
        setMeasuredDimension(mWidth, mHeight);
        // The center is half of the square side; for example, a 200 by 150 spec gives a 150 square
        // centered at 75, 75.
        mCenterX = mWidth / 2f;
        mCenterY = mHeight / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotating the canvas before super.onDraw makes the whole image draw turned about the
        // view's center.
        canvas.rotate(mRotateDegrees, mCenterX, mCenterY);
        super.onDraw(canvas);
    }

    public void updateCoverRotate() {
        mRotateDegrees += VELOCITY;
        // The modulo keeps the angle in the range 0 to 360 so the float does not grow without
        // bound.
        mRotateDegrees = mRotateDegrees % 360;
        postInvalidate();
    }
    private Runnable mRunnableRotate = new Runnable() {
        @Override
        public void run() {
            if (isRotating) {
                updateCoverRotate();
                mHandlerRotate.postDelayed(mRunnableRotate, ROTATE_DELAY);
            }
        }
    };

    /**
     * 开始
     */
    public void start() {
        isRotating = true;
        // Clearing pending callbacks first stops repeated start calls from running several loops
        // at once, which would speed up the spin.
        mHandlerRotate.removeCallbacksAndMessages(null);
        mHandlerRotate.postDelayed(mRunnableRotate, ROTATE_DELAY);
        postInvalidate();
    }

    public void destroy() {
        mHandlerRotate.removeCallbacksAndMessages(null);
        mHandlerRotate = null;
    }
    /**
     * 暂停
     */
    public void stop() {
        // No callbacks are removed here; the already-posted tick sees the flag and stops.
        isRotating = false;
        postInvalidate();
    }

    /**
     * Also applies the filter directly to the current drawable, when there is one.
     */
    @Override
    public void setColorFilter(ColorFilter cf) {
        super.setColorFilter(cf);
        if (getDrawable() != null) {
            getDrawable().setColorFilter(cf);
        }
    }
}
