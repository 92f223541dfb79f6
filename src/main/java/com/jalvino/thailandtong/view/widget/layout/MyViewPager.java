/*
 * Extends ViewPager to draw a row of page dots over its pages and to report single taps with the
 * current page index. onTouchEvent records the press point and marks a move once the pointer
 * strays 5 px on either axis. A release with no move goes to ViewPager first and then reports
 * getCurrentItem through OnSingleTouchListener. draw paints the dots after the pages and expects
 * an adapter with one extra page at each end, so n real pages mean n + 2 adapter pages and n dots.
 */
package com.jalvino.thailandtong.view.widget.layout;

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
 * 自定义ViewPager显示点和填充颜色，覆盖原有ViewPager中切换页面的时候的onDraw方法，注意一定是draw方法
 */

public class MyViewPager extends ViewPager {

    private int pointColor = Integer.MAX_VALUE;
    private int selectedColor = 0xffffffff;

    /**
     * Distance of the dot row above the bottom edge in dp; drawCycle multiplies it by the screen
     * density.
     */
    private float pointLocationY = 10;
    /**
     * Page index on which the dots are hidden; the default -1 matches no page, so dots show on
     * every page.
     */
    private int noIndicatorNum = -1;

    private Paint paint;
    private int position;

    PointF downP = new PointF();
    PointF curP = new PointF();
    private boolean moved;

    OnSingleTouchListener onSingleTouchListener;

    public MyViewPager(Context context) {
        super(context);
        init();
    }



    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public interface OnSingleTouchListener {
        public void onSingleTouch(int position);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claiming every touch means child views never receive touches; all gestures, taps
        // included, go through onTouchEvent below.
        return true;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        curP.x = event.getX();
        curP.y = event.getY();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                XLog.i("ViewPager的子View数量",""+this.getChildCount());
                downP.x = event.getX();
                downP.y = event.getY();
                moved = false;
                // Stops parent containers from taking over the gesture once the press lands on the
                // pager.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Once moved is set it stays set until the next press, so a gesture that strays
                // and comes back is still not a tap.
                if (Math.abs(downP.x - curP.x)>=5 || Math.abs(downP.y - curP.y)>=5) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release within 5 px of the press on both axes, with no move beyond that before,
                // counts as a tap. It reports the current page after the pager has ended any drag.
                if (!moved && Math.abs(downP.x - curP.x)<5 && Math.abs(downP.y - curP.y)<5) {
                    boolean done = super.onTouchEvent(event);
                    position = getCurrentItem();
                    onSingleTouch(position);
                    return done;
                }
                break;
            case MotionEvent.ACTION_HOVER_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                PagerAdapter ca = this.getAdapter();
                if (ca != null) {
                    int pageCount = ca.getCount();

                }
                break;

        }
        return super.onTouchEvent(event);
    }

    public void onSingleTouch(int position) {
        if (onSingleTouchListener != null) {
            onSingleTouchListener.onSingleTouch(position);
        }
    }

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }

    private void init() {
        paint = new Paint();
    }

    public void setPointColor(int pointColor) {
        this.pointColor = pointColor;
    }

    public void setSelectedPointColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setPointLocationY(float pointLocationY) {
        this.pointLocationY = pointLocationY;
    }

    /**为第NoIndicatorNum页的时候无指示器*/
    public void setNoIndicatorNum(int noIndicatorNum) {
        this.noIndicatorNum = noIndicatorNum;
    }

    /**
     * draw is overridden rather than onDraw so the dots are painted on top of the child pages,
     * which super.draw paints first.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if(getCurrentItem() != noIndicatorNum)
            drawCycle(canvas);
    }

    private void drawCycle(Canvas canvas) {
        canvas.save();
        // The pager moves its content through its scroll offset, so translating by that offset
        // keeps the dots fixed on screen while pages slide.
        canvas.translate(getScrollX(), getScrollY());

        PagerAdapter ca = this.getAdapter();
        // Without an adapter pageCount stays 0 and the loop below draws nothing.
        int pageCount = 0;
        if (ca != null) {
            pageCount = this.getAdapter().getCount();
        }
        int select = this.getCurrentItem();
        // Maps the adapter index to a dot index for the wrapped layout. With 5 adapter pages (3
        // dots), index 0 maps to dot 2, index 4 to dot 0 and index 2 to dot 1.
        if (select == 0) {
            select = pageCount - 3;
        } else if (select == pageCount - 1) {
            select = 0;
        } else {
            select = select - 1;
        }

        float density = getContext().getResources().getDisplayMetrics().density;
        // Example at density 2: cycleLen is 20 px and radius is (int)(20 / 3 * 0.8) = (int)(6 *
        // 0.8) = 4 px. With 3 dots on a 720 px wide pager, pointCenterX is (720 - 60) / 2 = 330,
        // so the first dot is centered at 340.
        int cycleLen = (int) (10 * density);
        int radius = (int) (cycleLen / 3 * 0.8f);
        int pointCenterX = (getWidth() - (pageCount - 2) * cycleLen) / 2;
        int pointCenterY = (int) (getHeight() - pointLocationY*density);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < pageCount - 2; i++) {
            if (select == i) {
                paint.setColor(selectedColor);
                canvas.drawCircle(pointCenterX + i * cycleLen + cycleLen / 2, pointCenterY, radius, paint);

            } else {
                paint.setColor(pointColor);
                canvas.drawCircle(pointCenterX + i * cycleLen + cycleLen / 2, pointCenterY, radius, paint);
            }
        }
        canvas.restore();
    }

}
