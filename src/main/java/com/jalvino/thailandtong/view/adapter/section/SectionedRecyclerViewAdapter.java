/*
 * Flattens sections into one list of adapter positions: every section takes a header position,
 * then its item positions, then a footer position when hasFooterInSection says so. setupIndices
 * fills four parallel arrays that map each position to its section, its index within the section
 * and whether it is a header or footer. getItemViewType and onBindViewHolder read these arrays,
 * and onCreateViewHolder dispatches on the view type to the subclass. The arrays are rebuilt on
 * notifyDataSetChanged and, through ensureIndices, whenever their length no longer matches the
 * counted total.
 */
package com.jalvino.thailandtong.view.adapter.section;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter of sections: each section is a header, its items and, where the subclass
 * says so, a footer. The subclass gives the counts and builds and binds the three kinds of holder;
 * this class maps adapter positions to (section, position in section).
 *
 * @param <H> header holder
 * @param <VH> item holder
 * @param <F> footer holder
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder,
        F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Negative view types, passed on to onCreateViewHolder, so holders are built per kind of row
     * and not per section.
     */
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    /** Section of each adapter position. */
    private int[] sectionForPosition = null;
    /** Position within the section; -1 for a header or footer. */
    private int[] positionWithinSection = null;
    private boolean[] isHeader = null;
    private boolean[] isFooter = null;
    /**
     * Total number of positions from the last count; both getItemCount and setupIndices refresh
     * it.
     */
    private int count = 0;

    public SectionedRecyclerViewAdapter() {
        // Only a full notifyDataSetChanged reaches onChanged; range notifications leave the
        // rebuild to ensureIndices.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                setupIndices();
            }
        });
    }

    @Override
    public int getItemCount() {
        count = countItems();
        return count;
    }

    private int countItems() {
        int total = 0;
        int sections = getSectionCount();
        for (int i = 0; i < sections; i++) {
            // One header per section, always, plus its items and an optional footer. Example: two
            // sections of 2 and 0 items, with a footer only in the first, give 1+2+1 + 1+0+0 = 5
            // positions.
            total += 1 + getItemCountForSection(i) + (hasFooterInSection(i) ? 1 : 0);
        }
        return total;
    }

    private void setupIndices() {
        count = countItems();
        sectionForPosition = new int[count];
        positionWithinSection = new int[count];
        isHeader = new boolean[count];
        isFooter = new boolean[count];
        int index = 0;
        int sections = getSectionCount();
        // With that example the arrays become: position 0 is the header of section 0, positions 1
        // and 2 are items 0 and 1, position 3 is the footer of section 0, and position 4 is the
        // header of section 1.
        for (int s = 0; s < sections; s++) {
            set(index++, true, false, s, -1);
            int items = getItemCountForSection(s);
            for (int j = 0; j < items; j++) {
                set(index++, false, false, s, j);
            }
            if (hasFooterInSection(s)) {
                set(index++, false, true, s, -1);
            }
        }
    }

    private void set(int index, boolean header, boolean footer, int section, int position) {
        isHeader[index] = header;
        isFooter[index] = footer;
        sectionForPosition[index] = section;
        positionWithinSection[index] = position;
    }

    private void ensureIndices() {
        // Rebuilds when no indices exist yet or the total count differs; otherwise the indices
        // from the last rebuild are used. Every call recounts all sections.
        if (sectionForPosition == null || sectionForPosition.length != countItems()) {
            setupIndices();
        }
    }

    public boolean isSectionHeaderPosition(int position) {
        ensureIndices();
        return isHeader[position];
    }

    public boolean isSectionFooterPosition(int position) {
        ensureIndices();
        return isFooter[position];
    }

    @Override
    public int getItemViewType(int position) {
        ensureIndices();
        if (isHeader[position]) {
            return TYPE_SECTION_HEADER;
        } else if (isFooter[position]) {
            return TYPE_SECTION_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ensureIndices();
        // Headers and footers get only the section; items also get their index within the section,
        // starting at 0.
        int section = sectionForPosition[position];
        if (isHeader[position]) {
            onBindSectionHeaderViewHolder((H) holder, section);
        } else if (isFooter[position]) {
            onBindSectionFooterViewHolder((F) holder, section);
        } else {
            onBindItemViewHolder((VH) holder, section, positionWithinSection[position]);
        }
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
