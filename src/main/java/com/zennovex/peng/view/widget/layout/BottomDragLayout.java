/*
 * A bottom sheet whose handle view is dragged vertically with ViewDragHelper, while the tools view
 * rides above it and the list below it. There are three rest positions: closed (handle at the
 * bottom), half-open (the list shows one item height) and open (the list shows its max height).
 * onFinishInflate finds the children, computes the usable screen height and only then creates the
 * helper, so touch handling, computeScroll and open/halfOpen/close need inflation to be finished.
 * Each position change updates status, the indicator icon and the DragListener, and onLayout
 * re-places the children from status.
 */
package com.zennovex.peng.view.widget.layout;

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

import com.bratetra.basecomponet.common.utils.ScreenUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;
import com.zennovex.peng.view.widget.xlistview.CustomXListView;

public class BottomDragLayout extends RelativeLayout {

    /**
     * The status values are not ordered by how far the sheet is open: half-open is 2 and dragging
     * is 3.
     */
    public static final int STATUS_OPEN = 0;
    public static final int STATUS_CLOSE = 1;
    public static final int STATUS_DRAGING = 3;
    public static final int STATUS_HALF_OPEN = 2;
    private Context mContext;


    /**
     * Set lazily on the first clamp to the handle height plus the list's max height, because
     * heights are still zero before measuring. It is also the divisor for the drag percent.
     */
    private float originalHeight;
    private float currentHeight;
    /**
     * The display height minus the status bar height, set in onFinishInflate. All drag targets are
     * computed from it.
     */
    private int screenHeight;
    private boolean isFirst = true;

    private ImageView iv;

    /**
     * Starting as CLOSE makes the first onLayout put the handle at the bottom with the list below
     * the visible area.
     */
    private int status = STATUS_CLOSE;

    private DragListener dragListener;
    private static final int MIN_SETTLE_DURATION = 200;
    private ImageView ivDragIcon;

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * onOpen, onHalfOpen and onClosed fire once per change of status. onDraging fires on every
     * move between rest positions.
     */
    public interface DragListener {
        void onOpen();
        void onHalfOpen();
        void onClosed();
        void onDraging(float percent);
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

    private ViewDragHelper viewDragHelper;

    private void init(){
        viewDragHelper = ViewDragHelper.create(this,1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the handle can be captured, so drags that start on the list or the tools do
                // not move the sheet.
                return mDragIv == child;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                XLog.i("henry","originalHeight:" + originalHeight + " | screenHeight:" + screenHeight +" | top:" +top+" | mDragHeight:" + mDragIv.getHeight() );
                if (originalHeight == 0) {
                    originalHeight = mDragIv.getHeight() + listView.getMaxHeight();
                }
                // With a screen height of 1800, a handle of 100 and a list max of 600,
                // originalHeight is 700, so top is clamped to the range 1100 to 1800.
                int availableDistance = (int) (screenHeight - originalHeight);
                if (top < availableDistance)
                    top = availableDistance;
                if (top > screenHeight)
                	top = screenHeight;
                XLog.i("henry","t:" + top);
                return top;
            }


            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Returning 0 keeps the handle pinned to the left edge during a drag.
                return 0;
            }



            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                // Releasing snaps to the nearest rest position by these midpoints. With a screen
                // of 1800, a handle of 100, a max of 600 and an item of 200, openVavle is 1400 and
                // halfOpenVavle is 1600. A top above 1600 settles closed at 1700, a top below 1400
                // settles open at 1100, and anything in between settles half-open at 1500.
                int openVavle = (screenHeight - mDragIv.getHeight() - listView.getMaxHeight()/2);
                int halfOpenVavle = (screenHeight - mDragIv.getHeight() - listView.getItemHeight()/2);
                if (  releasedChild.getTop() > halfOpenVavle ) {
                    viewDragHelper.settleCapturedViewAt(0, screenHeight - mDragIv.getHeight());
                } else if ( releasedChild.getTop() < openVavle) {
                    viewDragHelper.settleCapturedViewAt(0, screenHeight - mDragIv.getHeight() - listView.getMaxHeight());
                } else {
                    viewDragHelper.settleCapturedViewAt(0, screenHeight - mDragIv.getHeight() - listView.getItemHeight());
                }
                // Invalidating starts the computeScroll loop that moves the view to the settle
                // target.
                postInvalidate();
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return listView.getMaxHeight();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                // The tools view's bottom follows the handle's top, and the list runs from just
                // under the handle to the bottom of this layout.
                tools.layout(0, top - tools.getHeight(), tools.getWidth(), top);
                listView.layout(0,mDragIv.getHeight() + top, getWidth(), getHeight());


