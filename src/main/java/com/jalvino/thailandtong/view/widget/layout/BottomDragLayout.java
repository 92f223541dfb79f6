/*
 * Turns this RelativeLayout into a bottom drawer: a handle view is dragged up and down with a
 * ViewDragHelper, a tools view rides just above it and a CustomXListView fills the space below it.
 * Touch events go into the helper, which moves only the handle and clamps it to a fixed vertical
 * span. On release, or through open, halfOpen and close, the handle settles at one of three stops
 * (fully open, half open showing one list item, closed), with computeScroll driving each animation
 * frame. Every position change lays out the tools and list again, updates status and the indicator
 * icon and notifies an optional DragListener. onLayout re-places the children from status, so a
 * layout pass keeps the current stop.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvino.thailandtong.view.widget.xlistview.CustomXListView;
import com.bratetra.basecomponet.common.utils.ScreenUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;

/**
 * 下拉拉下面布局
 */

public class BottomDragLayout extends RelativeLayout {
    private ViewDragHelper viewDragHelper;
    private Context mContext;
    private View mDragIv;
    private View tools;
    private CustomXListView listView;
    private int screenHeight;
    private int status = 0;// 0全部打开，1关闭，2半开,3表示拖拽
    private DragListener dragListener;
    /**
     * Full travel span, the handle height plus the list's maximum height; 0 until the first
     * vertical clamp, which sets it.
     */
    private float originalHeight;
    private ImageView ivDragIcon;

