/*
 * ListView that lets the user drag a text header open from the top to refresh, and load more by
 * dragging the XFooterView up, tapping it or reaching the end, reporting each to an
 * IXListViewListener. onTouchEvent turns finger moves into header height or footer bottom margin
 * and, on release, starts a refresh or load when a threshold is passed. A shared Scroller then
 * animates whichever one mScrollBack names back into place, with computeScroll applying each step.
 * The view listens to its own scroll events for mTotalItemCount and auto-load, and forwards them
 * to the listener given to setOnScrollListener. The caller ends each cycle with stopRefresh,
 * stopLoadMore or noMoreData, which clear the flags that block new starts.
 */
package com.bratetra.basecomponet.common.view.widget.listView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * A ListView with pull-down-to-refresh (a header whose height follows the drag) and
 * pull-up/auto load-more (an XFooterView), reporting to an IXListViewListener.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Length in milliseconds of every spring-back of the header or footer.
     */
    private static final int SCROLL_DURATION = 400;
    /**
     * Finger travel is divided by this, so the header grows 1.8 times slower than the drag: a 90
     * px move adds 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;
    /**
     * Footer bottom margin, in pixels, beyond which a release loads more and the hint switches to
     * the ready text.
     */
    private static final int PULL_LOAD_MORE_DELTA = 50;
    /**
     * Values of mScrollBack, telling computeScroll whether the Scroller's current Y is a header
     * height or a footer margin.
     */
    private static final int SCROLL_BACK_HEADER = 0;
    private static final int SCROLL_BACK_FOOTER = 1;

    /**
     * -1 marks "no previous touch Y"; it is reset when a gesture ends, so the next gesture's first
     * move does not jump.
     */
    private float mLastY = -1;
    private Scroller mScroller;
    private int mScrollBack;
    /**
     * The caller's listener; the ListView's own listener slot always holds this view.
     */
    private OnScrollListener mScrollListener;
    private IXListViewListener mListener;
    private ListAdapter mAdapter;

    private TextView mHeaderView;
    private int mHeaderViewHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    private LinearLayout mFooterLayout;
    private XFooterView mFooterView;
    /**
     * Guards setAdapter so the footer layout is added only once, however many adapters are set.
     */
    private boolean mIsFooterReady = false;
    private boolean mEnablePullLoad = true;
    private boolean mEnableAutoLoad = false;
    private boolean mEnableAutoLoadNew = false;
    private boolean mPullLoading = false;
    /**
     * Total row count from the last onScroll, header and footer included; the touch code compares
     * the last visible position with it to tell that the footer row is on screen.
     */
    private int mTotalItemCount;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // The base listener must be this view; setOnScrollListener is overridden to store the
        // caller's listener instead of replacing it.
        super.setOnScrollListener(this);

        // 50 dp in pixels: the height a drag must pass to start a refresh, and the height the
        // header keeps while refreshing.
        mHeaderViewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setTextColor(0xff999999);
        mHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        mHeaderView.setText("下拉刷新");
        // A list measures a row of height 0 at any height it likes: the text sits in a layout
        // that gives it its exact height, 0 until pulled.
        LinearLayout headerLayout = new LinearLayout(context);
        headerLayout.addView(mHeaderView);
        // Added as a non-selectable header, so it never takes selection or clicks.
        addHeaderView(headerLayout, null, false);

        mFooterView = new XFooterView(context);
        mFooterLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        mFooterLayout.addView(mFooterView, layoutParams);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, with the first adapter.
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            // Added before super.setAdapter, so the adapter the list wraps already includes the
            // footer.
            addFooterView(mFooterLayout);
        }
        mAdapter = adapter;
        super.setAdapter(adapter);
    }

    public ListAdapter getmAdapter() {
        return mAdapter;
    }

    public XFooterView getmFooterView() {
        return mFooterView;
    }

    public boolean ismPullRefreshing() {
        return mPullRefreshing;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            // Disabling closes the header at once, without animation.
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!mEnablePullLoad) {
            mFooterView.setBottomMargin(0);
            // With pull-load off, the footer is collapsed and stops responding to taps.
            mFooterView.hide();
            mFooterView.setPadding(0, 0, 0, 0);
            mFooterView.setOnClickListener(null);
        } else {
            // Re-enabling also clears a pending load, so the next tap or pull can start one.
            mPullLoading = false;
            mFooterView.setPadding(0, 0, 0, 0);
            mFooterView.show();
            mFooterView.setState(XFooterView.STATE_NORMAL);
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    /**
     * Loads more by itself when the list comes to rest on its last row.
     */
    public void setAutoLoadEnable(boolean enable) {
        mEnableAutoLoad = enable;
    }

    /**
     * Loads more by itself as soon as the last row scrolls into view.
     */
    public void setAutoLoadEnableNew(boolean enable) {
        mEnableAutoLoadNew = enable;
    }

    public void setFooterViewVisible(boolean visible) {
        mFooterView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            // The hint is restored before the header springs shut; resetHeaderHeight now targets 0
            // because mPullRefreshing is already false.
            mHeaderView.setText("下拉刷新");
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        // The footer state is left alone unless a load was running, so a no-more state set earlier
        // stays.
        if (mPullLoading) {
            mPullLoading = false;
            mFooterView.setState(XFooterView.STATE_NORMAL);
        }
    }

    /**
     * Footer after a page arrived: with isClearData false, "no more data"; otherwise the footer
     * goes (deleteFooterView) or returns to normal. Either way loading has ended.
     */
    public void noMoreData(Boolean deleteFooterView, boolean isClearData) {
        // Loading is cleared first, so a later pull or auto-load can start again whichever footer
        // state is chosen below.
        mPullLoading = false;
        // isClearData false shows the no-more text and keeps the hint visible; true either hides
        // the hint or returns to the normal text.
        if (!isClearData) {
            mFooterView.setState(XFooterView.STATE_NO_MORE);
            return;
        }
        // A null deleteFooterView counts as false.
        if (deleteFooterView != null && deleteFooterView) {
            mFooterView.setState(XFooterView.STATE_NO_MORE_HIDDEN);
        } else {
            mFooterView.setState(XFooterView.STATE_NORMAL);
        }
    }

    /**
     * Shows the refreshing header and asks the listener to refresh.
     */
    public void autoRefresh() {
        // Ignored when pull-refresh is off or a refresh is already running, so onRefresh is not
        // called twice in one cycle.
        if (!mEnablePullRefresh || mPullRefreshing) {
            return;
        }
        // Opened straight to the threshold height with no animation; stopRefresh later springs it
        // shut.
        setHeaderHeight(mHeaderViewHeight);
        startRefresh();
    }

    public void setXListViewListener(IXListViewListener l) {
        mListener = l;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stores the listener instead of installing it, because the base listener must remain this
        // view.
        mScrollListener = l;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderView.getLayoutParams();
        // Clamped at 0, so an upward drag past closed leaves the header shut rather than at a
        // negative height.
        lp.height = Math.max(height, 0);
        mHeaderView.setLayoutParams(lp);
    }

    private int getHeaderHeight() {
        return mHeaderView.getLayoutParams().height;
    }

    private void updateHeaderHeight(float delta) {
        setHeaderHeight((int) delta + getHeaderHeight());
        if (mEnablePullRefresh && !mPullRefreshing) {
            // Past the threshold the hint switches to the release text, and back below it to the
            // pull text. While refreshing, the refreshing text stays.
            mHeaderView.setText(getHeaderHeight() > mHeaderViewHeight ? "松开刷新数据" : "下拉刷新");
        }
        // Keeps the list pinned to its first row while the header grows, so the drag does not
        // scroll the content.
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = getHeaderHeight();
        if (height == 0) {
            return;
        }
        // While refreshing, the header stays open at its own height.
        if (mPullRefreshing && height <= mHeaderViewHeight) {
            return;
        }
        // With a 100 px threshold, for example: released at 180 px while refreshing, the header
        // scrolls back to 100; released when not refreshing, it scrolls to 0. At 80 px while
        // refreshing, the check above leaves it where it is.
        int finalHeight = mPullRefreshing ? mHeaderViewHeight : 0;
        mScrollBack = SCROLL_BACK_HEADER;
        // computeScroll picks up the animation on the next draw, which invalidate requests.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        // delta is positive for an upward drag because onTouchEvent negates deltaY.
        int height = mFooterView.getBottomMargin() + (int) delta;
        if (mEnablePullLoad && !mPullLoading) {
            // For example, a margin of 40 plus a delta of 15 gives 55, above 50, so the ready hint
            // shows. The margin follows the finger only while pull-load is on and no load is
            // running.
            mFooterView.setState(height > PULL_LOAD_MORE_DELTA ? XFooterView.STATE_READY : XFooterView.STATE_NORMAL);
            mFooterView.setBottomMargin(height);
        }
        // With pull-load off, every such move reports onNoMore to the listener instead.
        if (!mEnablePullLoad && mListener != null) {
            mListener.onNoMore();
        }
    }

    private void resetFooterHeight() {
        int bottomMargin = mFooterView.getBottomMargin();
        if (bottomMargin > 0) {
            mScrollBack = SCROLL_BACK_FOOTER;
            // Animates the margin from its current value down to 0.
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeaderView.setText("正在刷新…");
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // One load at a time, and none while a refresh runs.
        if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
            return;
        }
        mPullLoading = true;
        mFooterView.setState(XFooterView.STATE_LOADING);
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The first event seen may not be a down, so it seeds mLastY to keep deltaY from jumping.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header takes the move when the list is at the top and the header is open or
                // the finger moves down. An upward move on a closed header falls through to normal
                // scrolling.
                if (mEnablePullRefresh && getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                    invokeOnScrolling();
                } else if (getLastVisiblePosition() == mTotalItemCount - 1 && (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
                    // Reached only when the footer row, at position mTotalItemCount - 1, is
                    // visible and its margin is out or the finger moves up.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            default:
                // Up, cancel and any other action end the gesture.
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // The refresh starts before the reset, so resetHeaderHeight sees
                    // mPullRefreshing and stops at the threshold height instead of 0.
                    if (mEnablePullRefresh && !mPullRefreshing && getHeaderHeight() > mHeaderViewHeight) {
                        startRefresh();
                    }
                    resetHeaderHeight();
                }
                if (getLastVisiblePosition() == mTotalItemCount - 1) {
                    // The load decision uses the margin before the spring-back resets it to 0.
                    if (mEnablePullLoad && mFooterView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        // Always passed on, so the ListView still scrolls and handles clicks.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Each frame sets the next header height or footer margin and requests another frame until
        // the Scroller finishes.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLL_BACK_HEADER) {
                setHeaderHeight(mScroller.getCurrY());
            } else {
                mFooterView.setBottomMargin(mScroller.getCurrY());
            }
            postInvalidate();
            invokeOnScrolling();
        }
        super.computeScroll();
    }

    private void invokeOnScrolling() {
        if (mScrollListener instanceof OnXScrollListener) {
            ((OnXScrollListener) mScrollListener).onXScrolling(this);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so this fires only when the footer row is
        // visible at rest.
        if (scrollState == SCROLL_STATE_IDLE && mEnableAutoLoad && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stored for the bottom check in onTouchEvent.
        mTotalItemCount = totalItemCount;
        // Loads as soon as the last row enters view. firstVisibleItem > 0 keeps a list that fits
        // on one screen from loading on its first layout, and repeat calls are cut off by
        // startLoadMore's mPullLoading check.
        if (mEnableAutoLoadNew && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && firstVisibleItem > 0) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Called back while the header or footer springs back.
     */
    public interface OnXScrollListener extends OnScrollListener {
        /**
         * Called during header drags and on each spring-back frame, with this list as the view, if
         * the listener implements this interface.
         */
        void onXScrolling(View view);
    }

    /**
     * onRefresh and onLoadMore come from this view; onNoMore comes from upward drags while
     * pull-load is disabled. This view never calls notifyAdapter.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();

        void notifyAdapter();

        void onNoMore();
    }
}
