/*
 * Supplies the load-more footer's layout and the ids of its loading, failed and end views, which
 * the base LoadMoreView looks up.
 */
package com.bratetra.basecomponet.common.view;

import com.bratetra.basecomponet.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The "load more" row of SwipeRefreshRecyclerViewComponent lists: loading, failed (tap to retry)
 * and end views of layout view_load_more.
 */
public class RefreshLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    /**
     * Each returned id must exist inside view_load_more.
     */
    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
