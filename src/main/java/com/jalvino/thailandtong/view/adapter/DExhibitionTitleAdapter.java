/*
 * Draws a row of selectable titles whose selected flag lives in the TitleSelect objects
 * themselves. Binding styles each title from that flag. A tap clears every flag, sets the tapped
 * one, reports its title through OnClickItem and redraws the whole list, so after any tap exactly
 * one title is selected.
 */
package com.jalvino.thailandtong.view.adapter;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.TitleSelect;
import com.zennovex.peng.R;

import java.util.List;

public class DExhibitionTitleAdapter extends RecyclerView.Adapter<DExhibitionTitleAdapter.ViewHolder> {

    List<TitleSelect> lists;
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.d_exhibitiontitle_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tv_scenic.setText(lists.get(position).getTitle());
        // Selected titles are 18 sp bold with the v_scenic marker shown; the rest are 15 sp,
        // normal weight, with the marker hidden, so recycled rows are reset either way.
        if (lists.get(position).isSelect()){
            holder.tv_scenic.setTextSize(18);
            holder.tv_scenic.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.v_scenic.setVisibility(View.VISIBLE);
            holder.tv_scenic.setTextColor(holder.itemView.getResources().getColor(R.color.text_wheel_checked));
        }else {
            holder.tv_scenic.setTextSize(15);
            holder.tv_scenic.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.v_scenic.setVisibility(View.GONE);
            holder.tv_scenic.setTextColor(holder.itemView.getResources().getColor(R.color.text_title_color));
        }
        holder.ll_scenic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, with three titles and a tap on the third, all three flags go false,
                // the third goes true, the listener receives its title and notifyDataSetChanged
                // restyles every row.
                for (int i = 0; i < lists.size(); i++) {
                    lists.get(i).setSelect(false);
                }
                lists.get(position).setSelect(true);
                // onClickItem must be set before the first tap, since it is called without a null
                // check.
                onClickItem.itemOnclick(lists.get(position).getTitle());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        if (lists != null) {
            return lists.size();
        }
        return 0;
    }

    public void setList(List<TitleSelect> mlists) {
        // Stores the caller's list without copying or notifying, so the caller must trigger a
        // redraw after replacing it.
        lists = mlists;

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_scenic;
        LinearLayout ll_scenic;
        View v_scenic;
        public ViewHolder(View itemView) {
            super(itemView);
            ll_scenic=(LinearLayout)itemView.findViewById(R.id.ll_scenic);
            tv_scenic=(TextView)itemView.findViewById(R.id.tv_scenic) ;
            v_scenic=itemView.findViewById(R.id.v_scenic) ;
        }
    }

    public OnClickItem onClickItem;

    public void setOnclickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    public interface OnClickItem {
        void itemOnclick(String titlename);

    }

}
