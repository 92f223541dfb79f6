/*
 * Renders one comment row: it inflates list_item_comment, shows an FmCommentItemBean passed to
 * setData, and turns taps into EventBus posts for a subscriber elsewhere to handle. The
 * constructor stores the source code `from`, the tab index and the adapter. These later steer
 * setData and setContentText: `from` chooses which reply, source and divider views appear and
 * whether the content gets a reply prefix. Click listeners are set once in initView but read the
 * `bean`, `position` and `from` fields, so they act on whatever setData last bound. Reply and
 * upvote taps are ignored until a bean has been bound.
 */
package com.bratetra.fmmodule.view.item;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.audioPlayer.FmCommentItemBean;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.eventbean.CommentEvent;
import com.bratetra.basecomponet.common.eventbean.DeleteCommentEvent;
import com.bratetra.basecomponet.common.eventbean.PaintingClickEvent2;
import com.bratetra.basecomponet.common.eventbean.ReplyEvent;
import com.bratetra.basecomponet.common.utils.AppUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.bratetra.fmmodule.R;
import com.bratetra.fmmodule.view.activity.AudioDetailActivity;
import com.bratetra.fmmodule.view.adapter.FmCommentListAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 音频评论列表
 */
public class CommentListItem extends LinearLayout {
    private Activity activity;
    public ImageView headView;
    public TextView nameTv;
    public TextView commentContentTv;
    public TextView timeTv;

    public TextView tv_reply;
    public LinearLayout reply_layout;
    public TextView tv_reply1, tv_reply2;
    public TextView tv_reply_count;
    LinearLayout layout_allreply;
    public TextView upvote_cnt;
    public LinearLayout digg_layout;
    public ImageView iv_digg;
    public TextView tv_from;

    /**
     * Set in setData from bean.getPosition(), not from the constructor argument of the same name,
     * which is not kept.
     */
    int position;
    FmCommentItemBean bean;
    /**
     * Source code supplied by the creator; setData and setContentText branch on the values 1, 2,
     * 4, 5, 7, 8 and 13, and it is copied into every posted event so the receiver can tell lists
     * apart.
     */
    int from;
    /**
     * Read only by setContentText for source 5, to compare a comment against the first item of the
     * adapter's list.
     */
    FmCommentListAdapter adapter;

    TextView tv_delete;
    View divider_view;
    View divider_view_comicdetail;
    /**
     * Only the value 0 makes the delete button visible in setData.
     */
    int current_index = -1;

    public CommentListItem(Activity activity, int position, int from, int current_index,FmCommentListAdapter adapter) {
        super(activity);
        this.activity = activity;
        this.from = from;
        this.adapter = adapter;
        this.current_index = current_index;
        // initView runs after the fields are stored, so the click listeners it creates can read
        // `from` right away.
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.list_item_comment, this, true);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        divider_view = findViewById(R.id.divider_view);
        divider_view_comicdetail = findViewById(R.id.divider_view_comicdetail);

        nameTv = (TextView) findViewById(R.id.tv_name);
        headView = (ImageView) findViewById(R.id.iv_headview);
        commentContentTv = (TextView) findViewById(R.id.tv_comment);
        timeTv = (TextView) findViewById(R.id.tv_time);

