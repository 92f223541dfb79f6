/*
 * Draws a list of labels in equal-height rows down the view and turns touches into label events. A
 * press or drag maps the finger's y to a row, highlights that row and tells the listener with
 * isTouched true each time the row changes. Lifting or cancelling clears the highlight and reports
 * false with the row under the finger. onTouchEvent and onDraw share the highlight index.
 */
package com.jalvino.thailandtong.view.widget.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The index bar beside a city list: its letters (and labels such as "历史", "热门") stand one
 * under another; touching or dragging over one reports it, and lifting the finger reports that
 * the touch ended.
 */
public class SlideBar extends View {

    public interface OnTouchLetterChangeListenner {
        void onTouchLetterChange(boolean isTouched, String letter);
    }

    private List<String> letters = new ArrayList<>();
    private OnTouchLetterChangeListenner listenner;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted row, -1 when no finger is down.
     */
    private int choose = -1;

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLetters(List<String> letters) {
        this.letters = letters;
    }

    public void setOnTouchLetterChangeListenner(OnTouchLetterChangeListenner listenner) {
        this.listenner = listenner;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters == null || letters.isEmpty()) {
            return;
        }
        float cell = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? 0xff34ce7b : 0xff666666);
            // Centres each label in its row: the row's middle, shifted by half the text's ascent
            // and descent to get the baseline.
            float y = cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letters.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters == null || letters.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // Scales y to a row: in a 520 px bar with 26 labels, y = 130 gives 130 / 520 × 26 = 6.5,
        // truncated to row 6.
        int index = (int) (event.getY() / getHeight() * letters.size());
        // Clamps, so a drag above or below the bar keeps reporting the first or last label instead
        // of an index out of range.
        index = Math.max(0, Math.min(letters.size() - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Further moves inside the same row send nothing, so the listener hears each row
                // once as the finger passes over it.
                if (index != choose) {
                    choose = index;
                    if (listenner != null) {
                        listenner.onTouchLetterChange(true, letters.get(index));
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (listenner != null) {
                    listenner.onTouchLetterChange(false, letters.get(index));
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
