// Stand-in for com.shizhefei.view.largeimage.LargeImageView_LU (LargeImage library, app's variant),
// written from its callers: shows one picture fitted to the view, zoomed by pinch or double tap
// within the scale limits the hook gives and moved by dragging; a tap is a click; the optional
// TextView shows the zoom in percent.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

public class LargeImageView_LU extends View {

    /** Decoded pictures are kept at most this many pixels on a side. */
    private static final int MAX_SIDE = 4096;

    public interface CriticalScaleValueHook {
        float getMinScale(LargeImageView_LU largeImageView, int imageWidth, int imageHeight, float suggestMinScale);

        float getMaxScale(LargeImageView_LU largeImageView, int imageWidth, int imageHeight, float suggestMaxScale);
    }

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private Bitmap bitmap;
    private CriticalScaleValueHook hook;
    private TextView tvScale;
    /** Zoom relative to the fitted picture, and the offset of its centre from the view's. */
    private float scale = 1f;
    private float offsetX;
    private float offsetY;

    public LargeImageView_LU(Context context) {
        this(context, null);
    }

    public LargeImageView_LU(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargeImageView_LU(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setScale(scale < getMaxScale() / 2 ? scale * 2 : 1f);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                offsetX -= distanceX;
                offsetY -= distanceY;
                invalidate();
                return true;
            }
        });
    }

    public void setCriticalScaleValueHook(CriticalScaleValueHook hook) {
        this.hook = hook;
    }

    public void setTvScale(TextView tvScale) {
        this.tvScale = tvScale;
        showScale();
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetPosition();
    }

    public void setImage(int drawableResId) {
        setImage(BitmapFactory.decodeResource(getResources(), drawableResId));
    }

    public void setImage(FileBitmapDecoderFactory factory) {
        // The whole file is decoded once, halved in size until no side exceeds 4096 px. A deep
        // zoom therefore enlarges those sampled pixels. The library's LargeImageView instead
        // decodes only the visible regions with BitmapRegionDecoder, so it keeps full detail as it
        // zooms.
        setImage(factory.decode(MAX_SIDE));
    }

    /** Drops the picture (the caller may recycle its bitmap). */
    public void recycle() {
        bitmap = null;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float s = fitScale() * scale;
        matrix.reset();
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postScale(s, s);
        matrix.postTranslate(getWidth() / 2f + offsetX, getHeight() / 2f + offsetY);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    private void resetPosition() {
        scale = 1f;
        offsetX = 0;
        offsetY = 0;
        showScale();
        invalidate();
    }

    private void setScale(float newScale) {
        scale = Math.max(getMinScale(), Math.min(getMaxScale(), newScale));
        showScale();
        invalidate();
    }

    private float fitScale() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return 1f;
        }
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    private float getMinScale() {
        float min = 1f;
        return hook == null || bitmap == null ? min : hook.getMinScale(this, bitmap.getWidth(), bitmap.getHeight(), min);
    }

    private float getMaxScale() {
        float max = 4f;
        return hook == null || bitmap == null ? max : hook.getMaxScale(this, bitmap.getWidth(), bitmap.getHeight(), max);
    }

    private void showScale() {
        if (tvScale != null) {
            tvScale.setText(Math.round(scale * 100) + "%");
        }
    }
}
