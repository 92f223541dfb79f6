/*
 * Binds one comment bean, with up to two reply previews, into a row whose behaviour depends on
 * from. setData fills name, like state, avatar, time and replies, and calls setContentText for the
 * main text and setReplyText for each preview; both colour nicknames with spans. position is
 * copied from the bean before setContentText runs, because that method reads it. Only for from 7
 * or 8 does the source line show and react to taps.
 */
package com.jalvino.thailandtong.view.adapter.item;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.view.adapter.PicCommentListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.audioPlayer.FmCommentItemBean;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.fmmodule.view.activity.AudioDetailActivity;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PicCommentListItem extends LinearLayout{
	private Activity activity;
	public ImageView headView;
	public TextView nameTv;
	public TextView commentContentTv;
	public TextView timeTv;
	public ImageView iv_digg;
	public TextView upvote_cnt,tv_from;
	public TextView tv_reply_count,tv_reply1,tv_reply2;
	public LinearLayout reply_layout;
	LinearLayout layout_allreply;
	int position;
	/**
	 * Selects the variant: 1, 2 and 4 show plain content; 5 hides replies and shows the divider
	 * only on the first row; 7 and 8 show a tappable source line.
	 */
	int from;
	/**
	 * Read only by setContentText, where its first item is the comment that others are compared
	 * with; null skips that comparison.
	 */
	PicCommentListAdapter adapter;
	View divider_view_comicdetail;

	public void setData(final FmCommentItemBean fmCommentItemBean ) {
		position = fmCommentItemBean.getPosition();
		nameTv.setText(fmCommentItemBean.getNickname());
		upvote_cnt.setText(fmCommentItemBean.getUpvote_cnt());
		int is_upvote = fmCommentItemBean.getIs_upvote();
		// Values other than 0 and 1 leave the icon and count colour as they were.
		if(is_upvote == 0){
			iv_digg.setImageResource(R.mipmap.icon_xiaozan_hui);
			upvote_cnt.setTextColor(getResources().getColor(R.color.text_color_95));
		}else if(is_upvote == 1){
			iv_digg.setImageResource(R.mipmap.icon_xiaozan_huang);
			upvote_cnt.setTextColor(getResources().getColor(R.color.color_coin));
		}
		String headImg = fmCommentItemBean.getHeaderimg();
		// A null avatar becomes an empty string, so displayImage is always handed a non-null URI.
		if(headImg == null)
			headImg = "";
		if(headImg != null)
			ImageLoader.getInstance().displayImage(headImg,headView,
					DisplayImageOption.getCircleImageOptions());
		//显示文本
		setContentText(commentContentTv, fmCommentItemBean);
		timeTv.setText(fmCommentItemBean.getCdate());
		ArrayList<FmCommentItemBean> replys = fmCommentItemBean.getReplys();
		// Example: three replies show the first two, the count reads 3 and the all-replies row
		// appears; one reply hides the second preview and that row.
		if(replys == null || replys.size() <= 0){
			reply_layout.setVisibility(View.GONE);
		}else{
			reply_layout.setVisibility(View.VISIBLE);
			setReplyText(tv_reply1,fmCommentItemBean.getReplys().get(0),fmCommentItemBean);
			if(replys.size() > 1){//显示两条回复
				tv_reply2.setVisibility(View.VISIBLE);
				setReplyText(tv_reply2,fmCommentItemBean.getReplys().get(1),fmCommentItemBean);
			}else{
				tv_reply2.setVisibility(View.GONE);
			}
			tv_reply_count.setText("共"+replys.size()+"条回复");
			if(replys.size() <= 2){
				layout_allreply.setVisibility(View.GONE);
			}else{
				layout_allreply.setVisibility(View.VISIBLE);
			}
		}


		// For 7 and 8 the all-replies row is hidden again, overriding the choice made above.
		if(from == 7 || from == 8){
			reply_layout.setBackgroundResource(R.drawable.bg_mine_reply);
			tv_from.setVisibility(VISIBLE);
			layout_allreply.setVisibility(View.GONE);
			if(fmCommentItemBean.getSubject() != null)
				tv_from.setText("来源："+fmCommentItemBean.getSubject().getObj_title());
			tv_from.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					//按主对象类型分别打开音频或网页
				   if(fmCommentItemBean.getMain_obj_type_id().equals("1")){//音频
					   // Main object type "1" opens the audio screen with the subject's obj_id,
					   // which must parse as an int. Type "3" posts an ActivityEvent asking for
					   // Web2Activity with the subject's title and url. Other types do nothing.
					   if(fmCommentItemBean.getSubject() == null)
						   return;
					   AudioDetailActivity.open(activity,
							   Integer.parseInt(fmCommentItemBean.getSubject().getObj_id()), 0, AudioDetailActivity.ACTION_START,
							   AudioDetailActivity.PLAY_LIST_ONLINE);
				   }else if(fmCommentItemBean.getMain_obj_type_id().equals("3")){
					   FmCommentItemBean.Subject subject = fmCommentItemBean.getSubject();
					   if(subject != null){
						   ActivityEvent activityEvent = new ActivityEvent("open", "Web2Activity");
						   activityEvent.setParam1(subject.getObj_title());
						   activityEvent.setParam2(subject.getUrl());
						   EventBus.getDefault().post(activityEvent);
					   }
				   }
				}
			});
		}else{
			tv_from.setVisibility(GONE);
			reply_layout.setBackgroundResource(R.color.bg_reply);
		}

		// Runs after the reply block, so for 5 the replies stay hidden whatever was set earlier.
		if(from == 5){
			reply_layout.setVisibility(GONE);
			XLog.e("position===",position+":"+fmCommentItemBean.getContent());
			if(position == 0){//分割线显示
				divider_view_comicdetail.setVisibility(VISIBLE);
			}else{
				divider_view_comicdetail.setVisibility(GONE);
			}
		}

	}

	/**
	 * 设置内容
	 */
	private void setContentText(TextView tv,FmCommentItemBean fmCommentItemBean){
		Log.e("lu","from==="+from);
		if(from == 2 || from == 1 || from == 4){
			tv.setText(fmCommentItemBean.getContent());
		}else if(from == 5 && position != 0){
			if(adapter!=null && adapter.getFmCommentItemBeans().size() >0 ){
				FmCommentItemBean fmCommentItemBean0 = adapter.getFmCommentItemBeans().get(0);
				if(fmCommentItemBean.getReply_comment_id().equals(fmCommentItemBean0.getId())){//回复第一条数据
					tv.setText(fmCommentItemBean.getContent());
				}else{
					String content = "回复"+
							fmCommentItemBean.getObj_nickname()+":"+fmCommentItemBean.getContent();
					SpannableStringBuilder sb = new SpannableStringBuilder(content);
					ForegroundColorSpan  para = new ForegroundColorSpan(activity.getResources().getColor(R.color.colorPrimary));
					// The span starts at 2, the length of the two-character prefix, and covers the
					// nickname. Example: nickname "Ann" gives "回复Ann:hi" with colour on characters
					// 2 to 4.
					sb.setSpan(para, 2, 2+fmCommentItemBean.getObj_nickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					tv.setText(sb);
				}
			}else{
				tv.setText(fmCommentItemBean.getContent());
			}
		} else{
			// Elsewhere, only obj_type_id "5" gets the coloured reply prefix.
			if(fmCommentItemBean.getObj_type_id().equals("5")){
				String content = "回复"+
						fmCommentItemBean.getObj_nickname()+":"+fmCommentItemBean.getContent();
				SpannableStringBuilder sb = new SpannableStringBuilder(content);
				ForegroundColorSpan  para = new ForegroundColorSpan(activity.getResources().getColor(R.color.colorPrimary));
				sb.setSpan(para, 2, 2+fmCommentItemBean.getObj_nickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv.setText(sb);
			}else{
				tv.setText(fmCommentItemBean.getContent());
			}
		}
	}

	/**
	 * 回复设置文本
	 */
	private void setReplyText(TextView tv,FmCommentItemBean tmp,FmCommentItemBean item){
        String obj_nickname = tmp.getObj_nickname();
		String text;
		boolean isReply_to_first = false;
		// Replies to the parent comment, or with obj_type_id "1" or "3", read "name:content".
		// Others also name whom they answer, and the flag is then true.
		if(tmp.getReply_comment_id().equals(item.getId()) || tmp.getObj_type_id().equals("1") || tmp.getObj_type_id().equals("3")){
			 text = tmp.getNickname()+":"+tmp.getContent();
			 isReply_to_first = false;
		}else{//回复的是别人
			 text = tmp.getNickname()+"回复"+obj_nickname+":"+tmp.getContent();
			isReply_to_first = true;
		}
		SpannableStringBuilder sb = new SpannableStringBuilder(text);
		ForegroundColorSpan  para = new ForegroundColorSpan(activity.getResources().getColor(R.color.colorPrimary));
		sb.setSpan(para, 0, tmp.getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		//回复其他人名字变色
		if(isReply_to_first){
			// The target name is located with indexOf, which finds its first occurrence. Example:
			// "Bo回复Ann:ok" colours characters 0–1 and 4–6.
			sb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.colorPrimary)), text.indexOf(obj_nickname), text.indexOf(obj_nickname)+obj_nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		tv.setText(sb);
	}

	protected PicCommentListItem() {
		super(null);
	}
}
