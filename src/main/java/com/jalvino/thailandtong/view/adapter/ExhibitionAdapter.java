/*
 * Renders a row of exhibition type labels. The bean flagged as selected shows its bottom line and
 * the checked text color, and each other bean hides the line and uses the title color. Taps report
 * the view and the bound position to an OnItemClickListener; this adapter does not change the
 * selection flags.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.ExhibitionTypeBean;
import com.zennovex.peng.R;

import java.util.List;

public class ExhibitionAdapter extends RecyclerView.Adapter<ExhibitionAdapter.ViewHolder> {
    private List<ExhibitionTypeBean> mList;
    private OnItemClickListener onItemClickListener;
    /**
     * Keeps the row's root view so colors can be read from its resources without a stored Context.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView type;
        RelativeLayout bottomline;
        View myView;
        LinearLayout ll_item_exhibition;
        public ViewHolder(View myView) {
            super(myView);
            this.myView=myView;
            type=myView.findViewById(R.id.tv_type_name);
            bottomline=myView.findViewById(R.id.rl_bottom_line);
            ll_item_exhibition = myView.findViewById(R.id.ll_item_exhibition);
        }
    }

    /**
     * No Context is kept; resources come from each row's view.
     */
    public ExhibitionAdapter(List<ExhibitionTypeBean> mList){
        this.mList=mList;
    }

    @NonNull
    @Override
    public ExhibitionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with a null root, so the layout params declared on the item layout's root are
        // not applied at inflation.
        View v= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_exhibition_type,null);
        ExhibitionAdapter.ViewHolder holder=new ExhibitionAdapter.ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ExhibitionAdapter.ViewHolder viewHolder, int position) {
        ExhibitionTypeBean bean=mList.get(position);
        // Both branches set the visibility and the color, so a recycled row never keeps another
        // row's highlight.
        if(bean.isSelect()){
            viewHolder.bottomline.setVisibility(View.VISIBLE);
            viewHolder.type.setTextColor(viewHolder.myView.getResources().getColor(R.color.text_wheel_checked));
        }else {
            viewHolder.bottomline.setVisibility(View.GONE);
            viewHolder.type.setTextColor(viewHolder.myView.getResources().getColor(R.color.text_title_color));
        }
        viewHolder.type.setText(bean.getTitle());

        viewHolder.ll_item_exhibition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time; the listener must be set before the
                // first tap.
                onItemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
