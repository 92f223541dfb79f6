/*
 * A generic BaseAdapter over a List<T>. getView gets a ViewHolder for mLayoutId through
 * ViewHolder.get, passing in convertView, then hands it and the item to the subclass's
 * convertView. Each list only has to write convertView.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter for rows of one layout: the subclass fills a row through convertView, with the
 * row's views looked up once and kept in its ViewHolder.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convertView(holder, getItem(position), position);
        // The row returned is the holder's view, whatever convertView was passed in.
        return holder.getConvertView();
    }

    /**
     * Called for every row shown, for new and reused rows alike, so it must set every view it
     * uses.
     */
    public abstract void convertView(ViewHolder holder, T item, int position);
}
