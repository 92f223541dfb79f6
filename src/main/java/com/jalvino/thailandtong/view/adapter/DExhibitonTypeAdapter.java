/*
 * Shows TypeSelect entries as chips styled by each entry's select flag, but a tap never changes
 * that flag: it only reports the position through OnClickItem. Any change of selection has to come
 * from outside, for instance through setAllFalse and then setList, which redraws.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.TypeSelect;
import com.zennovex.peng.R;

import java.util.List;

public class DExhibitonTypeAdapter extends RecyclerView.Adapter<DExhibitonTypeAdapter.ViewHolder>{
    private List<TypeSelect> list;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.d_exhibitiontype_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // An entry with a null name shows its title instead.
        if (list.get(position).getName() != null) {
            holder.tv_type.setText(list.get(position).getName());
        } else {
            holder.tv_type.setText(list.get(position).getTitle());
        }
        // Selected chips get white text on the green shape, others the seekbar_background colour
        // on the gray shape; both branches set text colour and background, so reused rows are
        // reset.
        if (list.get(position).isSelect()) {
            holder.tv_type.setTextColor(holder.itemView.getResources().getColor(R.color.white));
            holder.tv_type.setBackground(holder.itemView.getResources().getDrawable(R.drawable.green_2point5_shape));
        } else {
            holder.tv_type.setTextColor(holder.itemView.getResources().getColor(R.color.seekbar_background));
            holder.tv_type.setBackground(holder.itemView.getResources().getDrawable(R.drawable.gray_2point5_shape));
        }
        holder.ll_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the one captured at this bind; onClickItem must be set before any
                // tap, as it is called without a null check.
                onClickItem.onClickItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }


    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    public void setList(List<TypeSelect> mlist) {
        list =mlist;
        notifyDataSetChanged();
    }

    /**
     * Clears the flags of the list passed in, which need not be the adapter's own, and does not
     * redraw; follow it with setList or a notify call.
     */
    public void setAllFalse(List<TypeSelect> list){
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(false);
        }
    }

    public OnClickItem onClickItem;

    public interface OnClickItem {
        void onClickItem(int position);

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_type;
        LinearLayout ll_type;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_type=itemView.findViewById(R.id.tv_type);
            ll_type=itemView.findViewById(R.id.ll_type);

        }
    }
}