        tv_reply = (TextView) findViewById(R.id.tv_reply);
        // Replying to the top-level comment sends its nickname and id as the reply target, plus
        // obj_id and the main object type so the receiver knows which item the reply belongs to.
        tv_reply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    ReplyEvent replyEvent = new ReplyEvent();
                    replyEvent.setNickname(bean.getNickname());
                    replyEvent.setReply_comment_id(bean.getId());
                    replyEvent.setFrom(from);
                    replyEvent.setObj_id(bean.getObj_id());
                    replyEvent.setMain_obj_type_id(bean.getMain_obj_type_id());
                    EventBus.getDefault().post(replyEvent);
                }
            }
        });
        reply_layout = (LinearLayout) findViewById(R.id.reply_layout);

        tv_reply1 = (TextView) findViewById(R.id.tv_reply1);
        tv_reply2 = (TextView) findViewById(R.id.tv_reply2);
        // Tapping a preview reply makes that reply the target; unlike tv_reply, no obj_id or main
        // object type is set on the event.
        tv_reply1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    ArrayList<FmCommentItemBean> replys = bean.getReplys();
                    if (replys != null && replys.size() > 0) {
                        ReplyEvent replyEvent = new ReplyEvent();
                        replyEvent.setNickname(replys.get(0).getNickname());
                        replyEvent.setReply_comment_id(replys.get(0).getId());
                        replyEvent.setFrom(from);
                        EventBus.getDefault().post(replyEvent);
                    }
                }
            }
        });

        tv_reply2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    ArrayList<FmCommentItemBean> replys = bean.getReplys();
                    // Needs at least two replies so that index 1 exists.
                    if (replys != null && replys.size() > 1) {
                        ReplyEvent replyEvent = new ReplyEvent();
                        replyEvent.setNickname(replys.get(1).getNickname());
                        replyEvent.setReply_comment_id(replys.get(1).getId());
                        replyEvent.setFrom(from);
                        EventBus.getDefault().post(replyEvent);
                    }
                }
            }
        });

        layout_allreply = (LinearLayout) findViewById(R.id.layout_allreply);
        tv_reply_count = (TextView) findViewById(R.id.tv_reply_count);
        upvote_cnt = (TextView) findViewById(R.id.upvote_cnt);
        digg_layout = (LinearLayout) findViewById(R.id.digg_layout);
        iv_digg = (ImageView) findViewById(R.id.iv_digg);
        digg_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user gets a request to open LoginActivity and nothing else; a
                // logged-in user reaches diggComment only when AppUtils.isFastClick() returns
                // true.
                if (!SmuserManager.isLogin()) {
                    ActivityEvent activityEvent = new ActivityEvent("open", "LoginActivity") ;
                    EventBus.getDefault().post(activityEvent) ;
                    return;
                }

                if (!AppUtils.isFastClick()) {
                    return;
                }
                diggComment();
            }
        });

        tv_from = (TextView) findViewById(R.id.tv_from);

        layout_allreply = (LinearLayout) findViewById(R.id.layout_allreply);
        layout_allreply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //全部看
                ActivityEvent activityEvent = new ActivityEvent("open", "CommentDetailActivity");
                // The whole bound bean travels as the event payload for CommentDetailActivity.
                activityEvent.setObject(bean);
                EventBus.getDefault().post(activityEvent) ;
            }
        });
    }

    /***
     * 点赞
     */
    private void diggComment() {
        // The animation is chosen from is_upvote as it stands now: 1 plays animation_dianzan, any
        // other value plays animation_canceldianzan. This method does not change is_upvote or
        // upvote_cnt itself; it only posts a CommentEvent carrying position, bean and from.
        if (bean != null) {
            if (bean.getIs_upvote() == 1) {
                /**
                 * 点赞播放动画
                 */
                iv_digg.setBackgroundResource(R.drawable.animation_dianzan);
                // getBackground returns the drawable just set by setBackgroundResource, which is
                // cast and started.
                AnimationDrawable animationDrawable = (AnimationDrawable) iv_digg.getBackground();
                animationDrawable.start();
            } else {
                /**
                 * 取消点赞播放动画
                 */
                iv_digg.setBackgroundResource(R.drawable.animation_canceldianzan);
                AnimationDrawable animationDrawable = (AnimationDrawable) iv_digg.getBackground();
                animationDrawable.start();
            }

            CommentEvent commentEvent = new CommentEvent();
            commentEvent.setPosition(position);
            commentEvent.setBean(bean);
            commentEvent.setFrom(from);
            EventBus.getDefault().post(commentEvent);
        }
    }

    /**
     * Each call rebinds all views to the new bean, so a reused row does not show the previous
     * comment's values.
     */
    public void setData(final FmCommentItemBean bean) {
        this.position = bean.getPosition();
        this.bean = bean;
        nameTv.setText(bean.getNickname());
        upvote_cnt.setText(bean.getUpvote_cnt());

        // 0 shows the dianzan01 icon with grey count text and 1 shows dianzan22 with colorPrimary;
        // any other value leaves the icon and colour from the last binding.
        int is_upvote = bean.getIs_upvote();
        if (is_upvote == 0) {
            iv_digg.setBackground(activity.getResources().getDrawable(R.mipmap.dianzan01));
            upvote_cnt.setTextColor(getResources().getColor(R.color.text_color_95));
        } else if (is_upvote == 1) {
            iv_digg.setBackground(activity.getResources().getDrawable(R.mipmap.dianzan22));
            upvote_cnt.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        String headurl = bean.getHeaderimg();
        // A null header URL is replaced by an empty string before it reaches ImageLoader.
        if (null == headurl) headurl = "";
        if (null != headurl)
            ImageLoader.getInstance().displayImage(headurl, headView, DisplayImageOption.getCircleImageOptions());
        /**
         * 设置评论内容
         */
        setContentText(commentContentTv, bean);
        timeTv.setText(bean.getCdate());

        // At most two replies are previewed. Example: 3 replies shows tv_reply1, tv_reply2, the
        // text "共3条回复" and the all-replies link; 1 reply hides tv_reply2 and the link.
        ArrayList<FmCommentItemBean> replys = bean.getReplys();
        if (replys != null && replys.size() > 0) {
            reply_layout.setVisibility(View.VISIBLE);
            setReplyText(tv_reply1, bean.getReplys().get(0), bean);
            if (replys.size() > 1) {
                tv_reply2.setVisibility(View.VISIBLE);
                setReplyText(tv_reply2, bean.getReplys().get(1), bean);
            } else {
                tv_reply2.setVisibility(View.GONE);
            }
            tv_reply_count.setText("共" + replys.size() + "条回复");
            if (replys.size() <= 2) {
                layout_allreply.setVisibility(View.GONE);
                Log.e("lu","1111====");
            } else {
                layout_allreply.setVisibility(View.VISIBLE);
            }
        } else {
            reply_layout.setVisibility(View.GONE);
        }

        // For sources 7 and 8 the source line replaces the all-replies link, overriding the
        // visibility set above. A tap checks main_obj_type_id: "1" opens AudioDetailActivity for
        // the subject, "3" asks for Web2Activity with the subject's title and URL, and any other
        // type does nothing.
        if (from == 7 || from == 8) {//我的评论,每日一听显示来源
            reply_layout.setBackgroundResource(R.drawable.bg_mine_reply);
            tv_from.setVisibility(View.VISIBLE);
            layout_allreply.setVisibility(View.GONE);
            if (bean.getSubject() != null)
                tv_from.setText("来源：" + bean.getSubject().getObj_title());
            tv_from.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getMain_obj_type_id().equals("1")) {//1音频专辑方法内容
                        if (bean.getSubject() == null) return;
                        // The subject's obj_id must be a decimal integer string, or
                        // Integer.parseInt throws NumberFormatException.
                        AudioDetailActivity.open(activity, Integer.parseInt(bean.getSubject().getObj_id()), 0, AudioDetailActivity.ACTION_START, AudioDetailActivity.PLAY_LIST_ONLINE);
                    } else if (bean.getMain_obj_type_id().equals("3")) {//3小程序
                        FmCommentItemBean.Subject subject = bean.getSubject();
                        if (subject != null) {
                            ActivityEvent activityEvent = new ActivityEvent( "open", "Web2Activity");
                            activityEvent.setParam1(subject.getObj_title());
                            activityEvent.setParam2(subject.getUrl());
                            EventBus.getDefault().post(activityEvent) ;
                        }
                    }
                }
            });
        } else {
            tv_from.setVisibility(View.GONE);
            reply_layout.setBackgroundResource(R.color.bg_reply);
        }

        // Source 13 uses the same look as 7 and 8, but the label is the bean's own obj_title and a
        // tap posts PaintingClickEvent2 with the bean's obj_id.
        if (from == 13) {//插画我的评论
            reply_layout.setBackgroundResource(R.drawable.bg_mine_reply);
            tv_from.setVisibility(View.VISIBLE);
            layout_allreply.setVisibility(View.GONE);
            if (bean.getSubject() != null)
                tv_from.setText("来源：" + bean.getObj_title());
            tv_from.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaintingClickEvent2 event = new PaintingClickEvent2();
                    event.setId(bean.getObj_id());
                    event.setFrom(from);
                    EventBus.getDefault().post(event);
                }
            });
        }

        // Source 5 never shows reply previews; only the row at position 0 gets the top divider.
        if (from == 5) {//插画评论
            reply_layout.setVisibility(GONE);

            XLog.e("position===", position + ":" + bean.getContent());
            if (position == 0) {
                divider_view_comicdetail.setVisibility(View.VISIBLE);
            } else {
                divider_view_comicdetail.setVisibility(View.GONE);
            }
        }

        if (current_index == 0) {//我的评论
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }
        // The listener is attached whether or not the button is visible; it sends the comment id
        // and source for deletion.
        tv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteCommentEvent deleteCommentEvent = new DeleteCommentEvent();
                deleteCommentEvent.setId(bean.getId());
                deleteCommentEvent.setFrom(from);
                EventBus.getDefault().post(deleteCommentEvent);
            }
        });
    }

    /**
     * 评论内容文本设置
     *
     * @param textView
     */
    private void setContentText(TextView textView, FmCommentItemBean bean) {
        // Sources 1, 2 and 4 show the raw content with no prefix.
        if (from == 2 || from == 1 || from == 4) {  // 2评论详情(我的评论，这里只显示评论，不需要递归)
            textView.setText(bean.getContent());
        } else if (from == 5 && position != 0) {//插画列表
            if (adapter != null && adapter.getFmCommentItemBeans().size() > 0) {
                FmCommentItemBean first = adapter.getFmCommentItemBeans().get(0);
                if (bean.getReply_comment_id().equals(first.getId())) {//评论回复文章的
                    textView.setText(bean.getContent());
                } else {
                    // A null obj_nickname is shown as empty, as in the branch below.
                    String obj_nickname = bean.getObj_nickname();
                    if (obj_nickname == null) obj_nickname = "";
                    String content = "回复" + obj_nickname + ":" + bean.getContent();
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
                    ForegroundColorSpan foregroundColorSpan
                            = new ForegroundColorSpan(activity.getResources().getColor(R.color.colorPrimary));
                    // The span starts at 2 because "回复" is two characters. Example: nickname "Amy"
                    // and content "hi" give "回复Amy:hi", coloured over [2,5).
                    spannableStringBuilder.setSpan(foregroundColorSpan, 2
                            , 2 + obj_nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableStringBuilder);
                }
            } else {
                textView.setText(bean.getContent());
            }
        } else {
            // For every other source, only obj_type_id "5" gets the coloured "回复" prefix;
            // everything else is plain.
            if (bean.getObj_type_id().equals("5")) {//动漫
                String obj_nickname = bean.getObj_nickname();
                if (obj_nickname == null) obj_nickname = "";
                String content = "回复" + obj_nickname + ":" + bean.getContent();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
                ForegroundColorSpan foregroundColorSpan
                        = new ForegroundColorSpan(activity.getResources().getColor(R.color.colorPrimary));
                spannableStringBuilder.setSpan(foregroundColorSpan, 2
                        , 2 + obj_nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableStringBuilder);
            } else {
                textView.setText(bean.getContent());
            }
        }
    }

    /**
     * `focus` is the parent comment. A reply to it directly, or one with obj_type_id "1" or "3",
     * renders as "nickname:content". Otherwise it renders as "nickname回复target:content" and the
     * target name is coloured as well.
     */
    private void setReplyText(TextView textView, FmCommentItemBean bean, FmCommentItemBean focus) {
        String obj_nickname = bean.getObj_nickname();
        boolean isSetSpan = false;
        String content;
        if (bean.getReply_comment_id().equals(focus.getId()) || bean.getObj_type_id().equals("1")|| bean.getObj_type_id().equals("3")) {//3小程序
            content = bean.getNickname();
        } else {
            isSetSpan = true;
            content = bean.getNickname() + "回复" + obj_nickname;
        }
        content = content + ":" + bean.getContent();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        //第一次回复时的昵称
        ForegroundColorSpan foregroundColorSpan
                = new ForegroundColorSpan(activity.getResources().getColor(R.color.colorPrimary));
        // The replier's nickname always starts at index 0. Example: "Bob", target "Amy", content
        // "ok" gives "Bob回复Amy:ok" with spans [0,3) and, below, [5,8).
        spannableStringBuilder.setSpan(foregroundColorSpan, 0
                , bean.getNickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isSetSpan) {//是否是二次回复,第一次回复不设置回复的昵称
            foregroundColorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.colorPrimary));
            // The target's start comes from the first indexOf match in the assembled string.
            spannableStringBuilder.setSpan(foregroundColorSpan, content.indexOf(obj_nickname)
                    , content.indexOf(obj_nickname) + obj_nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableStringBuilder);
    }
}
