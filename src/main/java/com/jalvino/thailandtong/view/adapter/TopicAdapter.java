/*
 * Shows a ranked list of topics. Each row has a circular avatar, a rank number, the content, a
 * listen count and a reply count with an icon chosen by reply volume. The top three ranks get
 * their own colours in bold. setItems appends rather than replaces. The click listener is handed
 * to each holder when it is created, so it has to be set before rows are created.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.Topic;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicMyHolder> {

    /**
     * Accumulates items across setItems calls and starts empty.
     */
    private List<Topic.Result.Items> items = new ArrayList<>();
    private MyItemClickListener mItemClickListener;
    private Context context;
    private boolean numberSta = false;

    public TopicAdapter(Context context) {
        this.context = context;
        MainImageLoader imageLoader = new MainImageLoader(context, context.getClass().getName());
    }

    /**
     * When true, onBindViewHolder hides the rank number.
     */
    public void setNumberSta(boolean numberSta){
        this.numberSta = numberSta;
    }

    public void setItems(List<Topic.Result.Items> items_list) {
        // Appends and refreshes, so two calls with 10 items each give 20 rows ranked 1 to 20.
        items.addAll(items_list);
        notifyDataSetChanged();
    }

    @Override
    public TopicMyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic, parent, false);
        TopicMyHolder vh = new TopicMyHolder(v, mItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(TopicMyHolder holder, int position) {
        Topic.Result.Items beans = items.get(position);
        ImageLoader.getInstance().displayImage(beans.getHeaderimg(), holder.imgHead, DisplayImageOption.getCircleImageOptions());
        // The rank is the position plus one, so the first row shows "1".
        holder.tvNumber.setText(position + 1 + "");
        holder.tvName.setText(beans.getContent());
        holder.tvTcount.setText(beans.getListen_num() + "");
        holder.tvPls.setText(beans.getReply_num() + "");

        if (numberSta) {
            holder.tvNumber.setVisibility(View.GONE);
        }

        // Picks the reply icon by tier: 1000 or more, 100 to 999, 1 to 99, and 0 or less each map
        // to a different mipmap. For example, 250 replies selects icon_yuyin_cheng.
        int id = R.mipmap.icon_yuyin_hong;
        if(beans.getReply_num() >= 1000)
            id = R.mipmap.icon_yuyin_hong;
        else if(beans.getReply_num() >= 100)
            id = R.mipmap.icon_yuyin_cheng;
        else if (beans.getReply_num() > 0)
            id = R.mipmap.icon_yuyin_huang;
        else id = R.mipmap.icon_yuyin_hui;

        // Positions 0, 1 and 2 get distinct colours in bold. The else branch resets the colour and
        // weight so a recycled holder does not keep a top-three style.
        if(position == 0) {
            holder.tvNumber.setTextColor(context.getResources().getColor(R.color.color_FFFF5428));
            holder.tvNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        else if(position == 1) {
            holder.tvNumber.setTextColor(context.getResources().getColor(R.color.color_FFFF9400));
            holder.tvNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        else if(position == 2) {
            holder.tvNumber.setTextColor(context.getResources().getColor(R.color.color_FFFFCE00));
            holder.tvNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        else {
            holder.tvNumber.setTextColor(context.getResources().getColor(R.color.color_FF8D8D8D));
            holder.tvNumber.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }



        // Places the chosen icon to the left of the reply count at its intrinsic size.
        Drawable drawable = context.getResources().getDrawable(id);
        holder.tvPls.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        else
            return items.size();
    }

    /**
     * Holders only receive the listener in onCreateViewHolder, so holders created before this call
     * keep the earlier listener.
     */
    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
