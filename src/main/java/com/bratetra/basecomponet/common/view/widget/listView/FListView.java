/*
 * Extends ListView with a footer that the user drags upward at the end of the list to request more
 * items, plus optional automatic loading when scrolling stops at the bottom. Touch moves at the
 * last row grow the footer's bottom margin; on release, a margin over PULL_LOAD_MORE_DELTA calls
 * startLoadMore, which marks loading and asks the IXListViewListener for more, and the Scroller
 * then animates the margin back to zero through computeScroll. The view registers itself as its
 * own scroll listener so onScroll records the item count that the bottom checks compare against.
 * The caller ends each load with stopLoadMore, or shows the end state with noMoreData or noData.
 */
package com.bratetra.basecomponet.common.view.widget.listView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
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

import com.bratetra.basecomponet.R;

public class FListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * 回滚动画持续时间
     */
    private static final int SCROLL_DURATION = 400;
    /**
     * 拉动距离的缩放系数
     */
    private static final float OFFSET_RADIO = 1.8f;
    /**
     * 上拉加载更多第一阶段拉动距离超过该值，松手即可开始加载更多
     */
    private static final int PULL_LOAD_MORE_DELTA = 50;

    /**
     * 自动滚动到顶部
     */
    private static final int SCROLL_BACK_HEADER = 0;
    /**
     * 自动滚动回底部
     */
    private static final int SCROLL_BACK_FOOTER = 1;

    /**
     * 上一次触摸的Y坐标
     */
    private float mLastY = -1; // save event y

    /**
     * 一个滚动实例，处理滚动过程中的动画效果
     */
    private Scroller mScroller; // used for scroll back

    /**
     * 外部滚动监听器
     */
    private OnScrollListener mScrollListener; // user's scroll listener

    /**
     * 尾部加载与更多的监听事件
     */
    private IXListViewListener mListener;

    /**
     * 适配器
     */
    private ListAdapter mAdapter;

    /**
     * 尾部FootView容器
     */
    private LinearLayout mFooterLayout;

    /**
     * 尾部内容
     */
    private XFooterView mFooterView;

    /**
     * 标识底部FootView是否可使用
     */
    private boolean mIsFooterReady = false;

    /**
     * 标识下拉刷新是否可用
     */
    private boolean mEnablePullRefresh = true;

    /**
     * 标识是否在下拉刷新中
     */
    private boolean mPullRefreshing = false;

    /**
     * 标识加载更多是否可用
     */
    private boolean mEnablePullLoad = true;

    /**
     * 标识是否自动加载
     */
    private boolean mEnableAutoLoad = false;

    /**
     * 标识是否正在加载更多
     */
    private boolean mPullLoading = false;

    private boolean mIsGridViewIdle = true;
    private boolean mIsWifi = false;
    private boolean mCanGetBitmapFromNetWork = false;

    /**
     * 总共的条目数
     */
    private int mTotalItemCount;


    /**
     * Every constructor ends in initWithContext, so the footer and Scroller exist before
     * setAdapter or any touch.
     */
    public FListView(Context context) {
        super(context);
        initWithContext(context);
    }


    public FListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public FListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }


    private void initWithContext(Context context) {
        // The DecelerateInterpolator makes the footer spring-back slow down as it nears zero.
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // Registers on super directly so this class receives onScroll and onScrollStateChanged,
        // which supply mTotalItemCount and the auto-load check.
        super.setOnScrollListener(this);

        // init footer view
        // Footer是用来显示正在加载更多内容…状态的View
        mFooterView = new XFooterView(context);
        TextView textView = (TextView) mFooterView.findViewById(R.id.footer_hint_text);

        // 创建一个线性布局管理器
        mFooterLayout = new LinearLayout(context);
        // The wrapper fills its parent and centres the footer; this wrapper, not mFooterView, is
        // what gets added to the list.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // 把footer添加到布局管理器中
        mFooterLayout.addView(mFooterView, layoutParams);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Guard so repeated setAdapter calls add the footer only once.
        if (mIsFooterReady == false) {
            mIsFooterReady = true;
            addFooterView(mFooterLayout);
        }
        mAdapter = adapter;
        super.setAdapter(adapter);
    }

    /**
     * 是否允许上啦加载更多
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!mEnablePullLoad) {
            // Disabling clears the margin and the click handler, so a tap on the hidden footer
            // does nothing.
            mFooterView.setBottomMargin(0);
            mFooterView.hide();
            mFooterView.setPadding(0, 0, 0, 0);
            mFooterView.setOnClickListener(null);
        } else {
            // Re-enabling also clears mPullLoading, so a load left unfinished no longer blocks
            // further loads.
            mPullLoading = false;
            mFooterView.setPadding(0, 0, 0, 0);
            mFooterView.show();
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // With auto-load on, taps are ignored and loading starts only from scrolling
                    // or dragging.
                    if (!mEnableAutoLoad) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    public void setAutoLoadEnable(boolean enable) {
        mEnableAutoLoad = enable;
    }

    public void stopLoadMore() {
        // Acts only while loading; clearing the flag and returning to STATE_NORMAL lets the margin
        // grow and auto-load fire again.
        if (mPullLoading) {
            mPullLoading = false;
            mFooterView.setState(XFooterView.STATE_NORMAL);
        }
    }


    /**
     * 底部状态提示
     */
    public void noMoreData(Boolean deleteFooterView, boolean isClearData) {
        // When isClearData is false the footer shows STATE_NO_MORE whatever deleteFooterView says;
        // deleteFooterView is unboxed only when isClearData is true, so it must not be null then.
        if (!isClearData) {
            mFooterView.setState(XFooterView.STATE_NO_MORE);
            return;
        }
        if (deleteFooterView) {
            mFooterView.setState(XFooterView.STATE_NO_MORE_HIDDEN);
        } else {
            mFooterView.setState(XFooterView.STATE_NORMAL);
        }
    }

    /**
     * 底部无数据提示
     */
    public void noData() {
        mFooterView.setState(XFooterView.STATE_NO_DATA);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListener = l;
    }


    /**
     * you can listen ListView.OnScrollListener or this one. it will invoke
     * onXScrolling when header/footer scroll back.
     */
    public interface OnXScrollListener extends OnScrollListener {
        public void onXScrolling(View view);
    }

    /**
     * implements this interface to get load more event.
     */
    public interface IXListViewListener {

        public void onLoadMore();

        public void notifyAdapter();

        public void onNoMore();
    }

    public interface IXListViewAdapter {
        void notifyDataSetChanged();
    }


    private void invokeOnScrolling() {
        // Only listeners implementing OnXScrollListener get the per-frame callback during the
        // spring-back.
        if (mScrollListener instanceof OnXScrollListener) {
            OnXScrollListener l = (OnXScrollListener) mScrollListener;
            l.onXScrolling(this);
        }
    }

    /**
     * 这个方法是根据结果的大小来决定FootView显示的大小
     *
     * @param delta 滑动距离
     */
    private void updateFooterHeight(float delta) {
        // Example: margin 20 and the finger moves up 36 px, so deltaY is -36, delta is 36 / 1.8 =
        // 20 and the new margin is 40; it is applied only while pull-load is on and no load runs.
        int height = mFooterView.getBottomMargin() + (int) delta;
        if (mEnablePullLoad && !mPullLoading) {
            mFooterView.setBottomMargin(height);
        }
        // While pull-load is disabled, every drag step at the last row calls onNoMore, so it can
        // fire many times in one gesture.
        if(!mEnablePullLoad ){
            if(null != mListener){
                mListener.onNoMore();
            }
        }

    }

    public void setFooterViewVisible(boolean mIsFooterReady){
        // The parameter shadows the field of the same name; only the footer's visibility changes
        // and the field is untouched.
        if(mIsFooterReady){
            mFooterView.setVisibility(View.VISIBLE);
        }else{
            mFooterView.setVisibility(View.GONE);
        }
    }

    private void resetFooterHeight() {
        int bottomMargin = mFooterView.getBottomMargin();
        // A zero or negative margin needs no animation; from a margin of 60 the Scroller runs
        // currY from 60 down to 0 over 400 ms and computeScroll copies each value into the footer.
        if (bottomMargin > 0) {
            mScrollBack = SCROLL_BACK_FOOTER;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    /**
     * Starts at SCROLL_BACK_HEADER (0) and is switched to the footer value by resetFooterHeight.
     */
    private int mScrollBack;

    private void startLoadMore() {
        // The flag and loading state are set before the listener runs, so a listener that calls
        // stopLoadMore at once still leaves the footer in STATE_NORMAL.
        mPullLoading = true;
        mFooterView.setState(XFooterView.STATE_LOADING);
        loadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // -1 marks no previous point; seeding it here gives a zero delta if the gesture's
        // ACTION_DOWN was not seen.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Negative when the finger moves up.
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // 底部上拉
                if (getLastVisiblePosition() == mTotalItemCount - 1 &&
                        (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
                    // mTotalItemCount counts the footer, so the check means the footer is the last
                    // visible row; a drag starts only with an upward move, and once the margin is
                    // positive downward moves also pass, shrinking the footer.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }

                break;
            default:
                // Up, cancel and any other action end the gesture, so the next move is measured
                // from a fresh point.
                mLastY = -1; // reset
                Log.i("henry", "lastvisibleposition:" + getLastVisiblePosition() + "--itemCount:" + mTotalItemCount);

                // 已经到最后一行
                if (getLastVisiblePosition() == mTotalItemCount - 1) {
                    // invoke load more.
                    if (mEnablePullLoad && mFooterView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        // Needs a margin over 50 px, which at the 1.8 scale is an upward drag of
                        // more than 90 px.
                        startLoadMore();
                    }
                    // The margin animates back to zero whether or not loading started.
                    resetFooterHeight();
                }
                break;
        }
        // Always passes the event on, so normal list scrolling and clicks still work.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // True while the spring-back runs; postInvalidate below makes the view redraw and call
        // this again for the next frame.
        if (mScroller.computeScrollOffset()) {
            int currY = mScroller.getCurrY();
            if (mScrollBack == SCROLL_BACK_HEADER) {
                // The header branch only jumps to the first row when the animation reaches zero.
                if (currY == 0) {
                    //到达头部
                    setSelection(0);
                }
            } else {
                //滚动到底部
                mFooterView.setBottomMargin(currY);
            }
            postInvalidate();
            invokeOnScrolling();
        }
        super.computeScroll();
    }


    public boolean getMIsGridViewIdle(){
        return this.mIsGridViewIdle;
    }


    private void loadMore() {
        // If pull-load is off or no listener is set, nothing is requested, but mPullLoading stays
        // true and the footer shows loading until stopLoadMore or setPullLoadEnable(true).
        if (mEnablePullLoad && mListener != null) {
            mListener.onLoadMore();
        }
    }

    public XFooterView getmFooterView() {
        return mFooterView;
    }

    /**
     * Only replaces the reference; the footer already placed in mFooterLayout stays in the list.
     */
    public void setmFooterView(XFooterView mFooterView) {
        this.mFooterView = mFooterView;
    }


    /**
     * ListView's totalItemCount includes the added footer, so mTotalItemCount - 1 is the footer's
     * position.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 记录条目总数，供上拉判断是否到达最后一行
        mTotalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads automatically only when scrolling stops with the last row visible, auto-load and
        // pull-load both on, and no load already running.
        if (scrollState == SCROLL_STATE_IDLE)// 最后一项
        {
            //滚动到底部时自动加载更多
            if (this.mEnableAutoLoad && mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1) {
                startLoadMore();
            }
        }

    }
}
