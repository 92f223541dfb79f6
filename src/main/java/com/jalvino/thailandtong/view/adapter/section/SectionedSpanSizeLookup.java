/*
 * Tells a GridLayoutManager how many columns each position of a SectionedRecyclerViewAdapter
 * spans, so section headers and footers fill a row of their own and each item takes one column.
 */
package com.jalvino.thailandtong.view.adapter.section;

import android.support.v7.widget.GridLayoutManager;

/**
 * Spans for a sectioned grid: headers and footers take the whole row, items one column each.
 */
public class SectionedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    protected SectionedRecyclerViewAdapter<?, ?, ?> adapter = null;
    protected GridLayoutManager layoutManager = null;

    public SectionedSpanSizeLookup(SectionedRecyclerViewAdapter<?, ?, ?> adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        if (adapter.isSectionHeaderPosition(position) || adapter.isSectionFooterPosition(position)) {
            // Taking all spanCount columns puts the header or footer on a row by itself, and the
            // next item starts the row after it.
            return layoutManager.getSpanCount();
        }
        return 1;
    }
}
