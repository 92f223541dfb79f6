/*
 * Binds course comments to item_course_comment rows: avatar, nickname, date, text, an optional
 * reply line and a row of rating stars. The from value selects a mode: 9 hides the stars, shows a
 * tappable source line that opens CourseDetailActivity, colors reply user names, and with
 * current_index 0 shows a delete button that posts a DeleteCommentEvent on EventBus. The reply
 * line reads the signed-in user from SharedPreference on each bind to decide whether to show the
 * user's own name. The list and mode are fixed at construction.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.CourseCommentBean;
import com.jalvino.thailandtong.view.activity.course.CourseDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.eventbean.DeleteCommentEvent;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 课程评论adapter
 */
public class CourseCommentRecyclerAdapter extends RecyclerView.Adapter<CourseCommentRecyclerHolder> {


    private Activity mContext;

    /**
     * from and current_index come from the caller and do not change; the -1 default is overwritten
     * by the constructor.
     */
    List<CourseCommentBean> items;
    int from;
    int current_index=-1;
    public CourseCommentRecyclerAdapter(Activity mContext,int from,int current_index,List<CourseCommentBean> items) {
        this.mContext = mContext;
        this.from=from;
        this.items=items;
        this.current_index=current_index;
        new MainImageLoader(mContext, mContext.getClass().getName());
    }

    @Override
    public CourseCommentRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_comment, parent, false);
        return new CourseCommentRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(CourseCommentRecyclerHolder holder, int position) {
        CourseCommentBean bean = items.get(position);
        if(bean!=null){
            String head_image = bean.getHeadimg();
            if (head_image != null) {
                ImageLoader.getInstance().displayImage(head_image, holder.iv_headview, DisplayImageOption.getCircleImageOptions());
            }
            String title = bean.getNickname();
            holder.tv_name.setText(title);
            holder.tv_time.setText(bean.getMdate());
            holder.tv_comment.setText(bean.getContent());
            // A null or empty reply hides the reply line, so a recycled row does not keep an
            // earlier reply.
            if(bean.getReply_content()!=null && !bean.getReply_content().equals("")){
                holder.tv_reply_content.setVisibility(View.VISIBLE);
                //回复用户名变颜色，如果是当前用户 改为自己名称，特殊变颜色
                AccountInfoBean userInfo = SharedPreference.getUserInfo();
                // When the reply was addressed to the signed-in user, that user's nickname and a
                // full-width colon lead the line and only that prefix is colored; nickname "abc"
                // and reply "ok" give "abc：ok" with the first four characters colored.
                if(userInfo!=null && bean.getReply_user_id()!=null && userInfo.getUid().equals(bean.getReply_user_id())){
                    String replyTitle = userInfo.getNickName()+"：";
                    String replyContent = replyTitle+bean.getReply_content();
                    SpannableStringBuilder style=new SpannableStringBuilder(replyContent);
                    style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)),0,replyTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tv_reply_content.setText(style);
                }else{
                    // Otherwise the line reads reply_user, then 回复： and the reply, or just 回复： and
                    // the reply when reply_user is null. The name is colored only in mode 9, with
                    // the span covering exactly reply_user's length.
                    String reply_user = bean.getReply_user();
                    String replyContent = "回复："+bean.getReply_content();
                    if(reply_user!=null){
                        replyContent = reply_user+replyContent;
                    }
                    if(from==9){
                        if(reply_user!=null){
                            SpannableStringBuilder style=new SpannableStringBuilder(replyContent);
                            style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)),0,reply_user.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.tv_reply_content.setText(style);
                        }else {
                            holder.tv_reply_content.setText(replyContent);
                        }
                    }else {
                        holder.tv_reply_content.setText(replyContent);
                    }
                }
            }else{
                //否则隐藏
                holder.tv_reply_content.setVisibility(View.GONE);
            }

            // Mode 9 swaps the rating for the course source; tapping it opens that course by
            // obj_id.
            if( from==9){
                holder.ll_stars.setVisibility(View.GONE);
                holder.tv_from.setVisibility(View.VISIBLE);
                holder.tv_from.setText("来源："+bean.getObj_title());
                holder.tv_from.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CourseDetailActivity.open(mContext,bean.getObj_id());
                    }
                });
                // The delete button is visible only when current_index is 0, though its listener
                // is attached either way; the event carries the comment id and from so the
                // receiver can tell which list it came from.
                if(current_index==0){
                    holder.tv_delete.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_delete.setVisibility(View.GONE);
                }
                holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeleteCommentEvent deleteCommentEvent=new DeleteCommentEvent();
                        deleteCommentEvent.setId(bean.getId());
                        deleteCommentEvent.setFrom(from);
                        EventBus.getDefault().post(deleteCommentEvent);
                    }
                });
            }else {
                holder.tv_from.setVisibility(View.GONE);
                holder.ll_stars.setVisibility(View.VISIBLE);
            }
            // Stars are cleared first because a recycled row still holds the previous comment's
            // icons; a null or unparsable score leaves the row empty.
            holder.ll_stars.removeAllViews();
            String score = bean.getScore();
            if(score!=null){
                try{
                    double doubleScore = Double.parseDouble(score);
                    // The score is truncated, not rounded: "3.7" gives 3 yellow stars then 2 blank
                    // ones. A score of 5 or more draws that many yellow stars and no blank ones.
                    int selectNum = (int)doubleScore;
                    for(int i=0;i<selectNum;i++){
                        setStarView(true,holder.ll_stars);
                    }
                    for(int i=0;i<5-selectNum;i++){
                        setStarView(false,holder.ll_stars);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        }
    }

    /**
     * Adds one star icon to the container with a left margin of twice 2dp converted to pixels, so
     * icons sit 4dp apart.
     */
    private void setStarView(boolean select,ViewGroup container){
        int leftPadding = DisplayUtil.dip2px(mContext,2.0F);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(leftPadding*2,0,0,0);
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(params);
        if(select){
            imageView.setImageResource(R.mipmap.icon_star_yellow);
        }else{
            imageView.setImageResource(R.mipmap.icon_star_blank);
        }
        container.addView(imageView);
    }

    @Override
    public int getItemCount() {
        if(items==null){
            return 0;
        }
        return items.size();
    }

}
