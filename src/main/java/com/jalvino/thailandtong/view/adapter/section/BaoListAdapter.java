/*
 * Shows BaoListDataBean groups as sections of a RecyclerView by overriding the hooks of
 * SectionedRecyclerViewAdapter. Each group becomes one section, with a header showing the group's
 * date and one BaoGridItem per BaoBean in the group's date list. The caller's list is kept by
 * reference rather than copied, and sections have no footers.
 */
package com.jalvino.thailandtong.view.adapter.section;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvino.thailandtong.model.bean.response.BaoBean;
import com.jalvino.thailandtong.model.bean.response.BaoListDataBean;
import com.jalvino.thailandtong.view.widget.layout.BaoGridItem;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class BaoListAdapter extends SectionedRecyclerViewAdapter<HeaderHolder, BaoListAdapter.DescHolder, RecyclerView.ViewHolder> {

    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * Backing groups, one per section; the constructor replaces this empty list with the caller's
     * list, which may be null.
     */
    private List<BaoListDataBean> beens = new ArrayList<>();

    public BaoListAdapter(Activity context, List<BaoListDataBean> beens) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        SparseBooleanArray selectedItems = new SparseBooleanArray();
        this.beens = beens;
    }



    @Override
    protected int getSectionCount() {
        // A null list gives zero sections.
        return beens == null ? 0 : beens.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        int num = 0;
        // Any failure reading the group's date list, such as a null list, is swallowed and counts
        // as zero items, so an incomplete group shows as an empty section.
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
        // Returns null; hasFooterInSection above is false for every section.
        return null;
    }

    @Override
    protected DescHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Item views are built in code rather than inflated, and the view type is not consulted,
        // so every item uses the same view class.
        return new DescHolder(new BaoGridItem(mContext));
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderHolder holder, int sectionPosition) {
        // Both branches set visibility because header holders are recycled between sections and
        // could otherwise keep an earlier state.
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
        // itemPosition is relative to the section, so it indexes directly into this group's date
        // list.
        holder.contentView.setData(baoListDataBean.getDate_list().get(itemPosition));
    }

    /**
     * This nested DescHolder is the item holder here, not the package-level one; it keeps the
     * typed BaoGridItem so binding needs no cast.
     */
    public class DescHolder extends RecyclerView.ViewHolder {
        public BaoGridItem contentView;

        public DescHolder(BaoGridItem view) {
            super(view);
            this.contentView = view;
        }
    }

}
