/*
 * RecyclerView that wraps the caller's adapter so that one LoadingMoreFooter row follows the items
 * while loading more is enabled. It asks a LoadingListener for the next page when scrolling stops
 * near the end. A load sets isLoadingData and shows the loading footer; the caller ends it with
 * setNoMore, which clears the flag and either hides the footer or shows the no-more hint and
 * blocks further loads. Changes to the caller's adapter reach the wrapper through an observer
 * registered in setAdapter, and grid or staggered layouts give the footer a full row.
 */
package com.bratetra.basecomponet.common.view.widget.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A RecyclerView that shows a footer below the items and asks its LoadingListener for more when
 * the list is scrolled to (near) its end. setNoMore ends a load: false = more may come, true =
 * the footer says there is no more.
 */
public class XRecyclerView extends RecyclerView {
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * Set when onLoadMore is called and cleared only by setNoMore, so a second stop cannot start
     * another load before the first ends.
     */
    private boolean isLoadingData;
    /**
     * Once true, no further load starts until setNoMore(false).
     */
    private boolean isNoMore;
    private int limitNumberToCallLoadMore = 1;
    private LoadingListener mLoadingListener;
    private LoadingMoreFooter mFootView;
    private WrapAdapter mWrapAdapter;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mFootView = new LoadingMoreFooter(context);
        // Hidden until the loading state or the no-more hint shows it.
        mFootView.setVisibility(GONE);
    }

    public LoadingMoreFooter getDefaultFootView() {
        return mFootView;
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // Disabling hides the footer; the wrapper also drops its footer row, because isFooter and
        // getItemCount read this flag.
        if (!enabled) {
            mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
    }

    /**
     * Style number of the loading indicator; the footer here has one look for all of them.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /**
     * How close (in items) to the end a stop must be to load more.
     */
    public void setLimitNumberToCallLoadMore(int limit) {
        limitNumberToCallLoadMore = limit;
    }

    public void setNoMore(boolean noMore) {
        // Ends the current load whatever its outcome, so the next stop near the end may load again
        // unless noMore is true.
        isLoadingData = false;
        isNoMore = noMore;
        mFootView.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    /**
     * Shows the loading footer while the first page is fetched.
     */
    public void setStateLoading() {
        mFootView.setState(LoadingMoreFooter.STATE_LOADING);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A new wrapper per call; the wrapper, not the caller's adapter, is what RecyclerView
        // sees.
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        // The footer is the last row, so data positions in the wrapper equal those in the caller's
        // adapter, and each change is forwarded with the same numbers.
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                mWrapAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                mWrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                mWrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                mWrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                mWrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                mWrapAdapter.notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            // The previous lookup is kept and still answers for data rows.
            final GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer takes the whole row.
                    if (mWrapAdapter != null && mWrapAdapter.isFooter(position)) {
                        // A full span keeps the footer alone on its own row under the grid.
                        return grid.getSpanCount();
                    }
                    return lookup.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a stop to rest can load, and only with a listener, with loading enabled, with no
        // load running and with more data possible.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || !loadingMoreEnabled || isLoadingData || isNoMore) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int lastVisible;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Each span has its own last visible position; the largest is taken.
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisible = 0;
            for (int p : into) {
                lastVisible = Math.max(lastVisible, p);
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            // Other layout managers never load more.
            return;
        }
        // This is the wrapper's count, footer row included.
        int total = layoutManager.getItemCount();
        // For example, 20 data rows plus the footer give a total of 21. With limit 1, a load
        // starts once the last visible position is 19 or more, that is, once the last data row is
        // on screen. total > 1 keeps a list holding only the footer from loading.
        if (total > 1 && lastVisible >= total - 1 - limitNumberToCallLoadMore) {
            // The flag is set before the callback, so a listener that finishes at once by calling
            // setNoMore leaves it cleared.
            isLoadingData = true;
            mFootView.setState(LoadingMoreFooter.STATE_LOADING);
            mLoadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Footer: loading, done (hidden) or "no more" with its hint.
     */
    public static class LoadingMoreFooter extends LinearLayout {
        public static final int STATE_LOADING = 0;
        public static final int STATE_COMPLETE = 1;
        public static final int STATE_NOMORE = 2;
        private final TextView mText;
        /**
         * Text shown in the no-more state; setNoMoreHint takes effect at the next setState call.
         */
        private String noMoreHint = "没有更多了";

        public LoadingMoreFooter(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 12 dp of padding above and below the text, converted to pixels.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            mText = new TextView(context);
            mText.setTextColor(0xff999999);
            mText.setPadding(0, padding, 0, padding);
            addView(mText);
        }

        public void setNoMoreHint(String hint) {
            noMoreHint = hint;
        }

        public void setState(int state) {
            switch (state) {
                case STATE_LOADING:
                    mText.setText("正在加载…");
                    setVisibility(VISIBLE);
                    break;
                case STATE_NOMORE:
                    mText.setText(noMoreHint);
                    setVisibility(VISIBLE);
                    break;
                // STATE_COMPLETE and any unknown value hide the footer.
                default:
                    setVisibility(GONE);
                    break;
            }
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        /**
         * The caller's adapter must not use this view type, or its rows of that type would get the
         * footer view.
         */
        private static final int TYPE_FOOTER = 10001;
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        boolean isFooter(int position) {
            // Only the last position is the footer, and only while loading more is enabled;
            // otherwise every row belongs to the caller's adapter.
            return loadingMoreEnabled && position == getItemCount() - 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // The single footer view may still sit in a previous parent, and a view can have
                // only one parent, so it is detached first.
                if (mFootView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mFootView.getParent()).removeView(mFootView);
                }
                // In a staggered grid, the footer spans all columns.
                if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setFullSpan(true);
                    mFootView.setLayoutParams(lp);
                }
                return new ViewHolder(mFootView) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The footer has nothing to bind; its text comes from setState.
            if (!isFooter(position)) {
                adapter.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public long getItemId(int position) {
            // -1 is RecyclerView's no-id value, used for the footer.
            return isFooter(position) ? -1 : adapter.getItemId(position);
        }
    }
}
