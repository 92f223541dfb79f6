/*
 * Adds spacing around the items of a two-column StaggeredGridLayoutManager list and leaves adapter
 * position 0 without offsets. The interval is given in dp and is converted to pixels on every
 * call. The item whose position equals the size of the fragment's pl_list gets a tall bottom
 * margin.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.jalvino.thailandtong.view.fragment.Navigate_NewFragment2;

public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private int interval;
    Navigate_NewFragment2 navigate_newFragment2;

    public StaggeredDividerItemDecoration(Context context, int interval, Navigate_NewFragment2 navigate) {
        this.context = context;
        this.interval = interval;
        navigate_newFragment2 = navigate;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // The cast requires the RecyclerView to use StaggeredGridLayoutManager. Other layout
        // params would throw ClassCastException.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = layoutParams.getSpanIndex();
        // For example, an interval of 10 dp at density 2 gives 20 px.
        int itemOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, interval, context.getResources().getDisplayMetrics());
        if (pos != 0) {
            // Outer edges get the full offset and inner edges get half. With 20 px, the left
            // column gets left 20 and right 10, and the right column is mirrored. Both outer
            // margins and the gap between columns are therefore 20 px.
            if (spanIndex % 2 == 0) {
                outRect.left = itemOffset;
                outRect.right = itemOffset / 2;
            } else {
                outRect.left = itemOffset / 2;
                outRect.right = itemOffset;
            }
            outRect.top = itemOffset;

            Log.e("lu", "size======" + navigate_newFragment2.pl_list.size() + "======position======" + pos);
            // The item at position pl_list.size() gets ten times the offset below it (200 px for
            // 20 px). Every other item gets 1 px.
            if (navigate_newFragment2.pl_list.size() == pos) {
                outRect.bottom = itemOffset * 10;
            } else {
                outRect.bottom = 1;
            }
        }

    }
}
