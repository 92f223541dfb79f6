/*
 * Draws the dots itself after the pages so they sit on top, using the adapter's page count and the
 * current item. Every setter invalidates, so the next draw picks up the change.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that draws one dot per page over its pages (the first-launch guide, the spot
 * gallery): the current page's dot in the selected colour, the others in the point colour, in a
 * centred row at a given fraction of the height.
 */
public class CircleIndicatorViewPager extends ViewPager {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pointColor = 0xfff0f0f0;
    private int selectedPointColor = 0xff34ce7b;
    /**
     * Height of the dot row as a fraction of the view's height.
     */
    private float pointLocationY = 0.95f;
    /**
     * The page number (from 1) on which no dots are drawn; 0 draws them on every page.
     */
    private int noIndicatorNum = 0;
    /**
     * Dot radius and distance between dot centres, fixed at 4 dp and 12 dp from the screen
     * density.
     */
    private final float radius;
    private final float gap;

    public CircleIndicatorViewPager(Context context) {
        this(context, null);
    }

    public CircleIndicatorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        gap = 12 * density;
    }

    public void setPointColor(int pointColor) {
        this.pointColor = pointColor;
        invalidate();
    }

    public void setSelectedPointColor(int selectedPointColor) {
        this.selectedPointColor = selectedPointColor;
        invalidate();
    }

    public void setPointLocationY(float pointLocationY) {
        this.pointLocationY = pointLocationY;
        invalidate();
    }

    public void setNoIndicatorNum(int noIndicatorNum) {
        this.noIndicatorNum = noIndicatorNum;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getAdapter() == null) {
            return;
        }
        int count = getAdapter().getCount();
        int current = getCurrentItem();
        // No dots for one page or fewer. noIndicatorNum is compared with the page number counted
        // from 1: with 4 pages and noIndicatorNum 4 the dots are hidden on the last page only.
        if (count <= 1 || current + 1 == noIndicatorNum) {
            return;
        }
        // The canvas scrolls with the pages, so the row is placed from the scroll offset.
        float rowWidth = (count - 1) * gap;
        // x is the first dot's centre. With 3 pages at density 2 the gap is 24 and the row 48
        // wide; on a 720-pixel view it starts 336 past the scroll offset, so on screen the dots
        // sit at 336, 360 and 384.
        float x = getScrollX() + (getWidth() - rowWidth) / 2f;
        // With the default 0.95 the row sits near the bottom edge.
        float y = getHeight() * pointLocationY;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? selectedPointColor : pointColor);
            canvas.drawCircle(x + i * gap, y, radius, paint);
        }
    }
}
