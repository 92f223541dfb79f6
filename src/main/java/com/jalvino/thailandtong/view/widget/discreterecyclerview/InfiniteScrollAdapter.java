/*
 * Passes view creation, binding and view types through to a wrapped adapter, translating each
 * outer position to an inner one by modulo. With two or more inner items it reports
 * Integer.MAX_VALUE items and starts carousels in the middle. With one item or none it mirrors the
 * inner adapter unchanged.
 */
package com.jalvino.thailandtong.view.widget.discreterecyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Makes a carousel endless: the wrapped adapter's items repeat without end in both directions.
 * Adapter positions are then large numbers; getRealPosition gives the item they show.
 */
public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    /**
     * 1073741823: far enough from both ends to scroll either way for a very long time, and it maps
     * to inner item 0.
     */
    private static final int CENTER = Integer.MAX_VALUE / 2;

    private final RecyclerView.Adapter<T> wrapped;

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(@NonNull RecyclerView.Adapter<T> adapter) {
        return new InfiniteScrollAdapter<>(adapter);
    }

    private InfiniteScrollAdapter(RecyclerView.Adapter<T> wrapped) {
        this.wrapped = wrapped;
        // Every inner change is forwarded as a full reload, since one inner range matches
        // endlessly many outer positions.
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The wrapped adapter's position of the item at an adapter position; -1 when it has none.
     */
    public int getRealPosition(int position) {
        int count = wrapped.getItemCount();
        if (count == 0) {
            return -1;
        }
        if (!isInfinite()) {
            // With a single item the outer and inner positions already match.
            return position;
        }
        // Java's % keeps the sign, so adding count makes the result non-negative: with 3 items,
        // CENTER gives 0, CENTER + 4 gives 1, and CENTER − 1 gives ((−1 % 3) + 3) % 3 = 2.
        return ((position - CENTER) % count + count) % count;
    }

    /**
     * The adapter position a carousel starts at: the first item, in the middle of the endless run.
     */
    int getInitialPosition() {
        return isInfinite() ? CENTER : 0;
    }

    private boolean isInfinite() {
        return wrapped.getItemCount() > 1;
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        wrapped.onBindViewHolder(holder, getRealPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(getRealPosition(position));
    }

    @Override
    public int getItemCount() {
        // A single item is not repeated, so such a carousel has nothing to scroll to.
        return isInfinite() ? Integer.MAX_VALUE : wrapped.getItemCount();
    }
}
