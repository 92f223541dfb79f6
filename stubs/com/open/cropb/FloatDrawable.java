// Stand-in for com.open.cropb.FloatDrawable (crop-image library), written from its callers
// (CropImageView): the crop frame drawn over the picture: the picture outside the frame is dimmed,
// the frame has a thin white border and thicker corner marks.
package com.open.cropb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class FloatDrawable extends Drawable {

    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cornerLength;
    private final float cornerWidth;

    public FloatDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        shadePaint.setColor(Color.argb(0x99, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        cornerPaint.setColor(Color.WHITE);
        cornerLength = 20 * density;
        cornerWidth = 3 * density;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        canvas.drawRect(0, 0, w, r.top, shadePaint);
        canvas.drawRect(0, r.bottom, w, h, shadePaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, shadePaint);
        canvas.drawRect(r.right, r.top, w, r.bottom, shadePaint);
        canvas.drawRect(r, borderPaint);
        // an L at each corner, its arms along the frame's edges
        canvas.drawRect(r.left, r.top, r.left + cornerLength, r.top + cornerWidth, cornerPaint);
        canvas.drawRect(r.left, r.top, r.left + cornerWidth, r.top + cornerLength, cornerPaint);
        canvas.drawRect(r.right - cornerLength, r.top, r.right, r.top + cornerWidth, cornerPaint);
        canvas.drawRect(r.right - cornerWidth, r.top, r.right, r.top + cornerLength, cornerPaint);
        canvas.drawRect(r.left, r.bottom - cornerWidth, r.left + cornerLength, r.bottom, cornerPaint);
        canvas.drawRect(r.left, r.bottom - cornerLength, r.left + cornerWidth, r.bottom, cornerPaint);
        canvas.drawRect(r.right - cornerLength, r.bottom - cornerWidth, r.right, r.bottom, cornerPaint);
        canvas.drawRect(r.right - cornerWidth, r.bottom - cornerLength, r.right, r.bottom, cornerPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shadePaint.setAlpha(alpha);
        borderPaint.setAlpha(alpha);
        cornerPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        borderPaint.setColorFilter(colorFilter);
        cornerPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
