/*
 * Renders a paging carousel that takes every touch for itself, reports taps as single-touch
 * callbacks and draws a row of page-indicator dots over its own content. onTouchEvent records the
 * down point, marks the gesture as moved after 5 px of travel and, on release without movement,
 * calls onSingleTouch with the current item. draw lets the ViewPager paint its pages first and
 * then calls drawCycle unless the current item equals noIndicatorNum. drawCycle treats the
 * adapter's first and last pages as wrap-around copies, so it shows count - 2 dots. The setters
 * only store values, which take effect at the next draw.
 */
package com.zennovex.peng.view.widget.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bratetra.basecomponet.common.utils.data.XLog;

/**
 * Pages come from the PagerAdapter set through the inherited setAdapter; the dot layout assumes
 * that adapter has a wrap-around page at each end.
 */
public class MyViewPager extends ViewPager {
    private static final float DEFAULT_HEIGHT_TO_VIEWPAGER = 10;
    /**
     * Color for the dots that are not selected: ARGB with alpha 0x7F, so white at about half
     * opacity.
     */
    private static final int DEFAULT_POINT_COLOR = 0x7FFFFFFF;
    private static final int DEFAULT_SELECTED_COLOR = 0xFFFFFFFF;

    OnSingleTouchListener onSingleTouchListener;
    private Paint paint;
    private int pointColor = DEFAULT_POINT_COLOR;
    private int selectedColor = DEFAULT_SELECTED_COLOR;
    private float pointLocationY = DEFAULT_HEIGHT_TO_VIEWPAGER;
    /**
     * -1 matches no page index, so by default the dots are drawn on every page.
     */
    private int noIndicatorNum = -1;
    private int position;

    PointF downP = new PointF();
    PointF curP = new PointF();
    private boolean moved;

    public MyViewPager(Context context) {
        super(context);
        init();
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true routes every touch event to this pager's onTouchEvent instead of its
        // child pages, so taps on a page are only seen through OnSingleTouchListener.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        curP.x = ev.getX();
        curP.y = ev.getY();

        boolean isDone = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录起始位置
                XLog.i("ViewPager的子View数量", getChildCount()+"");
                downP.x = ev.getX();
                downP.y = ev.getY();
                moved = false;
                // Keeps the parent from taking over the gesture once this pager has seen the down
                // event.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                // A gesture counts as moved once either axis drifts 5 px or more from the down
                // point, and it stays moved until the next down.
                if (Math.abs(downP.x - curP.x) >= 5 || Math.abs(downP.y - curP.y) >= 5) {
                    moved = true;
                }
                break;

            case MotionEvent.ACTION_HOVER_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                PagerAdapter infiniteIndicatorAdapter = getAdapter();
                if (infiniteIndicatorAdapter != null) {
                    int count = infiniteIndicatorAdapter.getCount();
                    if (count != getCurrentItem()) {

                    } else {

                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // A tap is a release within 5 px of the down point on both axes with no earlier
                // move beyond that; the up event still reaches the ViewPager so any drag ends.
                boolean isTap = !moved && Math.abs(downP.x - curP.x) < 5 && Math.abs(downP.y - curP.y) < 5;
                isDone = super.onTouchEvent(ev);
                if (isTap) {
                    // Stores the page shown after the release has been handled, so the listener
                    // gets the page that was tapped.
                    position = getCurrentItem();
                    onSingleTouch(position);
                }
                return isDone;

            default:
                break;
        }
        isDone = super.onTouchEvent(ev);

        return isDone;
    }

    /**
     * 单击事件
     */
    public void onSingleTouch(int position) {
        if (onSingleTouchListener != null) {
            onSingleTouchListener.onSingleTouch(position);
        }
    }

    /**
     * 设置单击事件监听器
     *
     * @param onSingleTouchListener
     */
    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }

    /**
     * 单击事件监听器
     */
    public interface OnSingleTouchListener {
        void onSingleTouch(int position);
    }

    private void init() {
        paint = new Paint();
    }

    public void setPointColor(int color) {
        this.pointColor = color;
    }

    public void setSelectedPointColor(int color) {
        this.selectedColor = color;
    }

    public void setPointLocationY(float pointLocationY) {
        this.pointLocationY = pointLocationY;
    }

    public void setNoIndicatorNum(int itemNum) {
        noIndicatorNum = itemNum;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if(getCurrentItem() != noIndicatorNum)
            drawCycle(canvas);
    }

    private void drawCycle(Canvas canvas) {
        canvas.save();
        // Shifts the canvas by the scroll offset so the dots stay in place on screen while the
        // pages scroll beneath them.
        canvas.translate(getScrollX(), getScrollY());

        int count = 0;
        if(getAdapter() != null) {
            count = getAdapter().getCount();
        }
        int select = getCurrentItem();
        // Maps the adapter index to a dot index. With count 5 there are 3 dots: item 0 becomes 2,
        // item 4 becomes 0, and item 2 becomes 1.
        if (select == 0)
            select = count - 2 - 1;
        else if (select == count - 1)
            select = 0;
        else
            select = select - 1;

        float radio = getContext().getResources().getDisplayMetrics().density;
        // Each dot gets a cell 10 dp wide. At density 2 this gives a cell of 20 px, a
        // pointDistance of 6 and a radius of (int) 4.8, which is 4 px.
        int pointRadius = (int)(DEFAULT_HEIGHT_TO_VIEWPAGER * radio);
        int pointDistance = pointRadius / 3;
        // Centres the row horizontally. With 3 dots at 20 px on a 300 px wide pager, startX is 120
        // and the centres fall at 130, 150 and 170.
        int startX = (getWidth() - pointRadius * (count - 2)) / 2;
        // The baseline sits pointLocationY dp above the bottom edge, so the default of 10 at
        // density 2 puts it at height - 20.
        int startY = (int)(getHeight() - pointLocationY * radio);

        int radius = (int)(pointDistance * 0.8f);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count - 2; i++) {
            if(select == i) {
                paint.setColor(selectedColor);
                canvas.drawCircle(startX + pointRadius * i + pointRadius / 2, startY, radius, paint);
            } else {
                paint.setColor(pointColor);
                canvas.drawCircle(startX + pointRadius * i + pointRadius / 2, startY, radius, paint);
            }
        }

        canvas.restore();
    }
}
