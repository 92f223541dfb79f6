/*
 * Wraps a SwipeRefreshLayout and a RecyclerView, found by ids given in XML attributes, and drives
 * the loading, empty, error and content states inherited from LoadingProcessLayout. Pull-down
 * gestures and retry clicks go through onDownRefresh, which calls the data listener after a 200 ms
 * delay; the adapter's load-more requests go to the listener's onLoadMore. After loading, the
 * caller reports the result with one of the onRefreshComplete or onRefreshFail methods. These stop
 * the spinner and choose a state from whether the adapter data is empty. initComponentConfig must
 * run before any method that reads the adapter.
 */
package com.bratetra.basecomponet.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.bratetra.basecomponet.R;
import com.bratetra.basecomponet.common.view.process.LoadingProcessLayout;

/**
 * 下拉刷新组件
 * <p>
 */
public class SwipeRefreshRecyclerViewComponent extends LoadingProcessLayout {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Set only by initComponentConfig, and only when the recycler view was found; the methods that
     * read its data assume it is set.
     */
    private BaseQuickAdapter mAdapter;
    private IDataLoadListener dataLoadListener = null;
    private IScrollListener mScrollListener;


    /**
     * Resource ids from srrv_refreshlayout and srrv_recyclerview. They are 0 when the attribute is
     * absent, and onFinishInflate then skips that lookup.
     */
    private int ridRefreshlayout;
    private int ridRecyclerView;

    /**
     * Never attached to a window; it only accumulates the recycler's vertical scroll offset
     * through scrollBy.
     */
    private View view;

    public SwipeRefreshRecyclerViewComponent(Context context) {
        this(context, null);
    }

    public SwipeRefreshRecyclerViewComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRefreshRecyclerViewComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SwipeRefreshRecyclerViewComponent);
        ridRefreshlayout = mTypedArray.getResourceId(R.styleable.SwipeRefreshRecyclerViewComponent_srrv_refreshlayout, 0);
        ridRecyclerView = mTypedArray.getResourceId(R.styleable.SwipeRefreshRecyclerViewComponent_srrv_recyclerview, 0);
        mTypedArray.recycle();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        view = new View(getContext());


        // The ids can be resolved only once the children are inflated, so the lookup happens here
        // and not in the constructor.
        if (ridRefreshlayout > 0) {
            refreshLayout = (SwipeRefreshLayout) findViewById(ridRefreshlayout);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    onDownRefresh();
                }
            });
        }
        if (ridRecyclerView > 0) {
            recyclerView = (RecyclerView) findViewById(ridRecyclerView);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    if (mScrollListener != null) {
                        mScrollListener.onScrollStateChanged(recyclerView, newState);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Sums each dy into the helper view's scrollY. Scrolling down 30 and then up
                    // 10 reports a distance of 20.
                    view.scrollBy(0,dy);

                    if (mScrollListener != null) {
                        mScrollListener.onScrolled(recyclerView, dx, dy, view.getScrollY());
                    }
                }
            });

        }


        // The retry button of the error state reloads through the same path as a pull-down.
        setOnRetryClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startAutoPullDownRefreshing();
            }
        });
    }

    public interface IDataLoadListener {
        void onDownRefresh();

        void onLoadMore();
    }

    public interface IScrollListener {
        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void onScrolled(RecyclerView recyclerView, int dx, int dy,int distance);
    }

    public void initComponentConfig(RecyclerView.LayoutManager layoutManager, BaseQuickAdapter mAdapter,
                                    @ColorRes int... mColorResId) {


        if (refreshLayout != null) {
            // With no color ids passed, the layout keeps its default color scheme.
            if (mColorResId.length > 0) {
                refreshLayout.setColorSchemeResources(mColorResId);
            }
        }

        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            this.mAdapter = mAdapter;
            // The load-more listener is bound to this recycler before setAdapter and calls
            // onLoadMore whenever the adapter asks for the next page.
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    onLoadMore();
                }
            }, this.recyclerView);

            recyclerView.setAdapter(this.mAdapter);
        }
    }

    public void initComponentConfig(RecyclerView.LayoutManager layoutManager, BaseQuickAdapter mAdapter,
                                    LoadMoreView loadMoreView,
                                    @ColorRes int... mColorResId) {

        // Runs first so that mAdapter is set, because setCustomLoadMoreView does nothing while it
        // is null.
        initComponentConfig(layoutManager, mAdapter, mColorResId);

        setCustomLoadMoreView(loadMoreView);
    }

    public SwipeRefreshLayout gerSwipeRefreshLayout() {
        return refreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 设置自定义加载更多视图
     *
     * @param loadMoreView
     */
    public void setCustomLoadMoreView(LoadMoreView loadMoreView) {
        if (mAdapter != null && loadMoreView != null) {
            mAdapter.setLoadMoreView(loadMoreView);
        }
    }

    /**
     * 下拉
     */
    private void onDownRefresh() {
        if (dataLoadListener != null) {
            // The listener is called 200 ms later through the view's message queue rather than at
            // once; the null check happens at scheduling time.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    dataLoadListener.onDownRefresh();
                }
            }, 200);//200毫秒后刷新数据

        }
    }

    /**
     * 加载更多
     */
    private void onLoadMore() {
        if (dataLoadListener != null) {
            dataLoadListener.onLoadMore();
        }
    }

    /**
     * 添加头部视图 heardview
     *
     * @param view 头部视图
     */
    public void addHeadView(View view) {

        // Does nothing before initComponentConfig has set an adapter; the same holds for the other
        // header, footer and click setters.
        if (mAdapter != null && view != null) {
            mAdapter.addHeaderView(view);
        }

    }

    /**
     * 移除头部视图 headerview
     *
     * @param view 头部视图
     */
    public void removeHeadView(View view) {
        if (mAdapter != null && view != null) {
            mAdapter.removeHeaderView(view);
        }
    }

    /**
     * 添加尾部视图 footerview
     *
     * @param view 尾部视图
     */
    public void addFooterView(View view) {
        if (mAdapter != null && view != null) {
            mAdapter.addFooterView(view);
        }
    }

    /**
     * 移除尾部视图 footerview
     *
     * @param view 尾部视图
     */
    public void removeFooterView(View view) {
        if (mAdapter != null && view != null) {
            mAdapter.removeFooterView(view);
        }
    }

    /**
     * 设置 上拉下拉监听事件
     *
     * @param dataLoadListener 监听
     */
    public void setDataLoadListener(IDataLoadListener dataLoadListener) {
        this.dataLoadListener = dataLoadListener;
    }

    /**
     * 设置条目点击事件
     *
     * @param onItemClickListener 事件监听
     */
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        if (mAdapter != null && onItemClickListener != null) {
            mAdapter.setOnItemClickListener(onItemClickListener);
        }
    }

    /**
     * 启动主动的下拉刷新
     */
    public void startAutoPullDownRefreshing() {
        // With empty data, the full loading view stands in for the spinner; otherwise the spinner
        // is shown over the existing list. Both paths reload. This needs both the refresh layout
        // and an adapter to be set.
        if (!onShowLoading()) {
            refreshLayout.setRefreshing(true);
            onDownRefresh();
        } else {
            onDownRefresh();
        }
    }

    /**
     * 数据为空时展示加载视图
     */
    public boolean onShowLoading() {
        // Side effect: shows the loading view whenever it returns true.
        if (mAdapter.getData().isEmpty()) {
            showLoading();
            return true;
        }
        return false;
    }

    /**
     * 关闭 adapter load more  动画
     * 请在主线程使用
     */
    public void onRefreshComplete() {

        // Like the other completion methods, this needs the refresh layout and the adapter to be
        // set and, per its doc, must run on the main thread.
        refreshLayout.setRefreshing(false);

        // Empty data shows the empty view. Otherwise loadMoreComplete lets the adapter request
        // further pages.
        if (mAdapter.getData().isEmpty()) {
            showEmpty();
        } else {
            mAdapter.loadMoreComplete();
            showContent();
        }

    }

    /**
     * 关闭 adapter load more  loadMoreEnd
     * 请在主线程使用
     */
    public void onRefreshCompleteAll() {

        refreshLayout.setRefreshing(false);

        if (mAdapter.getData().isEmpty()) {
            showEmpty();
        } else {
            // loadMoreEnd marks that no further pages exist, so no more load-more requests follow.
            mAdapter.loadMoreEnd();
            showContent();
        }

    }

    /**
     * 关闭 adapter load more  loadMoreEnd
     * 请在主线程使用
     */
    public void onRefreshCompleteAll(boolean bool, boolean hide) {

        refreshLayout.setRefreshing(false);

        // loadMoreEnd(hide) runs in both branches. With empty data, bool picks the content view
        // when true and the empty view when false.
        if (mAdapter.getData().isEmpty()) {
            mAdapter.loadMoreEnd(hide);
            if (bool)
                showContent();
            else
                showEmpty();

        } else {
            mAdapter.loadMoreEnd(hide);
            showContent();
        }

    }

    /**
     * 关闭 adapter load more  loadMoreEnd 并且隐藏 loadmore
     * 请在主线程使用
     */
    public void onRefreshCompleteAllAndHideLoadMoreView() {

        refreshLayout.setRefreshing(false);

        if (mAdapter.getData().isEmpty()) {
            showEmpty();
        } else {
            // Passing true to loadMoreEnd also hides the load-more footer.
            mAdapter.loadMoreEnd(true);
            showContent();
        }

    }

    /**
     * 关闭 SwipeRefreshLayout，
     * 无数据时显示加载失败视图
     * 请在主线程使用
     */
    public void onRefreshFail() {
        refreshLayout.setRefreshing(false);


        // With no data, the error view appears and its retry button reloads. With data, the list
        // stays visible and the footer shows a load-more failure.
        if (mAdapter.getData().isEmpty()) {
            showError();
        } else {
            mAdapter.loadMoreFail();
            showContent();
        }
    }

    /**
     * 滚动的监听
     *
     * @param mScrollListener 监听
     */
    public void setOnScrollListener(IScrollListener mScrollListener) {
        this.mScrollListener = mScrollListener;
    }

    public void stopDownRefresh() {

        // Disables the pull-down gesture until enabledDownRefresh is called.
        refreshLayout.setEnabled(false);
    }

    public void enabledDownRefresh() {
        refreshLayout.setEnabled(true);
    }
}
