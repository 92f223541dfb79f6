/*
 * RecyclerView adapter that shows MuseumBean rows, each in a MuseumListItem view built in code
 * rather than inflated. setBeans replaces both the list and a shared index; on bind, each bean is
 * stamped with its row position and that index before it is handed to its item view.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalvino.thailandtong.view.widget.layout.MuseumListItem;
import com.bratetra.basecomponet.common.bean.response.MuseumBean;

import java.util.ArrayList;
import java.util.List;

public class MuseumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<MuseumBean> beans = new ArrayList<>();

    public MuseumListAdapter(Activity activity, int position) {

        this.activity = activity;


    }

    /**
     * -1 until setBeans supplies a value; it is passed to item views when they are created and
     * written into every bean on bind.
     */
    int index = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The index is captured when the view is created, so views built before setBeans keep -1
        // here, while their beans still receive the current index on bind.
        ViewHolder holder = new ViewHolder(new MuseumListItem(activity, 0, index));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (beans != null) {
            MuseumBean bean = beans.get(position);
            // Writes position and index into the bean itself, so the list's objects change on
            // every bind.
            bean.setPosition(position);
            bean.setIndex(index);
            viewHolder.contentView.setData(bean);

        }

    }

    @Override
    public int getItemCount() {
        if (beans == null)
            return 0;
        return beans.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from each bean's hashCode; RecyclerView uses them only if stable ids are turned
        // on.
        return beans.get(position).hashCode();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        MuseumListItem contentView;

        public ViewHolder(MuseumListItem view) {
            super(view);
            this.contentView = view;
        }

    }

    /**
     * Does not notify the RecyclerView; the caller has to refresh it after changing the list.
     */
    public void setBeans(List<MuseumBean> beans, int index) {
        this.beans = beans;
        this.index = index;
    }
}
