/*
 * Draws a ring: a full faint circle, then an arc over it whose sweep is progress out of max. The
 * two setters keep both values in range and ask for a redraw.
 */
package com.bratetra.basecomponet.audioPlayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring around the play button: the played part (progress of max) drawn over a faint track.
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The setters are synchronized and use postInvalidate, which may be called off the UI thread.
     */
    public synchronized void setMax(int max) {
        // max is kept at least 1, so the division in onDraw never divides by zero.
        this.max = Math.max(max, 1);
        postInvalidate();
    }

    public synchronized void setProgress(int progress) {
        // progress is clamped to 0..max. For example, setProgress(150) with max 100 stores 100,
        // and -5 stores 0.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is 2 dp thick, recomputed on every draw.
        float stroke = 2 * getResources().getDisplayMetrics().density;
        float half = stroke / 2;
        // The oval is inset by half the stroke so the stroke stays inside the view's bounds.
        RectF oval = new RectF(half, half, getWidth() - half, getHeight() - half);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0x3334CE7B);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xff34CE7B);
        // The arc starts at -90 degrees, the top of the ring, and runs clockwise. For example,
        // progress 25 of max 100 sweeps 360 * 25 / 100 = 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
    }
}
