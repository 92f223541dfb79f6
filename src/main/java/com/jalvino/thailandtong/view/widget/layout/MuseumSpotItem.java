/*
 * Shows one museum spot row and turns a tap into either a lock notice or playback plus a move to
 * the spot player. setData stores the spot and scenic beans and renders the name, icon,
 * must-listen tag and the lock or play icon; the click listener and the AudioEvent handler both
 * read those stored beans, so setData has to run before the row is tapped or gets an event.
 * Playback state arrives over EventBus, and each row switches its own play/pause icon by comparing
 * the event's broadcast id with its spot id.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.config.event.LockSpotClickEvent;
import com.jalvino.thailandtong.model.bean.response.AudioBean;
import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.presenter.audio.AudioPlayManager;
import com.jalvino.thailandtong.presenter.audio.AudioUtil;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.SpotPlayActivity;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.common.view.widget.RoundStrokeBackgroundColorSpan;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

import java.util.List;

import de.greenrobot.event.EventBus;

public class MuseumSpotItem extends LinearLayout {
    private Activity activity;
    private MainImageLoader imageLoader;// 加载图片工具类
    ImageView iv_spot;// 景点图片
    ImageView iv_lock;// 上锁
    TextView tv_spot_name;// 景点名称
    TextView tv_must_listen;// 是否必听
    FrameLayout layout_main;// 底层的layout
    ScenicDetailBean scenicDetailBean;//景点广播详情
    BroadCastPointBean broadCastPointBean;//景点单项实体
    /**
     * Set once in the constructor; it decides which open type SpotPlayActivity receives and which
     * flag a tap writes into the spot bean.
     */
    boolean isGuiderItem=false;//是否是语音导览的item跳转到的
    ImageView iv_play;//播放
    /**
     * Tracks which icon iv_play shows, so an event for a different spot only resets the icon when
     * this row was showing the pause icon.
     */
    private int play_btn_status = 0;//播放pause按钮状态 0:未播放 1:播放中

    public MuseumSpotItem(Activity context, boolean isGuiderItem) {
        super(context);
        this.activity = context;
        this.imageLoader = new MainImageLoader(activity, activity.getClass().getName());
        this.isGuiderItem=isGuiderItem;
        // Registering here lets every row get each AudioEvent, so all rows can reset their icon
        // when another spot starts playing. A row leaving its window unregisters, and registers
        // again when it is shown again.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        LayoutInflater.from(activity).inflate(R.layout.item_museum_spot, this, true);
        iv_spot = (ImageView) findViewById(R.id.iv_spot);
        iv_lock = (ImageView) findViewById(R.id.iv_lock);
        iv_play = (ImageView) findViewById(R.id.iv_play);
        tv_spot_name = (TextView) findViewById(R.id.tv_spot_name);
        tv_must_listen = (TextView) findViewById(R.id.tv_must_listen);
        layout_main = (FrameLayout) findViewById(R.id.layout_main);
        // The listener reads the beans stored by setData at tap time, not at bind time, so a row
        // rebound to another spot acts on the new spot.
        layout_main.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //非导览item：is_museum_online设为1
                if(!isGuiderItem){
                    broadCastPointBean.setIs_museum_online("1");
                }else{
                    // A guider row instead marks the bean as coming from the guider; the same bean
                    // object is handed to SpotPlayActivity below, so these flags travel with it.
                    broadCastPointBean.setFromGuider(true);
                }

                // A locked spot only posts LockSpotClickEvent for whoever listens; no audio starts
                // and no screen opens.
                if (broadCastPointBean.isLock()) {//已上锁
                    LockSpotClickEvent lockSpotClickEvent = new LockSpotClickEvent();
                    EventBus.getDefault().post(lockSpotClickEvent);
                } else {
                    if (scenicDetailBean != null && broadCastPointBean != null) {
                        int audioScenicId = scenicDetailBean.getId();
                        AudioBean audioBean = null;
                        if (broadCastPointBean != null) {
                            List<AudioBean> audios = broadCastPointBean.getAudios();
                            // AudioUtil picks the entry from the spot's audio list that goes with
                            // this scenic id. A null result or an empty URL skips playback, but
                            // SpotPlayActivity still opens below.
                            audioBean = AudioUtil.getAudioBean(audios, audioScenicId);
                            if (audioBean != null && !TextUtils.isEmpty(audioBean.getAudio_url())) {
                                // A URL equal to AudioPlayManager.AUDIO_URL_EMPTY is treated like
                                // an empty one and never played.
                                if (!audioBean.getAudio_url().equals(AudioPlayManager.AUDIO_URL_EMPTY)) {
                                    AudioPlayManager.play(activity, "play", 0, audioScenicId, 0, scenicDetailBean.getName(), broadCastPointBean);
                                }
                            }
                        }
                        // The open type tells SpotPlayActivity which screen the user came from;
                        // both calls pass the same scenic id and spot bean.
                        if (isGuiderItem) {
                            SpotPlayActivity.open(activity, SpotPlayActivity.OPENTYPE_FROM_GUIDER,
                                    audioScenicId, 0, broadCastPointBean);
                        } else {

                            SpotPlayActivity.open(activity, SpotPlayActivity.OPENTYPE_FROM_MUSEUM_DETAIL,
                                    audioScenicId, 0, broadCastPointBean);
                        }
                    }
                }
            }
        });
    }

    /**
     * 填充数据
     *
     * @param broadCastPointBean 博物馆单个导览item的实体
     */
    public void setData(BroadCastPointBean broadCastPointBean, ScenicDetailBean scenicDetailBean) {
        // A null spot leaves the row and its previously stored beans untouched.
        if (broadCastPointBean != null) {
            this.broadCastPointBean = broadCastPointBean;
            this.scenicDetailBean = scenicDetailBean;
            int can_listen = broadCastPointBean.getCan_listen();
            // When can_listen is 1, a two-character trial badge goes in front of the name. Both
            // spans cover indices 0 to 2, which gives those characters a rounded colored
            // background and an 11 dip size, while the spot name keeps the TextView's style.
            // EXCLUSIVE_EXCLUSIVE keeps the spans from spreading onto text inserted at their
            // edges.
            if (can_listen == 1) {//可试听
                int left_color = Color.parseColor("#FBAE30");
                int right_color = Color.parseColor("#FBAE30");
                String listn_try = "试听";
                SpannableString spanString = new SpannableString(listn_try + broadCastPointBean.getName());
                RoundStrokeBackgroundColorSpan listenTryColorSpan = new RoundStrokeBackgroundColorSpan(left_color, right_color, 5);
                spanString.setSpan(listenTryColorSpan, 0, listn_try.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new AbsoluteSizeSpan(11, true), 0, listn_try.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_spot_name.setText(spanString);
            } else {
                tv_spot_name.setText(broadCastPointBean.getName());
            }
            String iconUrl = broadCastPointBean.getIcon_url();
            // A null icon URL skips loading, so the image view keeps whatever it showed before.
            if (iconUrl != null) {
                imageLoader.displaySquareImageViewRound(iconUrl, iv_spot, 3);
            }
            if (broadCastPointBean.isMustLis()) {
                tv_must_listen.setVisibility(View.VISIBLE);
            } else {
                tv_must_listen.setVisibility(View.GONE);
            }
            // The lock and play icons are never shown together: a locked spot shows only the lock,
            // an unlocked one only the play button.
            if (broadCastPointBean.isLock()) {
                iv_lock.setVisibility(View.VISIBLE);
                iv_play.setVisibility(View.GONE);
            } else {
                iv_lock.setVisibility(View.GONE);
                iv_play.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 音频的切换通过EventBus通知
     */
    public void onEventMainThread(AudioEvent event) {
        dealAudioEvent(event);
    }

    public void dealAudioEvent(AudioEvent event) {
        // Only the row whose spot id equals the event's broadcast id reacts to playing, pause and
        // end; any other code leaves its icon as it is.
        if (event.getExplainAudioBean().getBroadcastId() == broadCastPointBean.getId()) {//当前条目的语音
            if (event.getCode() == AudioEvent.PLAY_PLAYING) {//播放中的状态
                play_btn_status = 1;
                iv_play.setImageResource(R.mipmap.oval_pause);
            }
            if (event.getCode() == AudioEvent.PLAY_PAUSE || event.getCode() == AudioEvent.PLAY_END) {
                play_btn_status = 0;
                iv_play.setImageResource(R.mipmap.oval);
            }
        } else {//语音条目切换了

            // Another spot's audio changed, so this row goes back to the play icon if it was
            // showing pause.
            if (play_btn_status != 0) {
                play_btn_status = 0;
                iv_play.setImageResource(R.mipmap.oval);
            }
        }
    }

}
