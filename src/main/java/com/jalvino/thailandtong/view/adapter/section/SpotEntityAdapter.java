/*
 * Shows halls as sections in a RecyclerView: each InsideScenicBean becomes a header row with its
 * name and point count, followed by one MuseumSpotItem row for each BroadCastPointBean it holds.
 * The sectioned base class lays out rows from getSectionCount and getItemCountForSection, then
 * calls the create and bind methods for headers and items. No section has a footer. setData swaps
 * the list and rebinds everything, and the ScenicDetailBean given to the constructor is handed to
 * every item row.
 */
package com.jalvino.thailandtong.view.adapter.section;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.model.bean.response.InsideScenicBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.view.widget.layout.MuseumSpotItem;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class SpotEntityAdapter extends SectionedRecyclerViewAdapter<HeaderHolder, DescHolder, RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Activity mContext;
    /**
     * Starts as an empty list so counts are zero before setData runs; if setData later stores
     * null, getSectionCount turns that into zero sections.
     */
    private List<InsideScenicBean> beens = new ArrayList<>();

    ScenicDetailBean scenicDetailBean;

    public SpotEntityAdapter(Activity context, ScenicDetailBean scenicDetailBean) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
        this.scenicDetailBean = scenicDetailBean;
    }

    /**
     * The adapter keeps the caller's list itself rather than a copy, so later changes to that list
     * appear at the next bind.
     */
    public void setData(List<InsideScenicBean> beens) {
        this.beens = beens;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        return beens == null ? 0 : beens.size();
    }

    /**
     * If the hall's point list is null, or the index falls outside beens, the call throws inside
     * the try and the section counts zero items, so that hall shows only its header.
     */
    @Override
    protected int getItemCountForSection(int section) {
        int size = 0;
        try {
            List<BroadCastPointBean> broadCastPointBeans = beens.get(section).getBroadCastPointBeans();
            size = broadCastPointBeans.size();
        } catch (Exception e) {
        }
        return size;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected HeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.hall_title_item, parent, false);
        HeaderHolder headerHolder = new HeaderHolder(view);
        return headerHolder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Item rows are built in code rather than inflated from a layout; the false flag is passed to
     * MuseumSpotItem as given.
     */
    @Override
    protected DescHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        MuseumSpotItem view;
        view = new MuseumSpotItem(mContext, false);
        return new DescHolder(view);
    }

    /**
     * The count label is not touched when the point list is null. A trial hall gets an empty
     * label; any other hall gets the size in parentheses, so three points give "(3个讲解点)".
     */
    @Override
    protected void onBindSectionHeaderViewHolder(HeaderHolder holder, int section) {
        List<BroadCastPointBean> broadCastPointBeans = beens.get(section).getBroadCastPointBeans();
        holder.tv_hall_name.setText(beens.get(section).getName());
        if (broadCastPointBeans != null) {
            if (beens.get(section).isTrialHall()) {
                holder.tv_spot_count.setText("");
            } else {
                holder.tv_spot_count.setText("(" + broadCastPointBeans.size() + "个讲解点)");
            }
        }
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    /**
     * position is the index within the section, so it indexes the hall's point list directly;
     * getItemCountForSection keeps it below that list's size.
     */
    @Override
    protected void onBindItemViewHolder(DescHolder holder, int section, int position) {
        int tempPos = position;

        InsideScenicBean testClass = beens.get(section);

        final List<BroadCastPointBean> broadCastPointBeans = testClass.getBroadCastPointBeans();

        holder.contentView.setData(broadCastPointBeans.get(tempPos), scenicDetailBean);
    }
}
