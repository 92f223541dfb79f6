/*
 * Feeds a RecyclerView of exhibition items from a list that callers fill through addItem, setList
 * or clearAllList. getItemViewType marks every fourth row, starting at the first, as type 1 and
 * stores it in the type field. onCreateViewHolder turns type 1 into the big row layout and type 0
 * into the smaller one, and both holders expose the same views so one bind routine serves both. An
 * item whose id is "-2" binds only as a skeleton placeholder; every other item gets its image,
 * title, address, time, tag and a click handler that reports the row position to the registered
 * listener.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.ExhibitionMsgResponse;
import com.bratetra.basecomponet.broccoli.Broccoli;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class ExhibitionListAdapter extends RecyclerView.Adapter<ExhibitionListAdapter.StyleViewHolder> {
    /**
     * Live backing list: getList hands out this same object, and setList swaps it without
     * notifying, so callers must call notifyDataSetChanged afterwards.
     */
    List<ExhibitionMsgResponse.Result.ZhanlanListTypeBean.ResultBean.ItemsBean> list = new ArrayList<>();
    private MainImageLoader imageLoader;
    private Activity activity;
    /**
     * Holds the last value returned by getItemViewType; onBindViewHolder reads it to choose the
     * image corner arguments.
     */
    int type;
    OnItemClickListener onItemClickListener;
    private Broccoli mBroccoli;

    public ExhibitionListAdapter(Activity activity) {
        this.activity = activity;
        imageLoader = new MainImageLoader(activity, ExhibitionListAdapter.class.getName());
    }

    @NonNull
    @Override
    public StyleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Handles the two values produced by getItemViewType: 1 inflates the big layout and 0 the
        // smaller one.
        if (viewType == 1) {
            return new ViewHolder1(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exhibition_list_big, parent, false));
        } else if (viewType == 0) {
            return new ViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exhibition_list_smart, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull StyleViewHolder holder, final int position) {
        try {
            // A fresh Broccoli is made on every bind and kept in the field, so show and
            // clearAllPlaceholders below act on the instance made for this bind.
            mBroccoli = new Broccoli();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ExhibitionMsgResponse.Result.ZhanlanListTypeBean.ResultBean.ItemsBean bean = list.get(position);
        try {
            // If getId returns null, the equals call throws, the catch below swallows it, and
            // binding continues as for a normal item.
            if (bean.getId().equals("-2")) {
                //展示骨架图
                mBroccoli.show();
                return;
            } else {
                //清除之前所有的占位图
                mBroccoli.clearAllPlaceholders();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String mainPic = "";
        if (bean.getMain_pic() != null) {
            mainPic = bean.getMain_pic();
        }
        // Type 1 rows pass the radius arguments 3,3,0,0 and other rows pass 3,0,3,0; nothing is
        // loaded when main_pic is null.
        if (type == 1) {
            if (bean.getMain_pic() != null) {
                imageLoader.setCustomradiusImage(activity, mainPic, holder.iv_img, 3, 3, 0, 0);
            }
        } else {
            if (bean.getMain_pic() != null) {
                imageLoader.setCustomradiusImage(activity, mainPic, holder.iv_img, 3, 0, 3, 0);
            }
        }
        holder.tv_title.setText(bean.getName());
        // The view is hidden when there is no address and made visible again when there is one,
        // so a recycled holder does not keep an earlier GONE.
        if (!TextUtils.isEmpty(bean.getExhibition_address())){
            holder.tv_position.setText(bean.getCountry_name() + " " + bean.getExhibition_address());
            holder.tv_position.setVisibility(View.VISIBLE);
        }else {
            holder.tv_position.setVisibility(View.GONE);
        }

        // The two fixed descriptions, permanent and ended, are shown as they are; any other value
        // shows the start and end times joined by a hyphen.
        if (bean.getTime_desc().equals("常设") || bean.getTime_desc().equals("已结束"))
            holder.tv_time.setText(bean.getTime_desc());
        else
            holder.tv_time.setText(bean.getStart_time() + "-" + bean.getEnd_time());
        // An empty tag hides the tip view and a non-empty one shows it again, so a recycled row
        // does not keep a stale visibility; getTag must not return null here.
        if (!bean.getTag().equals("")) {
            holder.tv_tip.setText(bean.getTag());
            holder.tv_tip.setVisibility(View.VISIBLE);
        } else
            holder.tv_tip.setVisibility(View.GONE);

        // The position is captured when the row is bound, and a listener must be set through
        // setOnItemClickListener before any row is tapped.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Every fourth position is type 1: positions 0, 4 and 8 give 1, while positions 1, 2, 3 and 5
     * give 0. The result is also stored in type for onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        //0为智慧
        //1为普通
        if (position == 0 || position % 4 == 0)
            type = 1;
        else
            type = 0;
        return type;
    }

    /**
     * Common holder type whose fields the subclasses fill from their layouts, so both layouts must
     * contain every id looked up.
     */
    class StyleViewHolder extends RecyclerView.ViewHolder {
        public StyleViewHolder(View itemView) {
            super(itemView);
        }

        ImageView iv_img;
        TextView tv_tip;
        TextView tv_title;
        TextView tv_position;
        TextView tv_time;
        View v_layer;
        LinearLayout ll_item;
    }

    class ViewHolder2 extends StyleViewHolder {
        public ViewHolder2(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_tip = itemView.findViewById(R.id.tv_tip);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_position = itemView.findViewById(R.id.tv_position);
            tv_time = itemView.findViewById(R.id.tv_time);
            ll_item = itemView.findViewById(R.id.ll_item);
            v_layer = itemView.findViewById(R.id.v_layer);
        }
    }

    class ViewHolder1 extends StyleViewHolder {
        public ViewHolder1(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_tip = itemView.findViewById(R.id.tv_tip);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_position = itemView.findViewById(R.id.tv_position);
            tv_time = itemView.findViewById(R.id.tv_time);
            ll_item = itemView.findViewById(R.id.ll_item);
            v_layer = itemView.findViewById(R.id.v_layer);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View v, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Removes every item from the live list and redraws.
     */
    public void clearAllList() {
        list.removeAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends the given items to the current list rather than replacing it, then redraws all rows.
     */
    public void addItem(List<ExhibitionMsgResponse.Result.ZhanlanListTypeBean.ResultBean.ItemsBean> sceniclist) {
        list.addAll(sceniclist);
        notifyDataSetChanged();
    }

    /**
     * Only triggers a full redraw and leaves the list unchanged.
     */
    public void setIsLoadMore() {
        notifyDataSetChanged();
    }

    public List<ExhibitionMsgResponse.Result.ZhanlanListTypeBean.ResultBean.ItemsBean> getList() {
        return list;
    }

    public void setList(List<ExhibitionMsgResponse.Result.ZhanlanListTypeBean.ResultBean.ItemsBean> items) {
        this.list = items;
    }
}