                XLog.i("henry", "top:" + changedView.getTop() + "top limited:" + (screenHeight - mDragIv.getHeight() - listView.getMaxHeight()));
                XLog.i("henry323",  "状态:" + (changedView.getTop() == (screenHeight - mDragIv.getHeight() - listView.getItemHeight())));
                // Status comes from the handle's top: at or above the open position means OPEN, at
                // or below the closed position means CLOSE, and exactly the half-open position
                // means HALF_OPEN. Anything else means DRAGING. Because half-open needs exact
                // equality, it is reached by settling or sliding to that exact target.
                if (changedView.getTop() <= (screenHeight - mDragIv.getHeight() - listView.getMaxHeight())) {
                    if (status != STATUS_OPEN) {
                        status = STATUS_OPEN;
                        ivDragIcon.setImageResource(R.mipmap.icon_flod);
                        if (dragListener != null)
                            dragListener.onOpen();
                    }
                } else if (changedView.getTop() >= (screenHeight - mDragIv.getHeight())){
                    if (status != STATUS_CLOSE) {
                        status = STATUS_CLOSE;
                        ivDragIcon.setImageResource(R.mipmap.icon_open);
                        if (dragListener != null)
                            dragListener.onClosed();
                    }

                } else if ( changedView.getTop() == (screenHeight - mDragIv.getHeight() - listView.getItemHeight())){
                    if (status != STATUS_HALF_OPEN) {
                        status = STATUS_HALF_OPEN;
                        ivDragIcon.setImageResource(R.mipmap.icon_open);
                        if (dragListener != null)
                            dragListener.onHalfOpen();
                        if (listView.getHeight() != listView.getItemHeight()) ;
                    }

                } else {
                    if (status != STATUS_DRAGING)
                        status = STATUS_DRAGING;
                    if (dragListener != null)
                        dragListener.onDraging( changedView.getTop() / originalHeight );
                }
            }
        });
    }



    @Override
    public void computeScroll() {
        // continueSettling moves the captured view one step. Reposting on each animation frame
        // continues until the settle finishes.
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
        // Returning true keeps the rest of the gesture coming to this layout, so the helper sees
        // the move and up events after the down event.
        return true;
    }

    private View tools;
    private View mDragIv;
    private CustomXListView listView;
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mDragIv = findViewById(R.id.iv_handle);
        listView = (CustomXListView) findViewById(R.id.lv_content);
        tools = findViewById(R.id.rl_tools);
        ivDragIcon = (ImageView) findViewById(R.id.iv_indicatior);
        int statusBarHeight = 0;
        // The context is cast to Activity, so this layout must be inflated with an Activity
        // context.
        DisplayMetrics dm = ScreenUtil.getDisplayMetrics((Activity) mContext);
        int screenHeight = dm.heightPixels;
        // The system status_bar_height dimen is used when it exists. Otherwise the status bar
        // counts as zero.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        screenHeight = screenHeight - statusBarHeight;

        this.screenHeight = screenHeight;
        // The helper's callbacks use screenHeight and the found children, so it is created only
        // after both are set.
        init();
    }

    public void open(){
        // The target is the same as the open settle target in onViewReleased. postInvalidate then
        // drives computeScroll to animate there.
        viewDragHelper.smoothSlideViewTo(mDragIv, 0, screenHeight - mDragIv.getHeight() - listView.getMaxHeight());
        this.postInvalidate();
    }

    public void halfOpen(){
        viewDragHelper.smoothSlideViewTo(mDragIv, 0, screenHeight - mDragIv.getHeight() - listView.getItemHeight());
        this.postInvalidate();
    }


    public void close(){
        viewDragHelper.smoothSlideViewTo(mDragIv, 0, screenHeight - mDragIv.getHeight());
        this.postInvalidate();
    }

    public int getStatus() {
        return status;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The children are re-placed after the RelativeLayout pass so that a relayout keeps the
        // current rest position. DRAGING has no branch, so those positions come from super. These
        // use getHeight() while the drag uses screenHeight, so the two agree only when this layout
        // fills the screen below the status bar.
        super.onLayout(changed, l, t, r, b);
        XLog.i("henry","TopDragLayout ** onLayout"+"被调用");

        if (status == STATUS_CLOSE) {
            mDragIv.layout(0, getHeight() - mDragIv.getHeight(), getWidth(), getHeight());
            tools.layout(0, getHeight() - tools.getHeight() - mDragIv.getHeight(), getWidth(), getHeight() - mDragIv.getHeight());
            // When closed, the list is laid out just below the visible bottom, ready to slide up.
            listView.layout(0, getHeight(), getWidth(), getHeight() + listView.getMaxHeight());
        } else if(status == STATUS_OPEN) {
            listView.layout(0, getHeight() - listView.getMaxHeight(), getWidth(), getHeight());
            mDragIv.layout(0, getHeight() - mDragIv.getHeight() - listView.getMaxHeight(), getWidth(), getHeight() - listView.getMaxHeight());
            tools.layout(0, getHeight() - tools.getHeight() - mDragIv.getHeight() - listView.getHeight(), getWidth(), getHeight() - mDragIv.getHeight() - listView.getHeight());
        }else if(status == STATUS_HALF_OPEN){
            mDragIv.layout(0, getHeight() - mDragIv.getHeight() - listView.getItemHeight(), getWidth(), getHeight() - listView.getItemHeight());
            tools.layout(0, getHeight() - tools.getHeight() - mDragIv.getHeight() - listView.getItemHeight(), getWidth(), getHeight() - mDragIv.getHeight() - listView.getItemHeight());
            listView.layout(0, getHeight() - listView.getItemHeight(), getWidth(), getHeight());
        }
    }

    private void changeListViewHeigth(int height){
        RelativeLayout.LayoutParams rl =(RelativeLayout.LayoutParams)listView.getLayoutParams();
        rl.height = height;
        listView.setLayoutParams(rl);
    }
}
