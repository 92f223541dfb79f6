/*
 * Flat, unsectioned list of BaoBean entries, each shown as a PaintingStaggerItem created in
 * FROM_COLLECT mode with the type given at construction. The list is kept by reference, and a null
 * list shows no items.
 */
package com.jalvino.thailandtong.view.adapter.section;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalvino.thailandtong.model.bean.response.BaoBean;
import com.jalvino.thailandtong.view.widget.layout.PaintingStaggerItem;

import java.util.ArrayList;
import java.util.List;

public class PaintingListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<BaoBean> beans = new ArrayList<>();
    /**
     * Passed to every PaintingStaggerItem at creation, so it cannot vary per row.
     */
    int type=0;

    public PaintingListAdapter2(Activity activity, List<BaoBean> beans, int type) {
        this.activity = activity;
        this.beans = beans;
        this.type = type;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        // getItemCount is zero for a null list, so this guard only matters if binding is requested
        // anyway.
        if (beans != null) {
            BaoBean personality = beans.get(position);
            viewHolder.contentView.setData(personality);
        }

    }

    @Override
    public int getItemCount() {

        return beans == null ? 0 : beans.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the bean's hashCode, so two beans with equal hashes share an id;
        // setHasStableIds is never called in this class.
        return beans.get(position).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new PaintingStaggerItem(activity, PaintingStaggerItem.FROM_COLLECT,type));
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        PaintingStaggerItem contentView;
        public ViewHolder(PaintingStaggerItem view) {
            super(view);
            this.contentView = view;
        }
    }
}
