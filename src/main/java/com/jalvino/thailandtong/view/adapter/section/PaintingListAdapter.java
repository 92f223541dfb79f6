/*
 * Lays out date-grouped BaoBean entries as sections for a StaggeredGridLayoutManager. Each
 * BaoListDataBean group becomes a section headed by its date, with its entries drawn as
 * PaintingStaggerItem views. Header binding marks every header full span, so a date title runs
 * across all columns instead of taking one cell. The from value given at construction is passed to
 * every item view when it is created.
 */
package com.jalvino.thailandtong.view.adapter.section;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvino.thailandtong.model.bean.response.BaoBean;
import com.jalvino.thailandtong.model.bean.response.BaoListDataBean;
import com.jalvino.thailandtong.view.widget.layout.PaintingStaggerItem;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class PaintingListAdapter extends SectionedRecyclerViewAdapter<HeaderHolder, PaintingListAdapter.DescHolder, RecyclerView.ViewHolder> {

    private Activity mContext;
    private LayoutInflater mInflater;
    private List<BaoListDataBean> beens = new ArrayList<>();
    /**
     * Passed unchanged to each PaintingStaggerItem, together with a fixed 0 as its last argument.
     */
    int from;

    public PaintingListAdapter(Activity context, List<BaoListDataBean> beens, int from) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        SparseBooleanArray selectedItems = new SparseBooleanArray();
        this.beens = beens;
        this.from = from;
    }



    @Override
    protected int getSectionCount() {
        // A null list gives zero sections.
        return beens == null ? 0 : beens.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        int num = 0;
        // A null date list, or any other failure here, is swallowed and counts as zero items,
        // leaving a header with no entries.
        try {
            List<BaoBean> listBean=beens.get(section).getDate_list();
            num = listBean.size();
        } catch (Exception e) {

        }
        return num;
    }
    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected HeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.date_title_item, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // Returns null; no section has a footer.
        return null;
    }

    @Override
    protected DescHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new DescHolder(new PaintingStaggerItem(mContext,from,0));
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderHolder holder, int sectionPosition) {

        // This cast requires the RecyclerView to use a StaggeredGridLayoutManager; under any other
        // layout manager the params are a different class and the cast throws ClassCastException.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        // The params are changed in place, so the full-span flag takes effect on the next layout
        // without being set again.
        layoutParams.setFullSpan(true);



        // Both branches set visibility because header holders are recycled across sections.
        if (beens.get(sectionPosition).isGONE()) {
            holder.tv_hall_name.setVisibility(View.GONE);
        } else {
            holder.tv_hall_name.setVisibility(View.VISIBLE);
            holder.tv_hall_name.setText(beens.get(sectionPosition).getDate());
        }
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(DescHolder holder, int sectionPosition,final int itemPosition) {
        BaoListDataBean baoListDataBean = beens.get(sectionPosition);
        // itemPosition is relative to the section and indexes directly into this group's date
        // list.
        holder.contentView.setData(baoListDataBean.getDate_list().get(itemPosition));
    }

    /**
     * Nested holder that shadows the package-level DescHolder and keeps the typed
     * PaintingStaggerItem.
     */
    public class DescHolder extends RecyclerView.ViewHolder {
        public PaintingStaggerItem contentView;

        public DescHolder(PaintingStaggerItem view) {
            super(view);
            this.contentView = view;
        }
    }

}
