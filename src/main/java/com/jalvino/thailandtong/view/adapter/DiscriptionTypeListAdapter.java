/*
 * Shows a list of type names. The entry whose isSelect flag is set gets the checked color, and
 * every other entry gets the tip color. Taps are forwarded by position to an ItemOnClick set from
 * outside. The adapter never changes any flag itself, so new colors appear only after the beans
 * change and the list is rebound.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.DiscriptionTypeBean;
import com.zennovex.peng.R;

import java.util.List;

public class DiscriptionTypeListAdapter extends RecyclerView.Adapter<DiscriptionTypeListAdapter.DiscriptionTypeListViewHoder> {
    private Context context;
    /**
     * Used by reference; getItemCount reads its size directly, so it must not be null.
     */
    private List<DiscriptionTypeBean> list;
    private ItemOnClick itemOnClick;

    public DiscriptionTypeListAdapter(Context context, List<DiscriptionTypeBean> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public DiscriptionTypeListViewHoder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with the constructor's context and not attached to the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_discription_sceniclist,viewGroup,false);
        DiscriptionTypeListViewHoder hoder = new DiscriptionTypeListViewHoder(view);
        return hoder;
    }

    @Override
    public void onBindViewHolder(@NonNull DiscriptionTypeListViewHoder hoder, int position) {
        hoder.tv_typename.setText(list.get(position).getTypename());
        // Both branches set a color, so a recycled row never keeps the previous row's highlight.
        if (list.get(position).isSelect()){
            hoder.tv_typename.setTextColor(context.getResources().getColor(R.color.text_wheel_checked));
        }else {
            hoder.tv_typename.setTextColor(context.getResources().getColor(R.color.text_tip_color));
        }
        hoder.ll_typename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bound position is captured, so after inserts or removals without a full
                // refresh it may point at a different item. setItemOnClick must be called before
                // any tap or this throws NullPointerException.
                itemOnClick.onlick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class DiscriptionTypeListViewHoder extends RecyclerView.ViewHolder {
        TextView tv_typename;
        LinearLayout ll_typename;
        public DiscriptionTypeListViewHoder(@NonNull View itemView) {
            super(itemView);
            tv_typename = itemView.findViewById(R.id.tv_typename);
            ll_typename = itemView.findViewById(R.id.ll_typename);
        }
    }

    /**
     * Replaces any earlier listener; every row, including rows already bound, reads this field at
     * tap time.
     */
    public void setItemOnClick(ItemOnClick itemOnClick){
        this.itemOnClick = itemOnClick;
    }
    /**
     * Receives the adapter position captured at bind time.
     */
    public interface ItemOnClick{
        void onlick(int position);
    }
}
