/*
 * Drives a RecyclerView of hall names shown as text tabs, with an extra first entry for all halls
 * ahead of the list. cur_id marks the selected hall: the entry whose id matches it, or the first
 * entry when it is 0, is drawn in the primary color, and all others use the normal text color.
 * Each TextView carries its hall id as a tag, with 0 for the first entry.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.InsideScenicBean;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class HallSelectAdapter extends RecyclerView.Adapter<MyHolder6> {
    private List<InsideScenicBean> halls = new ArrayList<>();
    private Context context;
    /**
     * Id of the highlighted hall; 0 selects the first, all-halls entry.
     */
    private int cur_id = 0;
    private MyItemClickListener mItemClickListener;

    public HallSelectAdapter(Context context) {
        this.context=context;
    }

    public void setCur_id(int cu)
    {
        cur_id=cu;
    }

    public void setHalls(List<InsideScenicBean> halls)
    {
        this.halls=halls;
    }
    @Override
    public MyHolder6 onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setTextSize(12);
        view.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(context.getResources().getColor(R.color.text_color));
        // The holder receives the listener held at this moment, and setting a new one later does
        // not change what existing holders were given.
        return new MyHolder6(view,mItemClickListener);
    }


    @Override
    public void onBindViewHolder(MyHolder6 holder, int position) {
        XLog.i("ycc","gvy8RRRRio==111==");
        // Rows are shifted by one to make room for the all entry, so with 3 halls, row 2 shows
        // halls[1].
        int pos = position - 1;
        if (position == 0) {
            holder.textView.setText("全部");
            if (cur_id == 0){
                holder.textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }else
                holder.textView.setTextColor(context.getResources().getColor(R.color.text_color));
            holder.textView.setTag(0);
        } else{
            holder.textView.setText(halls.get(pos).getName());
            // The color is reset first, so a recycled view that was highlighted does not keep the
            // primary color.
            holder.textView.setTextColor(context.getResources().getColor(R.color.text_color));
            holder.textView.setTag(halls.get(pos).getId());
            if(halls.get(pos).getId() == cur_id)
                holder.textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public int getItemCount() {
        // An empty hall list shows nothing, not even the all entry; otherwise one extra row is
        // added, so 3 halls give 4 rows.
        return halls.size() == 0 ? 0 : (halls.size() + 1);
    }

    //定义一个接口
    public interface MyItemClickListener {

        //定义一个点击item得方法
        void onItemClick(View v, int position);
    }

    //设置设配器中的临听器 等于 将点击每一个item的临听器传递过来
    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
