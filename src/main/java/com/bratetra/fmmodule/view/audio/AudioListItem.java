/*
 * Builds one list row that inflates list_item_audio and shows either an audio block or a comment
 * block, switching between them by visibility. setData binds a comment bean and picks the block
 * from its object type. setData2 binds an audio bean directly. Both record audioItemBean and
 * audioId, which the row-tap and play-button handlers read later. The play button flips
 * play_btn_status and sends "play" or "stop" to AudioPlayManager, while dealAudioEvent keeps the
 * icon and status in line with player events for this row's audio.
 */
package com.bratetra.fmmodule.view.audio;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.audioPlayer.EditorItemBean;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.audioPlayer.FmCommentItemBean;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.audioPlayer.audio.AudioPlayManager;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.common.view.widget.RoundBackgroundColorSpan;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.fmmodule.R;
import com.bratetra.fmmodule.view.activity.AudioDetailActivity;

import de.greenrobot.event.EventBus;

public class AudioListItem extends LinearLayout{
    FmAudioItemBean audioItemBean;

    RelativeLayout rl_image;
    TextView tv_title;
    TextView tv_album_title;
    TextView tv_author;
    TextView tv_digg_desc;
    TextView tv_from;
    RelativeLayout layout_audio;
    RelativeLayout layout_comment;
    ImageView iv_headview;
    ImageView iv_image;
    LinearLayout main_layout;
    /**
     * audioId stays 0 until an audio binding sets it, and the play button does nothing while it is
     * not positive.
     */
    int audioId;
    TextView tv_time;
    TextView tv_play_count;
    TextView tv_content;
    ImageView iv_play_status;
    /**
     * Holds the adapter's from value; setCommentInfo uses 0 and 1 to choose the like-description
     * wording.
     */
    int current_index;
    View divider_view;

    private Activity activity;
    private MainImageLoader imageLoader;
    private int play_btn_status = 0;//0：可播放状态 1 可暂停状态

