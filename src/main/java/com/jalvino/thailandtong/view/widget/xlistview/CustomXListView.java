/*
 * Measures adapter rows off screen so that a panel can size itself to one row, or to the whole
 * list capped at three fifths of the display height. Both getters inflate new rows through the
 * adapter on every call, passing no recycled view, instead of reading laid-out children.
 */
package com.jalvino.thailandtong.view.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * The spot list of the bottom drag panel. The panel opens half way to show one row (getItemHeight)
 * and fully to show all rows, but at most three fifths of the screen (getMaxHeight).
 */
public class CustomXListView extends ListView {

    public CustomXListView(Context context) {
        super(context);
    }

    public CustomXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomXListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Height of one row; 0 while the list has no rows.
     */
    public int getItemHeight() {
        ListAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return 0;
        }
        return measureRow(adapter, 0);
    }

    /**
     * Height of all rows, at most three fifths of the screen.
     */
    public int getMaxHeight() {
        int limit = getResources().getDisplayMetrics().heightPixels * 3 / 5;
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return 0;
        }
        int total = 0;
        // Stops adding once the running total reaches the limit, so a long list is not inflated in
        // full. Every row adds one divider height, the last row included.
        for (int i = 0; i < adapter.getCount() && total < limit; i++) {
            total += measureRow(adapter, i) + getDividerHeight();
        }
        return Math.min(total, limit);
    }

    private int measureRow(ListAdapter adapter, int position) {
        View row = adapter.getView(position, null, this);
        // Before layout the list has width 0, so the screen width is used instead. Each row is
        // measured at that exact width with an unbounded height.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        row.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return row.getMeasuredHeight();
    }
}
