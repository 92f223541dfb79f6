/*
 * Shows a fixed number of data-free rows. Each row's cover, name and brief views are covered by
 * Broccoli placeholders. type picks the row layout and the row count. Placeholders are set up once
 * per item view and kept in a map, so a recycled view is not set up again.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.config.PlaceholderHelperApp;
import com.bratetra.basecomponet.broccoli.Broccoli;
import com.zennovex.peng.R;

import java.util.HashMap;
import java.util.Map;

public class BroccoliAdapter extends RecyclerView.Adapter<BroccoliAdapter.VH> {
    /**
     * Keyed by item view, so each view created by onCreateViewHolder gets a single Broccoli, added
     * on its first bind.
     */
    private Map<View, Broccoli> mViewPlaceholderManager = new HashMap<>();
    /**
     * Defaults to 0. Values 1 to 4 select the item_gjp layouts; 4 also raises the row count.
     */
    private int type = 0;

    public BroccoliAdapter() {
    }

    public BroccoliAdapter(int type) {
        this.type = type;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The default layout is inflated first; any type other than 1 to 4 keeps it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_list_price, parent, false);
        if(type == 1){
            view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gjp, parent, false);
        } else if (type == 2) {
            view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gjp_pl, parent, false);
        } else if (type == 3) {
            view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gjp_sc, parent, false);
        } else if (type == 4) {
            view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gjp_gz, parent, false);
        }
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Broccoli broccoli = mViewPlaceholderManager.get(holder.itemView);

        // Only an item view not yet in the map gets placeholders, which are cleared, added and
        // shown once.
        if (broccoli == null) {
            broccoli = new Broccoli();
            mViewPlaceholderManager.put(holder.itemView, broccoli);
            broccoli.removeAllPlaceholders();
            broccoli.addPlaceholder(PlaceholderHelperApp.getParameter(holder.iv_cover));
            broccoli.addPlaceholder(PlaceholderHelperApp.getParameter(holder.tv_name));
            broccoli.addPlaceholder(PlaceholderHelperApp.getParameter(holder.tv_short_brief));
            broccoli.show();
        }
        // layout_price is null when the chosen layout has no such id; where it exists, it is
        // hidden.
        if (holder.layout_price != null) {
            holder.layout_price.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Type 4 gives 20 rows; every other type gives 10.
        if (type == 4) {
            return 20;
        }
        return 10;
    }

    public static class VH extends RecyclerView.ViewHolder {
        public final TextView tv_name;
        public final ImageView iv_cover;
        public final TextView tv_short_brief;
        public final LinearLayout layout_price;

        public VH(View itemView) {
            super(itemView);
            // Any of these fields is null when the inflated layout lacks that id.
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
            tv_short_brief = (TextView) itemView.findViewById(R.id.tv_short_brief);
            layout_price = (LinearLayout) itemView.findViewById(R.id.layout_price);
        }
    }
}
