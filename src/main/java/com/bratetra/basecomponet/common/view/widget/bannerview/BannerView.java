/*
 * Pager that takes every touch for itself, reports a tap to an OnSingleTouchListener with the
 * current page, and draws a row of indicator dots over the pages. On finger down it asks the
 * parent not to intercept. A downward drag of more than 50 px lets the parent intercept again. A
 * gesture counts as a tap only if the finger never strayed 5 px or more on either axis. draw
 * paints the dots after the pages on every page except the one at noIndicatorNum.
 */
package com.bratetra.basecomponet.common.view.widget.bannerview;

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
 * 横屏轮播
 */
public class BannerView extends ViewPager {
    public interface OnSingleTouchListener {
        void onSingleTouch(int position);//单击事件
    }

    //圆点颜色
    private static final int DEFAULT_POINT_COLOR = 0x7FFFFFFF;
    //当前选中圆点颜色
    private static final int DEFAULT_SELECTED_COLOR = 0xffffffff;
    //圆点尺寸及距底部距离的基准(dp)
    private static final float DEFAULT_HEIGHT_TO_VIEWPAGER = 10f;
    private int pointColor = DEFAULT_POINT_COLOR;
    private int selectedColor = DEFAULT_SELECTED_COLOR;
    private float pointLocationY = DEFAULT_HEIGHT_TO_VIEWPAGER;
    /**
     * draw hides the dots when the current item equals this; -1 is no page index, so the dots show
     * on every page.
     */
    private int noIndicatorNum = -1;

    Paint paint;
    OnSingleTouchListener onSingleTouchListener;
    private int position;

    /**
     * downP keeps the ACTION_DOWN point and curP the latest event point; the tap and drag checks
     * compare the two.
     */
    PointF downP = new PointF();
    PointF curP = new PointF();
    /**
     * Latches once the finger strays 5 px or more, so a finger that wanders and comes back near
     * its start still isn't a tap.
     */
    private boolean moved;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because even the first ACTION_DOWN is taken here, child views of the pages never receive
        // touches; page clicks come only through OnSingleTouchListener.
        return true;  //return true;表示拦截所有事件，交给本控件的onTouchEvent处理
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        curP.x = event.getX();
        curP.y = event.getY();
        switch (event.getAction()) {
            //手指抬起时的事件
            case MotionEvent.ACTION_UP:
                //要保证1 是点击事件 因此手指移动的距离要很小 ， 因此要求 | down.x - curr.x | < 5
                if (!moved && Math.abs(downP.x - curP.x) < 5 && Math.abs(downP.y - curP.y) < 5) {
                    // The up event still goes to ViewPager first, so it can settle any page
                    // movement before the listener is told the page index.
                    boolean done = super.onTouchEvent(event);
                    //在OnTouch事件对外提供一个接口和一个监听器，通过这个监听器回掉OnTouch事件
                     position = BannerView.this.getCurrentItem();
                    onSingleTouch(position);
                    return done;
                }
                break;
            //手指移动时的事件
            case MotionEvent.ACTION_MOVE:
                // Example: down at (100, 40) and move to (103, 46) gives dy 6, so the gesture is
                // no longer a tap.
                if (Math.abs(downP.x - curP.x) >= 5 || Math.abs(downP.y - curP.y) >= 5) {
                    moved = true;
                }
                //如果向上滑
                if (downP.y - curP.y > 50) {
                    XLog.i("ycc", "hdxxsoa==向上滑");
                } else if (curP.y - downP.y > 50) {   //向下滑
                    XLog.i("ycc", "hdxxsoa==向下滑");
                    // Only the downward case hands control back to the parent; the up, left and
                    // right branches just log and fall through to paging.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return super.onTouchEvent(event);
                } else if (downP.x - curP.x > 50) {    //向左滑
                    XLog.i("ycc", "hdxxsoa==向左滑");
                } else if (curP.x - downP.x > 50) {  //向右滑
                    XLog.i("ycc", "hdxxsoa==向右滑");

                }
                break;
            //手指按下
            case MotionEvent.ACTION_DOWN:
                downP.x = event.getX();
                downP.y = event.getY();
                // Reset per gesture so the previous drag can't block a new tap.
                moved = false;
                //手指按下时，让父容器不拦截触摸事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }

        // Every other event goes to ViewPager, so horizontal swipes still page normally.
        return super.onTouchEvent(event);
    }

    //触发onSingleTouch事件
    public void onSingleTouch(int position) {
        // With no listener set, taps are ignored.
        if (onSingleTouchListener != null) {
            onSingleTouchListener.onSingleTouch(position);
        }
    }

    /**
     * 设置具体的每一页item点击事件
     */
    public void setOnSingleTouchListener(OnSingleTouchListener listener) {
        this.onSingleTouchListener = listener;
    }

    public BannerView(Context context) {
        super(context);
        init();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        boolean isShow = (getCurrentItem() != noIndicatorNum);
        if (isShow) {
            drawCycle(canvas);
        }
    }

    /**
     * 画小圆点
     *
     * @param canvas 画布
     */
    private void drawCycle(Canvas canvas) {
        canvas.save();
        // The pager canvas is scrolled along with the pages; shifting by the scroll offset keeps
        // the dots fixed on screen instead of sliding away with page content.
        canvas.translate(getScrollX(), getScrollY());
        int count = 0;
        PagerAdapter adapter = getAdapter();
        // With no adapter, count stays 0 and no dots are drawn.
        if (adapter != null) count = getAdapter().getCount();
        int currentIndex = this.getCurrentItem();
        final float density = this.getContext().getResources().getDisplayMetrics().density;
        // One dot slot is 10 dp wide; at density 3 that is 30 px, paddingSize 10 and dot radius 8.
        int size = (int) (DEFAULT_HEIGHT_TO_VIEWPAGER * density);
        int paddingSize = size / 3;
        // Centres the row: width 1080 with 5 items gives startX (1080 - 150) / 2 = 465, and dot i
        // is centred at 465 + 30i + 15.
        int startX = (this.getWidth() - size * count) / 2;
        // Dots sit pointLocationY dp above the bottom edge; height 600 at density 3 gives y 570.
        int pointY = (int) (this.getHeight() - density * pointLocationY);
        int pointSize = (int) (paddingSize * 0.8F);
        paint.setAntiAlias(true);    //抗锯齿
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            if (currentIndex == i) {
                paint.setColor(selectedColor);
                canvas.drawCircle(startX + size * i + size / 2, pointY,
                        pointSize, paint);
            } else {
                paint.setColor(pointColor);
                canvas.drawCircle(startX + size * i + size / 2, pointY,
                        pointSize, paint);
            }
        }
        canvas.restore();
    }

}