    /**
     * May stay null; every callback checks for null before use.
     */
    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    private void init() {
        // Runs from onFinishInflate after the child views and screenHeight are set, because every
        // callback reads them.
        viewDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the handle can be captured, so drags that start on the tools or the list
                // are not taken by the helper.
                return mDragIv == child;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                XLog.i("henry", "originalHeight:" + originalHeight + " | screenHeight:" + screenHeight + " | top:" + top + " | mDragHeight:" + mDragIv.getHeight());
                // Computed lazily because child heights are 0 before layout; if both are still 0
                // here, the check runs again on the next clamp.
                if (originalHeight == 0) {
                    originalHeight = mDragIv.getHeight() + listView.getMaxHeight();
                }
                // Keeps top within screenHeight - originalHeight .. screenHeight; with
                // screenHeight 1800, handle 100 and max list height 600, originalHeight is 700 and
                // top stays between 1100 and 1800.
                if (top < screenHeight - originalHeight) {
                    top = (int) (screenHeight - originalHeight);
                }
                if (top > screenHeight) {
                    top = screenHeight;
                }
                XLog.i("henry", "t:" + top);
                return top;
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                // Picks the stop from the release position, with integer halves. With screenHeight
                // 1800, handle 100, max height 600 and item height 200: opeLimit is 1400 and
                // halfOpLimit is 1600. A top above 1600 settles closed at 1700, below 1400 fully
                // open at 1100, otherwise half open at 1500.
                int opeLimit = screenHeight - mDragIv.getHeight() - listView.getMaxHeight() / 2;// 打开的临界值
                int halfOpLimit = screenHeight - mDragIv.getHeight() - listView.getItemHeight() / 2;
                if (releasedChild.getTop() > halfOpLimit) {
                    viewDragHelper.settleCapturedViewAt(0, screenHeight - mDragIv.getHeight());
                } else if (releasedChild.getTop() < opeLimit) {
                    viewDragHelper.settleCapturedViewAt(0, screenHeight - mDragIv.getHeight() - listView.getMaxHeight());
                } else {
                    viewDragHelper.settleCapturedViewAt(0, screenHeight - mDragIv.getHeight() - listView.getItemHeight());
                }
                // Starts the redraw loop in which computeScroll advances the settle animation.
                postInvalidate();
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // A positive range lets the helper intercept a drag that starts on a clickable
                // child, and it scales the settle duration.
                return listView.getMaxHeight();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                // The tools' bottom edge follows the handle's top, and the list runs from the
                // handle's bottom to the layout's bottom.
                tools.layout(0, top - tools.getHeight(), tools.getWidth(), top);//动态调整设置按钮高度
                listView.layout(0, top + mDragIv.getHeight(), getWidth(), getHeight());//动态调整数据列表高度
                XLog.i("henry", "top:" + changedView.getTop() + "top limited:" + (screenHeight - mDragIv.getHeight() - listView.getMaxHeight()));
                XLog.i("henry323", "状态:" + (changedView.getTop() == screenHeight - mDragIv.getHeight() - listView.getItemHeight()));
                // The status checks guard the listener, so onOpen, onClosed and onHalfOpen fire
                // once on entering a stop, not on every pixel. The half-open test needs exact
                // equality, so it matches only when the handle sits exactly at that offset, as
                // after a settle.
                if (changedView.getTop() <= screenHeight - mDragIv.getHeight() - listView.getMaxHeight()) {//全打开
                    if (status != 0) {
                        status = 0;
                        ivDragIcon.setImageResource(R.mipmap.icon_flod);
                        if (dragListener != null) {
                            dragListener.onOpen();
                        }

                    }

                } else if (changedView.getTop() >= screenHeight - mDragIv.getHeight()) {//关闭状态
                    if (status != 1) {
                        status = 1;
                        ivDragIcon.setImageResource(R.mipmap.icon_open);

                        if (dragListener != null) {
                            dragListener.onClosed();
                        }
                    }
                } else if (changedView.getTop() == screenHeight - mDragIv.getHeight() - listView.getItemHeight()) {//半开状态
                    if (status != 2) {
                        status = 2;
                        ivDragIcon.setImageResource(R.mipmap.icon_open);

                        if (dragListener != null) {
                            dragListener.onHalfOpen();
                        }
                        listView.getHeight();
                        listView.getItemHeight();
                    }

                } else {//拖动状态中
                    // Every other position is the dragging state, and onDraging fires on each
                    // move. Its ratio is the absolute top divided by originalHeight: a top of 1400
                    // with originalHeight 700 gives 2.0.
                    if (status != 3) {
                        status = 3;
                    }

                    if (dragListener != null) {
                        dragListener.onDraging(changedView.getTop() / originalHeight);
                    }
                }
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Always 0, so the handle never moves sideways.
                return 0;
            }
        });
    }

    @Override
    public void computeScroll() {
        // Advances the settle by one frame and schedules the next until the helper reports it has
        // finished.
        if (viewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return viewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the layout receiving the rest of the gesture, so moves and the
        // release reach the helper.
        viewDragHelper.processTouchEvent(event);
        return true;
    }

    public BottomDragLayout(Context context) {
        super(context);
        mContext = context;
    }

    public BottomDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public BottomDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids must exist among the inflated children, or the later casts and layout calls
        // fail.
        mDragIv = findViewById(R.id.iv_handle);
        listView = (CustomXListView) findViewById(R.id.lv_content);
        tools = findViewById(R.id.rl_tools);
        ivDragIcon = (ImageView) findViewById(R.id.iv_indicatior);
        // The context must be an Activity, or this cast throws. screenHeight is the display height
        // less the status bar height and is taken to match this layout's bottom edge.
        DisplayMetrics dm = ScreenUtil.getDisplayMetrics((Activity) mContext);
        int statusBarHeight = 0;
        // Looks up the platform status bar dimension by name; an id of 0 means it was not found,
        // and the height stays 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(id);
        }
        screenHeight = dm.heightPixels - statusBarHeight;
        init();
    }

    public void open() {
        // Animates to the same fully open target that a release picks; status and listener updates
        // then come from onViewPositionChanged as the handle moves.
        viewDragHelper.smoothSlideViewTo(mDragIv, 0, screenHeight - mDragIv.getHeight() - listView.getMaxHeight());
        postInvalidate();
    }

    public void halfOpen() {
        viewDragHelper.smoothSlideViewTo(mDragIv, 0, screenHeight - mDragIv.getHeight() - listView.getItemHeight());
        postInvalidate();
    }

    /**
     * The closed stop leaves only the handle visible at the bottom edge.
     */
    public void close() {
        viewDragHelper.smoothSlideViewTo(mDragIv, 0, screenHeight - mDragIv.getHeight());
        postInvalidate();
    }

    /**
     * Returns 0 open, 1 closed, 2 half open or 3 while between stops; it starts as 0 before any
     * drag.
     */
    public int getStatus() {
        return status;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // After the default RelativeLayout pass, moves the children back to the current stop,
        // measured from this layout's height rather than screenHeight. Status 3 has no branch
        // here, so mid-drag the children keep their default placement.
        super.onLayout(changed, l, t, r, b);
        XLog.i("henry", "TopDragLayout ** onLayout被调用");
        if (status == 1) {//1关闭
            mDragIv.layout(0, getHeight() - mDragIv.getHeight(), getWidth(), getHeight());
            tools.layout(0, getHeight() - tools.getHeight() - mDragIv.getHeight(), getWidth(), getHeight() - mDragIv.getHeight());
            // When closed, the list is laid out entirely below the bottom edge, so it is out of
            // view.
            listView.layout(0, getHeight(), getWidth(), getHeight() + listView.getMaxHeight());
        } else if (status == 0) {//0全部打开
            listView.layout(0, getHeight() - listView.getMaxHeight(), getWidth(), getHeight());
            mDragIv.layout(0, getHeight() - mDragIv.getHeight() - listView.getMaxHeight(), getWidth(), getHeight() - listView.getMaxHeight());
            tools.layout(0, getHeight() - tools.getHeight() - mDragIv.getHeight() - listView.getHeight(), getWidth(), getHeight() - mDragIv.getHeight() - listView.getHeight());
        } else if (status == 2) {//2半开
            mDragIv.layout(0, getHeight() - mDragIv.getHeight() - listView.getItemHeight(), getWidth(), getHeight() - listView.getItemHeight());
            tools.layout(0, getHeight() - tools.getHeight() - mDragIv.getHeight() - listView.getItemHeight(), getWidth(), getHeight() - mDragIv.getHeight() - listView.getItemHeight());
            listView.layout(0, getHeight() - listView.getItemHeight(), getWidth(), getHeight());
        }
    }

    /**
     * Called from the drag callbacks on the UI thread, as the handle reaches a stop or moves
     * between stops.
     */
    public interface DragListener {
        void onClosed();

        void onOpen();

        void onDraging(float ratio);

        void onHalfOpen();
    }
}
