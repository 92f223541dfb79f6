/*
 * Draws a horizontal seek bar and handles touches on it. The player calls setMaxProgress, progress
 * and cacheProgress, and each value is clamped to 0..maxProgress. A touch maps the finger's x to a
 * position in the same units. While the finger is down, dragging makes progress() ignore player
 * updates, so the thumb follows the finger until release hands the final value to the listener.
 */
package com.bratetra.basecomponet.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bratetra.basecomponet.common.base.DateUtil;

/**
 * Play position bar: track, buffered part (cacheProgress), played part and a thumb. Dragging
 * reports the time under the finger through onMove, letting go reports the position through
 * progress.
 */
public class CustomSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays at least 1 when set through setMaxProgress, which keeps the divisions in onDraw from
     * dividing by zero.
     */
    private int maxProgress = 100;
    private int progress;
    private int cacheProgress;
    private boolean dragging;
    private IProgressListener progressListener;

    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setProgressListener(IProgressListener listener) {
        this.progressListener = listener;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = Math.max(maxProgress, 1);
        invalidate();
    }

    /**
     * Moves the played part, unless the finger is on the bar.
     */
    public void progress(int progress) {
        // Player updates are dropped while dragging, so the drag's own value wins until release.
        if (dragging) {
            return;
        }
        this.progress = clamp(progress);
        invalidate();
    }

    public void cacheProgress(int cacheProgress) {
        this.cacheProgress = clamp(cacheProgress);
        invalidate();
    }

    private int clamp(int value) {
        return Math.max(0, Math.min(value, maxProgress));
    }

    /**
     * The thumb radius is 6dp. The track is inset by this radius at both ends, so the thumb never
     * leaves the view.
     */
    private float radius() {
        return 6 * getResources().getDisplayMetrics().density;
    }

    /**
     * With a view width of 212 px and a radius of 6, the track is 200 wide, and x = 106 gives (100
     * / 200) * 100 = 50. A view that is not laid out yet gives 0.
     */
    private int positionAt(float x) {
        float width = getWidth() - 2 * radius();
        if (width <= 0) {
            return 0;
        }
        return clamp((int) ((x - radius()) / width * maxProgress));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Down and move both jump the thumb to the finger and report the time text. Returning
            // true keeps the rest of the gesture coming to this view.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                progress = positionAt(event.getX());
                if (progressListener != null) {
                    progressListener.onMove(DateUtil.getHHMMSS(progress) + "/" + DateUtil.getHHMMSS(maxProgress));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            // Cancel reports the same way as release, so the listener always gets the last dragged
            // position and player updates resume.
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (progressListener != null) {
                    progressListener.progress(progress);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        float width = getWidth() - 2 * r;
        float cy = getHeight() / 2f;
        // The track, buffered and played lines are drawn in that order from the left inset, each
        // over the previous one. The thumb is drawn last, at the played end.
        paint.setStrokeWidth(r / 2);
        paint.setColor(0xffdddddd);
        canvas.drawLine(r, cy, r + width, cy, paint);
        paint.setColor(0xffaaaaaa);
        canvas.drawLine(r, cy, r + width * cacheProgress / maxProgress, cy, paint);
        float x = r + width * progress / maxProgress;
        paint.setColor(0xff34CE7B);
        canvas.drawLine(r, cy, x, cy, paint);
        canvas.drawCircle(x, cy, r, paint);
    }

    public interface IProgressListener {
        /**
         * The position the user let go at.
         */
        void progress(int progress);

        /**
         * "position/length" while the finger moves.
         */
        void onMove(String text);
    }
}
