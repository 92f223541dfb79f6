/*
 * Draws data as rows centred on selected, shifted by offset while a finger drags. Touch moves add
 * to offset, and the row nearest the middle is selected minus offset divided by the row height,
 * rounded. Release commits that row to selected and resets offset to 0, so between gestures the
 * drawing depends on selected alone.
 */
package com.bratetra.basecomponet.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A vertical picker (the floors of a building): the middle row is the selected one. Dragging
 * moves the list and calls selecting with the row passing the middle; on release it settles on a
 * row and calls endSelect.
 */
public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<String> data = new ArrayList<>();
    /**
     * An index into data, kept within 0..size-1, or 0 when data is empty.
     */
    private int selected;
    /**
     * Pixels dragged since the touch began; positive when the finger has moved down.
     */
    private float offset;
    private float lastY;
    private boolean canDrag = true;
    private OnSelectListener onSelectListener;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ArrayList<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        // Clamps the old selection to the new list: selected 5 with 3 items becomes 2, and an
        // empty list gives 0.
        selected = Math.min(selected, Math.max(this.data.size() - 1, 0));
        invalidate();
    }

    public void setDefault(int index) {
        // Out-of-range indexes are ignored. A valid index also drops any drag offset.
        if (index >= 0 && index < data.size()) {
            selected = index;
            offset = 0;
            invalidate();
        }
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    /**
     * A row is 36dp tall; both drawing and the drag-to-row conversion use this height.
     */
    private float rowHeight() {
        return 36 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on down means no further events of this gesture arrive here.
        if (!canDrag || data.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                if (onSelectListener != null) {
                    // Dragging down moves toward earlier rows: with a row height of 36, an offset
                    // of 80 rounds to 2 rows, so selected 5 reports 3. Clamping keeps data.get in
                    // range.
                    int passing = Math.max(0, Math.min(data.size() - 1, selected - Math.round(offset / rowHeight())));
                    onSelectListener.selecting(passing, data.get(passing));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int moved = Math.round(offset / rowHeight());
                selected = Math.max(0, Math.min(data.size() - 1, selected - moved));
                offset = 0;
                invalidate();
                if (onSelectListener != null) {
                    onSelectListener.endSelect(selected, data.get(selected));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - selected) * row + offset;
            // Rows more than one row height outside the view are skipped.
            if (y < -row || y > getHeight() + row) {
                continue;
            }
            // While offset is not 0, every row is drawn small and grey, including the selected
            // one.
            boolean isSelected = i == selected && offset == 0;
            paint.setTextSize((isSelected ? 16 : 13) * getResources().getDisplayMetrics().scaledDensity);
            paint.setColor(isSelected ? 0xff34CE7B : 0xff999999);
            // Adding a third of the text size to the baseline roughly centres the text on y.
            canvas.drawText(data.get(i), getWidth() / 2f, y + paint.getTextSize() / 3, paint);
        }
    }

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }
}
