/*
 * Binds GuiderBean items to inflated item_share_jj_item rows showing a name, the parent scenic
 * name and a listener count, and opens the item's share card in WebActivity when its row is
 * tapped. The item list is the caller's own reference, also exposed as a public field, so edits
 * made to it show up after the caller notifies the adapter.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.GuiderBean;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.bratetra.basecomponet.common.config.APIURL;
import com.zennovex.peng.R;

import java.util.List;

public class ShareJJAdapter extends RecyclerView.Adapter<ShareJJAdapter.VH> {

    public List<GuiderBean> items;
    Activity context;
    public ShareJJAdapter(Activity context, List<GuiderBean> items){
        this.items=items;
        this.context=context;
    }
    @Override
    public void onBindViewHolder(VH holder, final int position) {
        holder.tvtitle.setText(items.get(position).getName());
        // tvname is cleared when parent info is missing, so a recycled row does not keep the
        // previous row's name.
        if(items.get(position).getParent_scenic_info()!=null){
            holder.tvname.setText(items.get(position).getParent_scenic_info().getName());
        } else {
            holder.tvname.setText("");
        }
        // Builds the "已有N人收听" label from the listen count, e.g. a count of 25 gives "已有25人收听".
        holder.tvcount.setText("已有"+items.get(position).getListen_cnt()+"人收听");
        holder.cltitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = items.get(position).getShare_card_url();
                // A URL with "http" anywhere in it is used as is; any other is treated as a path
                // and prefixed with APIURL.host, so "/card/7" becomes the host followed by
                // "/card/7".
                if (!url.contains("http")){
                    url = APIURL.host + url;
                }

                WebActivity.open(context, "", url, WebActivity.OPENTYPE_BOWEN);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_share_jj_item, parent, false);
        return new VH(v);
    }

    /**
     * Caches the four child views, looked up once per inflated row, so binding needs no further
     * findViewById calls.
     */
    public static class VH extends RecyclerView.ViewHolder{
        public final ConstraintLayout cltitem;
        public final TextView tvtitle;
        public final TextView tvname;
        public final TextView tvcount;

        public VH(View itemView) {
            super(itemView);
            cltitem=itemView.findViewById(R.id.cltitem);
            tvtitle=itemView.findViewById(R.id.tvtitle);
            tvname=itemView.findViewById(R.id.tvname);
            tvcount=itemView.findViewById(R.id.tvcount);
        }
    }
}