    public AudioListItem(Activity activity,int position,int current_index) {
        super(activity);
        this.activity = activity;
        this.current_index = current_index;
        this.imageLoader = new MainImageLoader(this.activity, this.activity.getClass().getName());
        initView();
    }
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.list_item_audio, this, true);
        divider_view = findViewById(R.id.divider_view);
        rl_image = (RelativeLayout) findViewById(R.id.rl_image);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_album_title = (TextView) findViewById(R.id.tv_album_title);
        tv_author = (TextView) findViewById(R.id.tv_author);
        iv_image = (ImageView)findViewById(R.id.iv_image);
        iv_play_status= (ImageView)findViewById(R.id.iv_play_status);
        main_layout = (LinearLayout)findViewById(R.id.main_layout);
        main_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // audioItemBean is set only for audio rows, so a tap on a comment row (or a row
                // recycled from an audio row) is ignored.
                if (audioItemBean == null || layout_audio.getVisibility() != VISIBLE) {
                    return;
                }
                AudioDetailActivity.open(activity, audioItemBean.getId(),0, AudioDetailActivity.ACTION_START,AudioDetailActivity.PLAY_LIST_ONLINE);
            }
        });
        layout_audio = (RelativeLayout)findViewById(R.id.layout_audio);
        layout_comment = (RelativeLayout)findViewById(R.id.layout_comment);
        iv_headview = (ImageView) findViewById(R.id.iv_headview);
        tv_digg_desc = (TextView) findViewById(R.id.tv_digg_desc);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_from = (TextView) findViewById(R.id.tv_from);
        tv_time = (TextView) findViewById(R.id.tv_time);
        rl_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioId > 0) {
                    String status = "";
                    // The first tap from status 0 switches to 1 with the pause icon and sends
                    // "play"; any other status sends "stop", and a status of 1 goes back to 0 with
                    // the play icon.
                    if (play_btn_status == 0) {
                        play_btn_status = 1;
                        iv_play_status.setImageResource(R.mipmap.oval_pause);
                        status = "play";
                    } else {
                        if (play_btn_status == 1) {
                            play_btn_status = 0;
                            iv_play_status.setImageResource(R.mipmap.oval);
                        }
                        status = "stop";
                    }
                    String imageurl = "";
                    // With no images, an empty image url is passed to the player.
                    if (audioItemBean.getImgs() != null && audioItemBean.getImgs().size() > 0) {
                        imageurl = audioItemBean.getImgs().get(0).getImg_url();
                    }
                    AudioPlayManager.play(activity, status, 5, audioItemBean.getAlbum_id(), 5, 5, audioId, "", "", "", imageurl, audioItemBean.getAudio_url(),AudioPlayManager.FMAUDIO_TYPE);
                }
            }
        });
        tv_play_count = (TextView) findViewById(R.id.tv_play_count);
    }

    public void setData(FmCommentItemBean bean) {
        // Type "5" shows the comment block; type "1" shows the audio block and records the audio
        // for the tap handlers; for any other type this method changes nothing.
        if(bean.getObj_type_id().equals("5")){
            layout_audio.setVisibility(GONE);
            layout_comment.setVisibility(VISIBLE);
            setCommentInfo(bean);
        }else if (bean.getObj_type_id().equals("1")){
            // The audio id is parsed from the subject's obj_id, so a non-numeric value throws
            // NumberFormatException here.
            audioId = Integer.parseInt(bean.getSubject().getObj_id());
            audioItemBean = bean.getMain_obj();
            layout_audio.setVisibility(VISIBLE);
            layout_comment.setVisibility(GONE);
            setAudioInfo(bean.getMain_obj());
        }

    }
    /**
     * Binds a bare audio bean, which must be non-null because its id is read at once; the audio
     * block is shown and the icon is set to the play image.
     */
    public void setData2(FmAudioItemBean audioItemBean) {
        this.audioItemBean = audioItemBean;
        this.audioId  = audioItemBean.getId();
        layout_audio.setVisibility(VISIBLE);
        layout_comment.setVisibility(GONE);
        setAudioInfo(audioItemBean);
        iv_play_status.setImageResource(R.mipmap.oval);
    }

    private void setCommentInfo(FmCommentItemBean bean) {
        String headerimg = bean.getHeaderimg();
        String obj_title = bean.getObj_title();
        if(headerimg != null){
            ImageLoader.getInstance().displayImage(headerimg, iv_headview, DisplayImageOption.getCircleImageOptions());
        }
        // With current_index 0 the nickname follows a two-character prefix, so the colour span
        // runs from 2 to 2 + nickname length; for example, a nickname of length 3 colours
        // characters 2 to 4.
        if (current_index == 0){
            String tv_digg = "赞了"+bean.getObj_nickname()+"的评论";
            SpannableStringBuilder ssb = new SpannableStringBuilder(tv_digg);
            ssb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.colorPrimary)),2,2+bean.getObj_nickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_digg_desc.setText(ssb);
        }else if (current_index == 1){
            String tv_digg = bean.getNickname()+"赞了我的的评论";
            SpannableStringBuilder ssb = new SpannableStringBuilder(tv_digg);
            ssb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.colorPrimary)),0,bean.getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_digg_desc.setText(ssb);
        }
        tv_content.setText(obj_title);
        tv_from.setText("来源："+bean.getMain_obj_title());
        // The listener is replaced on each binding and captures this bean, so a tap always acts on
        // the row's current comment.
        tv_from.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getMain_obj_type_id().equals("1")){
                    // A main object type of "1" opens the audio detail screen for the subject's
                    // obj_id, and "3" posts an open-Web2Activity event carrying the subject's
                    // title and url; other types do nothing.
                    AudioDetailActivity.open(activity, Integer.parseInt(bean.getSubject().getObj_id()),0, AudioDetailActivity.ACTION_START,AudioDetailActivity.PLAY_LIST_ONLINE);
                }else if (bean.getMain_obj_type_id().equals("3")){
                    FmCommentItemBean.Subject subject = bean.getSubject();
                    if (subject != null) {
                        ActivityEvent event = new ActivityEvent("open", "Web2Activity");
                        event.setParam1(subject.getObj_title());
                        event.setParam2(subject.getUrl());
                        EventBus.getDefault().post(event);
                    }
                }
            }
        });
        tv_time.setText(bean.getCdate());
    }

    private void setAudioInfo(FmAudioItemBean auditem) {
        if(auditem == null){
            return;
        }
        String image_url = "";
        if(auditem.getImgs() != null && auditem.getImgs().size() > 0){
                image_url = auditem.getImgs().get(0).getImg_url();
        }
        // The loader is called even with an empty url, so an audio without images still goes
        // through the rounded-image path.
        imageLoader.displayImageViewRound(image_url, iv_image,3);
        if(auditem.getCates() != null && auditem.getCates().size() != 0) {
            try {
                String cate = auditem.getCates().get(0).getCate();
                // The category is put before the title and the green rounded span covers just
                // those characters; for example, category "News" and title "Today" give
                // "NewsToday" with the span over 0 to 4.
                SpannableString spannableString = new SpannableString(cate + auditem.getTitle());
                spannableString.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#34CE7B"), Color.parseColor("#FFFFFF")), 0, cate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_title.setText(spannableString);
            } catch (Exception e) {
                tv_title.setText(auditem.getTitle());
            }
        }else{
            tv_title.setText(auditem.getTitle());
        }
        if(auditem.getAlbum_info() != null && auditem.getAlbum_info().size() > 0){
            tv_album_title.setText("所属专辑：" + auditem.getAlbum_info().get(0).getTitle());
        }
        if(auditem.getEditors_script() != null) {
            int index = 0;
            String authors = "";
            // Editor nicknames are joined with " / " and the index check skips the separator after
            // the last one, so A, B, C give "A / B / C".
            for(EditorItemBean editorItemBean : auditem.getEditors_script()){
                authors = authors + editorItemBean.getNick_name();
                if (index<auditem.getEditors_script().size()-1){
                    authors = authors + " / ";
                }
                index++;
            }
            tv_author.setText(authors);
        }
        tv_play_count.setText(auditem.getClicks());
    }

    /**
     * audioItemBean has to be bound before this runs, since its id is read first. The
     * previous-broadcast check comes before the current one, so when both ids match this row, the
     * current event's state wins.
     */
    public void dealAudioEvent(AudioEvent audioEvent) {
        int id= audioItemBean.getId();
        if(audioEvent.getExplainAudioBean().getPreAudioBroadcastId() == id){
            play_btn_status = 0;
            iv_play_status.setImageResource(R.mipmap.oval);
        }
        if(audioEvent.getExplainAudioBean().getBroadcastId() == id){
            if(audioEvent.getCode() == AudioEvent.PLAY_PLAYING){
                play_btn_status = 1;
                iv_play_status.setImageResource(R.mipmap.oval_pause);
            }
            // Both pause and end return the row to the playable state so the next tap sends
            // "play".
            if(audioEvent.getCode() == AudioEvent.PLAY_PAUSE || audioEvent.getCode() == AudioEvent.PLAY_END){
                play_btn_status = 0;
                iv_play_status.setImageResource(R.mipmap.oval);
            }
        }

    }

    public void setDividerHigher(){
        // The divider keeps its existing layout params object and is widened to match parent and
        // set to 5 dp tall; requestLayout applies the change.
        ViewGroup.LayoutParams rl = divider_view.getLayoutParams();
        rl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rl.height = DisplayUtil.dip2px(activity,5F);
        divider_view.requestLayout();
    }

}
