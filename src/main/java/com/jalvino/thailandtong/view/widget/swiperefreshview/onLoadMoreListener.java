/*
 * Asks for the next page of a vertical list when scrolling comes to rest at its end. Each time the
 * scroll state changes, it reads the item count and the last completely visible position from a
 * LinearLayoutManager (GridLayoutManager counts, as it extends it) and calls onLoading only when
 * the state is idle and that position is the last item. Other layout managers are ignored, and
 * onLoading runs again on every later stop at the end.
 */
package com.jalvino.thailandtong.view.widget.swiperefreshview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Paging of a vertical list: when a scroll comes to rest with the last item on screen, onLoading
 * is told the item count and the position of the last visible item, to load the next page.
 */
public abstract class onLoadMoreListener extends RecyclerView.OnScrollListener {

    private int countItem;
    private int lastItem;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        countItem = layoutManager.getItemCount();
        lastItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        // For example with 20 items and item 19 fully on screen this calls onLoading(20, 19); an
        // empty list or a last row only partly visible gives no call.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && countItem > 0 && lastItem == countItem - 1) {
            onLoading(countItem, lastItem);
        }
    }

    protected abstract void onLoading(int countItem, int lastItem);
}
