/*
 * RelativeLayout whose first child, a LinearLayout, can be dragged upward by up to the height of
 * that LinearLayout's own first child. ViewDragHelper does the tracking: touch events are routed
 * to it, and its callback clamps the position to that range. On release it settles the view fully
 * open or fully closed, with frames driven by computeScroll. The listener hears about arrival at
 * either end and about drags in between. status records 0 open, 1 closed or 2 between, so onLayout
 * can keep a collapsed view in place.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class TopDragLayout extends RelativeLayout {


    private ViewDragHelper viewDragHelper;

    private LinearLayout ll;
    /**
     * Height of ll in pixels, used as the divisor for the drag fraction.
     */
    private float originalHeight;
    private float currentHeight;
    private boolean isFirst = true;
    /**
     * 0 when open, 1 when collapsed, 2 while between; starts open.
     */
    private int status = 0;
    /**
     * Must be set before the first drag, since the position callback calls it directly.
     */
    private DragListener dragListener;


    public TopDragLayout(Context context) {
        super(context);
    }

    public TopDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDragListener(DragListener listener) {
        dragListener = listener;
    }

    public interface DragListener {
        void onOpen();

        void onClosed();

        void onDraging(float  fraction);
    }

    /**
     * ll, set in onFinishInflate just before this runs, and its first child are read by every
     * callback.
     */
    private void init(){
        // A sensitivity of 1.0 keeps ViewDragHelper's default touch-slop scale.
        viewDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {

            //当有新的触摸事件出现的时候会调用,判断当前手指触摸的view是哪个子view
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                //只处理手指触摸到ll的情况
                return ll == child;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {

                //获取原始的高度信息
                if (originalHeight == 0){
                    // Heights read in onFinishInflate come before the first layout pass and are 0,
                    // so the first clamp fills both in.
                    originalHeight =  ll.getHeight();
                    currentHeight =  originalHeight;
                }

                if (top > 0 ){
                    top = 0 ;
                }

                // With a first child 200px tall, a requested top of -250 becomes -200, and 30
                // becomes 0.
                if (top < -ll.getChildAt(0).getHeight()){//ll里的第一个child的高度
                    top = -ll.getChildAt(0).getHeight() ;//top最多上移第一个child的高度
                }

                return top;
            }

            //用户松手时会调用
            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                //用户松手时自动开启动画
                if (releasedChild.getTop() < 0){
                    // This uses integer math: for a 200px child the threshold is -50, so a release
                    // at -40 springs open and one at -60 closes. A release at top 0 starts no
                    // settle.
                    if (releasedChild.getTop() > -ll.getChildAt(0).getHeight()*1/4){
                        //展开动画
                        viewDragHelper.settleCapturedViewAt(0, 0);
                    }else {
                        //关闭动画
                        viewDragHelper.settleCapturedViewAt(0, -ll.getChildAt(0).getHeight());
                    }
                }
                // Triggers the redraw that makes computeScroll step the settle animation.
                postInvalidate();
            }

            //返回拖动的组件view的可拖动范围
            @Override
            public int getViewVerticalDragRange(View child) {
                // A non-zero range is what lets ViewDragHelper capture vertical drags at all.
                return ll.getChildAt(0).getHeight();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Pins the view horizontally.
                return 0;
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);

                //判断改变的大小--->top与ll总大小的比例
                if (changedView.getTop() <= -ll.getChildAt(0).getHeight()){
                    // Checking status first means onClosed and onOpen fire once per arrival, not
                    // on every move at the end.
                    if (status != 1){
                        status = 1 ;
                        //到达收起位置
                        dragListener.onClosed();
                    }

                }else if (changedView.getTop() >= 0 ){
                    if (status != 0){
                        status = 0 ;
                        dragListener.onOpen();

                    }
                }else {
                    if (currentHeight == originalHeight){
                        status = 2;

                        // An int top divided by a float gives a fraction from 0 down to minus the
                        // first child's share. For example, top -100 with originalHeight 400 gives
                        // -0.25.
                        dragListener.onDraging(changedView.getTop()/originalHeight);
                    }
                }
            }

        });
    }

    //让ViewDragHelper继续完成松手后的滑动动画
    @Override
    public void computeScroll() {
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
        viewDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child from XML must be a LinearLayout, and init has to run after this
        // assignment.
        ll = (LinearLayout) getChildAt(0);
        originalHeight =  ll.getHeight();
        currentHeight =  ll.getHeight();
        init();

    }

    public int getStatus() {
        return status;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // super.onLayout would put ll back at top 0, so a collapsed ll is re-placed with its first
        // child above the top edge. The first layout pass is skipped.
        if (status == 1 && (!isFirst)){
            ll.layout(0,- ll.getChildAt(0).getHeight(),this.getWidth(), -ll.getChildAt(0).getHeight()+ ll.getHeight());
        }
        isFirst = false;

    }
}
