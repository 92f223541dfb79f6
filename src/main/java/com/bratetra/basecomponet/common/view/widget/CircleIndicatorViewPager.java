/*
 * Draws one dot per adapter page after the children, so the dots sit on top of the pages. Nothing
 * is drawn when there are fewer than two pages.
 */
package com.bratetra.basecomponet.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that draws a row of dots at its bottom, the current page's dot filled.
 */
public class CircleIndicatorViewPager extends ViewPager {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleIndicatorViewPager(Context context) {
        super(context);
    }

    public CircleIndicatorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        if (count < 2) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float gap = 10 * density;
        // ViewPager scrolls its content, so adding getScrollX keeps the dots fixed on screen. With
        // width 360, density 1 and 3 pages, startX is scrollX + 170, and the dots sit at 170, 180
        // and 190.
        float startX = getScrollX() + (getWidth() - gap * (count - 1)) / 2f;
        float y = getHeight() - 10 * density;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == getCurrentItem() ? 0xffffffff : 0x80ffffff);
            canvas.drawCircle(startX + i * gap, y, radius, paint);
        }
    }
}
