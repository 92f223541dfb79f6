/*
 * Renders one chapter row of a course list and handles taps on it. A tap opens the chapter page,
 * plays a free trial's audio in place, or launches a trial video fullscreen. Each row registers
 * itself on EventBus when it is built, and onEventMainThread keeps the row's play icon and title
 * color in step with free-listen audio events for its chapter id. play_btn_status is shared by the
 * tap path and the event path, which both change it through startAnimation and endAnimation.
 * setData must be called before any tap or audio event, since both read bean.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvino.thailandtong.component.videoplayer.JZExoPlayer;
import com.jalvino.thailandtong.config.event.ChapterListenerEvent;
import com.jalvino.thailandtong.model.bean.response.ChapterBean;
import com.jalvino.thailandtong.view.activity.course.ChapterDetailActivity;
import com.jalvino.thailandtong.view.activity.course.TuanDetailActivity;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.audioPlayer.audio.AudioPlayManager;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.download.core.Constants;
import com.bratetra.fmmodule.view.custom.MyJzvdStd;
import com.bratetra.fmmodule.view.jzvd.Jzvd;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class CourseListItem extends LinearLayout implements View.OnClickListener{


    TextView tv_trial_tag;
    TextView tv_video_tag;
    TextView tv_title;
    TextView tv_duration;
    TextView tv_play_num;
    ImageView iv_play_status;
    LinearLayout ll_main;

    /**
     * 0 means the idle icon is shown and 1 means the animated icon is shown. playAudio toggles it,
     * and audio events force it.
     */
    private int play_btn_status = 0;
    private Context context;
    /**
     * When true, taps open the chapter page and the trial tag stays hidden.
     */
    boolean fromCourseDetail;
    String album_id;

    public CourseListItem(Context context, int position, boolean fromCourseDetail) {
        super(context);
        this.context = context;
        this.fromCourseDetail = fromCourseDetail;
        EventBus.getDefault().register(this);


        initView();

    }

    ChapterBean bean;
    /**
     * A rebound row first stops any running animation. The default title color set next overrides
     * the color that endAnimation just applied.
     */
    public void setData(ChapterBean bean, String album_id) {
        if (bean == null) {
            return;
        }
        this.bean = bean;
        this.album_id = album_id;

        tv_title.setText(bean.getTitle());
        try {
            endAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_title.setTextColor(context.getResources().getColor(R.color.text_color_4f));
        tv_duration.setText(bean.getDuration());

        tv_play_num.setText(bean.getClicks());

        int colorSelected = Color.parseColor("#34CE7B");


        String media_type = bean.getMedia_type();
        String is_type = bean.getIs_trial();
        // The trial tag shows only when is_trial is "1" outside the course-detail screen; a null
        // value counts as not trial.
        if (is_type == null || !is_type.equals("1") || fromCourseDetail) {
            tv_trial_tag.setVisibility(View.GONE);
        } else {
            tv_trial_tag.setVisibility(View.VISIBLE);
        }

        if (media_type == null || !media_type.equals("video")) {
            tv_video_tag.setVisibility(View.GONE);
        } else {
            tv_video_tag.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_main:
                if (fromCourseDetail) {
                    // Course-detail rows open ChapterDetailActivity whether or not the chapter is
                    // a trial.
                    ChapterDetailActivity.open((Activity) context, bean.getId(), album_id);
                } else {
                    // Only trial chapters play here. Any other or missing media type plays
                    // nothing, but the tap is still reported.
                    if (bean.getIs_trial().equals("1")) {
                        if (bean.getMedia_type() != null) {
                            if (bean.getMedia_type().equals("audio")) {
                                //播放音频
                                playAudio();

                            } else if (bean.getMedia_type().equals("video")) {
                                //处理播放视频
                                playVideo();
                            }
                        }

                        try {
                            umengTrialClick(bean.getTitle());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Non-trial chapters only get a short toast.
                        Toast.makeText(context, "非试听节目", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    private void playVideo() {
        String mCurCoverImg = "";
        try {
            // Uses the first image as the cover; it stays empty when the chapter has no images.
            mCurCoverImg = bean.getImgs().get(0).getImg_url();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Stops any playing video and selects the ExoPlayer backend before the fullscreen
            // player starts; errors in this step are ignored.
            Jzvd.releaseAllVideos();
            Jzvd.setMediaInterface(new JZExoPlayer());
        } catch (Exception e) {

        }

        Constants.coverImg = mCurCoverImg;

        TuanDetailActivity.jzvdStd = new MyJzvdStd(context);
        // Progress saving is switched off globally before this playback starts.
        Jzvd.SAVE_PROGRESS = false;
        Jzvd.startFullscreen(context, MyJzvdStd.class, bean.getMedia_url() + "?uuid=2222", bean.getTitle());
    }

    /**
     * Toggles on the current status. At 0 it sends "play" and starts the animation; at 1 it sends
     * "stop" and ends it. The chapter id is parsed with Integer.parseInt, so a non-numeric id
     * throws NumberFormatException. A ChapterListenerEvent carrying the chapter is posted after
     * the command.
     */
    private void playAudio() {
        String playStatus = "stop";
        if (play_btn_status == 0) {
            playStatus = "play";
            play_btn_status = 1;
            startAnimation();
        } else if (play_btn_status == 1) {
            playStatus = "stop";
            play_btn_status = 0;
            endAnimation();
        }

        AudioPlayManager.play((Activity) context, playStatus, 5, 5, 5, -100, Integer.parseInt(bean.getId()), "",
                "", "", "", bean.getMedia_url(), AudioPlayManager.TYPE_COURSE_FREE_LISTEN);

        ChapterListenerEvent chapterListenerEvent = new ChapterListenerEvent();
        chapterListenerEvent.setBean(bean);
        EventBus.getDefault().post(chapterListenerEvent);



    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_list_course, this, true);

        tv_trial_tag = (TextView) findViewById(R.id.tv_trial_tag);
        tv_video_tag = (TextView) findViewById(R.id.tv_video_tag);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_duration = (TextView) findViewById(R.id.tv_duration);
        tv_play_num = (TextView) findViewById(R.id.tv_play_num);
        iv_play_status = (ImageView) findViewById(R.id.iv_play_status);
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        ll_main.setOnClickListener(this);

    }

    /**
     * Swaps in the animated drawable, starts it and highlights the title; the cast requires
     * audio_play_anim to inflate as an AnimationDrawable.
     */
    public void startAnimation() {
        iv_play_status.setImageResource(R.drawable.audio_play_anim);
        AnimationDrawable iv_play_status_animationDrawable = (AnimationDrawable) iv_play_status.getDrawable();
        iv_play_status_animationDrawable.start();

        tv_title.setTextColor(context.getResources().getColor(R.color.colorPrimary));


    }

    /**
     * Stops the drawable only if it is an AnimationDrawable, so on a row already showing the
     * static icon this only resets the icon and title color.
     */
    public void endAnimation() {

        Drawable drawable = iv_play_status.getDrawable();
        if (drawable != null) {
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = ((AnimationDrawable) drawable);
                if (drawable != null) {
                    animationDrawable.stop();
                }
            }
        }

        iv_play_status.setImageResource(R.mipmap.icon_play_gray);
        iv_play_status.postInvalidate();
        tv_title.setTextColor(context.getResources().getColor(R.color.color_5e));
    }

    /**
     * Ignores every audio type except course free listen. For the matching chapter, PLAYING starts
     * the animation and PAUSE or END stops it, while any event for another chapter resets this
     * row. For example, with rows for chapters 12 and 15, playing 15 animates row 15 and returns
     * row 12 to the gray icon. The status checks avoid restarting an animation that is already in
     * the wanted state.
     */
    public void onEventMainThread(AudioEvent event) {


        if (event.getExplainAudioBean().getType() != AudioPlayManager.TYPE_COURSE_FREE_LISTEN) {
            return;
        }

        XLog.e("audioid===========", "" + event.getExplainAudioBean().getBroadcastId());
        if (event.getExplainAudioBean().getBroadcastId() == Integer.parseInt(bean.getId())) {
            if (event.getCode() == AudioEvent.PLAY_PLAYING) {

                if (play_btn_status != 1) {
                    play_btn_status = 1;
                    startAnimation();
                }
            }

            if (event.getCode() == AudioEvent.PLAY_PAUSE || event.getCode() == AudioEvent.PLAY_END) {

                if (play_btn_status != 0) {
                    play_btn_status = 0;
                    endAnimation();
                }

            }
        } else {
            if (play_btn_status != 0) {
                play_btn_status = 0;
                endAnimation();
            }

        }


    }

    /**
     * Reports a trial tap to Umeng as tuan_trialClick, with the chapter title under "name".
     */
    private void umengTrialClick(String title) {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("name", title);
            MobclickAgent.onEvent(context, "tuan_trialClick", map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
