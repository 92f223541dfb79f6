/*
 * Lets the first child, a LinearLayout, be dragged vertically with ViewDragHelper between top 0
 * (open) and minus the height of its own first child (closed), so only the rest stays on screen.
 * Touches are routed into the helper, a release settles to the nearer end using a one-quarter
 * threshold, and computeScroll plays the settle frame by frame. Position changes update status and
 * call DragListener, which must be set before the first change. onFinishInflate creates the
 * helper, so it has to run before any touch, open or close. onLayout puts the collapsed offset
 * back after a re-layout.
 */
package com.zennovex.peng.view.widget.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bratetra.basecomponet.common.utils.data.XLog;

/**
 * 可向上拖动收起顶部内容的布局
 */
public class TopDragLayout extends RelativeLayout{

    public static final int STATUS_OPEN = 0, STATUS_CLOSE = 1, STATUS_DRAGING = 2;
    private DragListener dragListener;
    private LinearLayout ll;
    /**
     * Is 0 in onFinishInflate because the view has not been measured yet, so the first clamp call
     * records the real height.
     */
    private float originalHeight;
    /**
     * Every assignment in this class sets it to originalHeight, so the drag branch in
     * onViewPositionChanged passes.
     */
    private float currentHeight;
    private float range;
    private ImageView iv;
    private ViewDragHelper viewDragHelper;
    /**
     * Lets the first layout pass skip the collapsed-offset fix.
     */
    private boolean isFirst = true;

    private int status = STATUS_OPEN;
    private static final int MIN_SETTLE_DURATION = 200; // ms
    /**
     * Quintic ease-out, f(t) = (t-1)^5 + 1. For example, t = 0.5 gives 1 - 0.03125 = 0.96875, so
     * most of the motion happens early.
     */
    private static final Interpolator sInterpolator = new Interpolator() {
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    public TopDragLayout(Context context) {
        super(context);
    }

    public TopDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopDragLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    private void init() {
        viewDragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the content LinearLayout can be dragged; other children ignore drags.
                return ll == child;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                if (originalHeight == 0) {
                    originalHeight = ll.getHeight();
                    currentHeight = originalHeight;
                }

                // Example: with a 200px header, a proposed top of -250 becomes -200 and a top of
                // 30 becomes 0.
                if(top > 0){
                    top = 0;
                }
                if(top < -ll.getChildAt(0).getHeight()){
                    top = -ll.getChildAt(0).getHeight();
                }
                return top;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Pins the view horizontally so that drags move it only vertically.
                return 0;
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                // Uses integer math, so a 200px header gives a threshold of -50. Releasing at -40
                // opens, releasing at -60 closes, and releasing at top 0 leaves the view where it
                // is.
                if(releasedChild.getTop() < 0){
                    if(releasedChild.getTop() > -ll.getChildAt(0).getHeight() * 1 / 4){
                        viewDragHelper.settleCapturedViewAt(0,0);
                    }else{
                        viewDragHelper.settleCapturedViewAt(0,-ll.getChildAt(0).getHeight());
                    }
                }
                // Triggers computeScroll, which drives the settle started above.
                postInvalidate();
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // Must be nonzero, or the helper will not start vertical drags.
                return ll.getChildAt(0).getHeight();
            }

            /**
             * 此函数是在位置发生改变时调用，即调用了viewDragHeler的smoothSlideView等时调用。
             * @param changedView 此View位置发生变化
             * @param left    ltrb是此View矫正后的位置
             * @param top
             * @param dx      dxdy是此View偏移增量。
             * @param dy
             */
            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                // 判断是开还是关
                if (changedView.getTop() <= -ll.getChildAt(0).getHeight()) {
                    if (status != STATUS_CLOSE) {
                        status = STATUS_CLOSE;
                        dragListener.onClosed();
                    }
                } else if (changedView.getTop() >= 0) {
                    if (status != STATUS_OPEN) {
                        status = STATUS_OPEN;
                        dragListener.onOpen();
                    }
                } else {
                    // The ratio divides by the full LinearLayout height, not the header height.
                    // For example, top -50 with a 400px layout gives -0.125.
                    if(currentHeight == originalHeight){
                        status = STATUS_DRAGING;
                        dragListener.onDraging(changedView.getTop()/originalHeight);
                    }
                }
            }
        });
    }

    @Override
    public void computeScroll() {
        // Advances the settle by one frame and asks for another frame until the helper reports
        // that it has finished.
        if (viewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 松开后回弹
     */
    @SuppressWarnings("unused")
    private void pullBackAnimation() {
        // Animates the layout height from the current fraction back to full height. The duration
        // scales with that fraction: 300 of 400px gives 150 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(currentHeight / originalHeight, 1f);
        animator.setInterpolator(sInterpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // 高度
                float value = (float) animation.getAnimatedValue();
                RelativeLayout.LayoutParams params = (LayoutParams) ll.getLayoutParams();
                params.height = (int) (originalHeight * value);
                ll.setLayoutParams(params);
            }
        });

        final long animTime = (long) (MIN_SETTLE_DURATION * currentHeight / originalHeight);

        animator.setDuration(animTime);
        animator.start();
        currentHeight = originalHeight;

    }

    public interface DragListener {
        public void onOpen();

        public void onClosed();

        public void onDraging(float ratio);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes the gesture away from children once the helper detects a drag on the captured
        // view.
        return viewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        viewDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the helper sees the moves
        // and the release.
        return true;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child must be a LinearLayout, otherwise this cast throws ClassCastException.
        ll = (LinearLayout) getChildAt(0);
        originalHeight = ll.getHeight();
        currentHeight = ll.getHeight();
        init();
    }

    public void open() {
        // Starts a settle to top 0. postInvalidate then gets computeScroll to play it.
        viewDragHelper.smoothSlideViewTo(ll, getPaddingLeft(), 0);
        postInvalidate();
    }

    public void close() {
        if(ll.getChildAt(0).getTop() != 0 - ll.getChildAt(0).getHeight()){
            // Slides up by the header height, the same position a drag settles to when it closes.
            viewDragHelper.smoothSlideViewTo(ll, getPaddingLeft(), 0 - ll.getChildAt(0).getHeight());
            postInvalidate();
        }
    }

    public int getStatus() {
        return status;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        XLog.i("layoutdev","TopDragLayout ** onLayout被调用");
        // The normal layout pass puts the child back at top 0. When the view is closed, this moves
        // it up again by the header height and keeps its bottom edge at the layout height minus
        // the header height.
        if(status == STATUS_CLOSE && !isFirst){
            // 关闭状态下重新布局时保持收起的位置
            ll.layout(0, 0-ll.getChildAt(0).getHeight(), getWidth(), (ll.getHeight() - ll.getChildAt(0).getHeight()));
        }
        isFirst = false;
    }
}
