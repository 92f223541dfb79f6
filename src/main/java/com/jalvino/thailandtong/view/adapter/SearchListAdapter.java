/*
 * Binds tag search results into rows, each a SearchListItem created in code. Binding is handed to
 * the item's setData. The list stays null until setData on the adapter is called, which does not
 * notify, so the caller must refresh the RecyclerView afterwards.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalvino.thailandtong.model.bean.response.TagBean;
import com.jalvino.thailandtong.view.widget.layout.SearchListItem;

import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListHolder> {

    List<TagBean> items;
    private Activity mContext;

    public SearchListAdapter(Activity context) {
        this.mContext = context;
    }

    @Override
    public SearchListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchListHolder(new SearchListItem(mContext));
    }


    @Override
    public void onBindViewHolder(SearchListHolder holder, int position) {
        TagBean bean = items.get(position);
        holder.contentView.setData(bean);
    }

    @Override
    public int getItemCount() {
        // Before setData is called, items is null and the list shows no rows.
        return items == null ? 0 : items.size();
    }

    public void setData(List<TagBean> ls) {
        this.items = ls;
    }


}
