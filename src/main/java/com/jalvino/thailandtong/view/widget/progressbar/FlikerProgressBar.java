/*
 * Draws a circular download indicator: a full ring as the track, an arc from the top that sweeps
 * clockwise with the progress, and a centred label. The label shows the paused text, an ellipsis
 * while a pause is pending, or else the whole-number percentage. setProgress, setStatus and
 * finishLoad only store state and invalidate, and onDraw reads all of it.
 */
package com.jalvino.thailandtong.view.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round progress of a download: an arc that fills with the progress, with the percentage (or
 * the paused state) written in the middle; finishLoad marks the download as done.
 */
public class FlikerProgressBar extends View {

    public static final int STATUS_PROGRESS = 0;
    public static final int STATUS_PAUSED = 1;
    /** Asked to pause, waiting for the download to stop. */
    public static final int STATUS_PAUSEING = 2;
    public static final int STATUS_FINISHED = 3;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int status = STATUS_PROGRESS;
    private float progress = 0;

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(0xffe5e5e5);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xff34ce7b);
        textPaint.setColor(0xff34ce7b);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setStatus(int status) {
        this.status = status;
        invalidate();
    }

    public int getStatus() {
        return status;
    }

    /**
     * @param progress 0 to 100
     */
    public void setProgress(float progress) {
        // Clamps to 0..100, so 150 draws a full ring and -5 an empty one.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void finishLoad() {
        // Sets progress to 100 as well, so the ring closes and the label reads 100% whatever the
        // progress was before.
        progress = 100;
        status = STATUS_FINISHED;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = trackPaint.getStrokeWidth();
        // The stroke is centred on the oval's edge, so the oval shrinks by one stroke width to
        // keep the outer half of the stroke inside the view. A 100 px square with an 8 px stroke
        // gives a 92 px oval starting at 4 px.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise; progress 25 gives a 90 degree arc.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, arcPaint);
        String text;
        if (status == STATUS_PAUSED) {
            text = "暂停";
        } else if (status == STATUS_PAUSEING) {
            text = "...";
        } else {
            // The cast drops the fraction, so 99.9 shows as 99%.
            text = (int) progress + "%";
        }
        // Lowers the baseline by half the text's ascent-to-descent height, so the text is centred
        // on the view's middle instead of sitting on it.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
    }
}
