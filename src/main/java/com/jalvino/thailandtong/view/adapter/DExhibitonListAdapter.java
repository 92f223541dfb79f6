/*
 * Lists ScenicBean entries as cards in one of two layouts chosen by iszZL: a dated mode showing a
 * time label or date range, a tag and the writer, and a default mode showing a filtered short
 * intro, up to two category tags and a place. Both modes load a rounded image and, on tap, open a
 * detail screen picked by select_type. setList copies the beans into the adapter's own list and
 * redraws.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.ScenicBean;
import com.jalvino.thailandtong.view.activity.base.ScenicIntroActivity;
import com.jalvino.thailandtong.view.activity.museum.MuseumActivity;
import com.jalvino.thailandtong.view.activity.museum.ShowActivity;
import com.bratetra.basecomponet.common.utils.HtmlRegexpUtil;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class DExhibitonListAdapter extends RecyclerView.Adapter<DExhibitonListAdapter.ViewHolder> {

    private List<ScenicBean> list =new ArrayList<>();
    private Activity activity;
    /**
     * Picks the layout mode used in onBindViewHolder; setIszZL does not redraw, so set it before
     * data arrives.
     */
    private boolean iszZL=false;
    /**
     * Chooses the screen opened on tap: 0 for ScenicIntroActivity, 1 for MuseumActivity, 2 for
     * ShowActivity; any other value makes a tap do nothing.
     */
    private int select_type=0;
    private MainImageLoader imageLoader;



    public DExhibitonListAdapter(Activity activity,String tag){
        this.activity=activity;
        imageLoader = new MainImageLoader(activity, DExhibitonListAdapter.class.getName());
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.d_exhibitionlist_item, parent, false);

        return new ViewHolder(view);
    }

    public void setSelect_type(int select_type) {
        this.select_type = select_type;
    }

    public void setIszZL(boolean iszZL){
        this.iszZL=iszZL;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ScenicBean scenicBean = list.get(position);
        holder.tv_title.setText(scenicBean.getName());
        // Both category tags are hidden first so a recycled row does not keep tags from its
        // previous bean; only the default mode turns them back on.
        holder.tv_tag1.setVisibility(View.GONE);
        holder.tv_tag2.setVisibility(View.GONE);
        String url;
        if (iszZL){
            // time_desc must be non-null here. The values "常设" and "已结束" are shown as a single
            // label in place of the times; any other value shows the start time followed by "-",
            // then the end time.
            if (scenicBean.getTime_desc().equals("常设")||scenicBean.getTime_desc().equals("已结束")){
                holder.tvtag.setText(scenicBean.getTime_desc());
                holder.tvtag.setVisibility(View.VISIBLE);
                holder.tv_timeend.setVisibility(View.GONE);
                holder.tv_timestar.setVisibility(View.GONE);
            }else {
                holder.tvtag.setVisibility(View.GONE);
                holder.tv_timestar.setText(scenicBean.getStart_time()+"-");
                holder.tv_timeend.setText(scenicBean.getEnd_time());
                holder.tv_timeend.setVisibility(View.VISIBLE);
                holder.tv_timestar.setVisibility(View.VISIBLE);
            }
            // tag must be non-null; an empty tag hides tv_tip.
            if (!scenicBean.getTag().equals("")) {
                holder.tv_tip.setText(scenicBean.getTag());
                holder.tv_tip.setVisibility(View.VISIBLE);
            } else {
                holder.tv_tip.setVisibility(View.GONE);
            }
            // Falls back to main_pic only when intro_pic_id is null.
            if (scenicBean.getIntro_pic_id()==null){
                url=scenicBean.getMain_pic();
            }else {
                url=scenicBean.getIntro_pic_id();
            }
            holder.tv_position.setText(scenicBean.getWriter());
            holder.layout_location.setVisibility(View.GONE);
        }else {
            // Every view toggled in the other branch is set here too, so a recycled row from
            // either mode shows the right parts.
            holder.layout_location.setVisibility(View.VISIBLE);
            holder.tv_timeend.setVisibility(View.GONE);
            holder.tv_timestar.setVisibility(View.GONE);
            holder.tv_tip.setVisibility(View.GONE);
            holder.tvtag.setVisibility(View.GONE);
            url=scenicBean.getIntro_pic_id();
            holder.tv_position.setText(HtmlRegexpUtil.filterHtml(scenicBean.getShort_intro()));
            // Only the first two categories are shown: a bean with three fills tv_tag1 and tv_tag2
            // and drops the third, while an empty list leaves both hidden; getCate must be
            // non-null.
            for (int i = 0; i < scenicBean.getCate().size(); i++) {
                if (i==0){
                    holder.tv_tag1.setVisibility(View.VISIBLE);
                    holder.tv_tag1.setText(scenicBean.getCate().get(i).getName());
                }else if (i==1){
                    holder.tv_tag2.setVisibility(View.VISIBLE);
                    holder.tv_tag2.setText(scenicBean.getCate().get(i).getName());
                }
            }
            holder.tv_location.setText(scenicBean.getPlace());
        }


        // Radius 3 on all four corners.
        imageLoader.setCustomradiusImage(activity, url, holder.iv_img, 3, 3, 3, 3);
        // The bean is captured at each bind, so a reused row opens the bean it was last bound to;
        // select_type is read at tap time, not bind time.
        holder.itemView.setOnClickListener(view -> {
            if (select_type == 2) {
                ShowActivity.open(activity, scenicBean.getId() + "");
            } else if (select_type == 1) {
                MuseumActivity.open(activity, scenicBean.getId() + "");
            } else if (select_type == 0) {
                ScenicIntroActivity.open(activity, scenicBean.getId() + "");
            }
        });
    }

    @Override
    public int getItemCount() {
        if (list !=null){
            return list.size();
        }
        return 0;
    }

    public void setList(List<ScenicBean> mlist){
        // Copies the beans into the adapter's own list, so later changes to the caller's list do
        // not show; mlist must be non-null.
        list.clear();
        list.addAll(mlist);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView tv_title;
        ImageView iv_img;
        TextView tv_position;
        TextView tv_timestar;
        TextView tv_timeend;
        TextView tv_tip,tv_tag1,tv_tag2,tvtag;
        FrameLayout layout_location;
        TextView tv_location;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            tv_title=(TextView)itemView.findViewById(R.id.tv_title);
            iv_img=(ImageView)itemView.findViewById(R.id.iv_img);
            tv_position=(TextView)itemView.findViewById(R.id.tv_position) ;
            tv_timestar=(TextView)itemView.findViewById(R.id.tv_timestar) ;
            tv_timeend=(TextView)itemView.findViewById(R.id.tv_timeend) ;
            tv_tag1=(TextView)itemView.findViewById(R.id.tv_tag1);
            tv_tag2=(TextView)itemView.findViewById(R.id.tv_tag2);
            tvtag=(TextView)itemView.findViewById(R.id.tvtag);
            tv_tip=(TextView)itemView.findViewById(R.id.tv_tip);
            layout_location=(FrameLayout)itemView.findViewById(R.id.layout_location);
            tv_location=(TextView)itemView.findViewById(R.id.tv_location);
        }
    }


}
