/*
 * Shows one recognition result as a bottom-anchored sheet. updateView fills the name, source,
 * scrollable intro, share info, audio button and image pager from a RecognizeResultBean, then
 * decides whether to start its audio. The dialog registers with EventBus in its constructor and
 * unregisters in onDismiss; in between, AudioEvents for the same scenic id drive the play button's
 * state. All playback goes through AudioPlayManager.play with the bean's ids parsed as ints, and
 * dismissing while AI free-listen audio plays sends a toggle to stop it. The static flags
 * isfirstin and isPlayBtnClick are shared by every instance, so later results reuse the user's
 * first headset choice.
 */
package com.bratetra.basecomponet.common.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bratetra.basecomponet.R;
import com.bratetra.basecomponet.audioPlayer.AudioPlayButton;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.audioPlayer.audio.AudioPlayManager;
import com.bratetra.basecomponet.common.bean.response.RecognizeResultBean;
import com.bratetra.basecomponet.common.bean.response.RecognizeTextResponse;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.utils.ScreenUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.widget.CircleIndicatorViewPager;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.basecomponet.showBigPhoto.PicBean;
import com.bratetra.basecomponet.umeng.ShareDialog;
import com.bratetra.basecomponet.umeng.ShareInfoAll;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, dismiss and show listener. The from value selects caller-specific
 * behaviour: 0 and 2 may finish the host activity on close, and 2 routes share clicks to the
 * listener.
 */
public class AiResultDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    private TextView exhi_name;
    private TextView exhi_from;
    private TextView check_more;
    private TextView exhi_desc;
    private TextView tv_share_exhibit;
    private CircleIndicatorViewPager viewPager;
    /**
     * Backing list for SpotPageAdapter; updateView clears and refills it in place so the adapter
     * keeps reading the same list object.
     */
    private List<PicBean> pics = new ArrayList<>();
    private SpotPageAdapter spotPageadapter;
    RecognizeTextResponse recognizeResponse_text;
    RecognizeResultBean bean;
    private TextView tv_correct;
    private TextView tv_continue;
    AudioPlayButton audioPlayButton;
    OnUserOperateListener listener;
    ShareInfoAll shareInfoAll_exhi;
    ImageView btn_close;
    /**
     * With 0 or 2, closing or continuing also finishes the host activity when result_size is at
     * most 1; with 2, share clicks go to listener.onAIShareClick.
     */
    int from = 0;
    /**
     * Set through setSize and read only by the close and continue paths; it stays 0 if setSize is
     * never called, which counts as "at most one result".
     */
    int result_size;
    /**
     * Static, so shared by all instances; cleared the first time updateView runs without a wired
     * headset, right after the headset prompt is shown.
     */
    static  boolean isfirstin =true;
    /**
     * Set true only when the user picks speaker playback in the prompt; after that, later results
     * auto-play even without a headset.
     */
    static  boolean isPlayBtnClick =false;

    private MainImageLoader imageLoader ;
    private Activity activity;
    private AudioManager audoManager;

    public AiResultDialog(Activity context, int frominte) {
        super(context, R.style.weixinPayDialog);
        this.activity = context;
        this.from = frominte;
        // Registration happens here rather than in onCreate, and onDismiss unregisters, so showing
        // the same instance again after a dismiss does not re-register it for AudioEvents.
        EventBus.getDefault().register(this);
        audoManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader is tagged with the host activity's class name and created before initView, so
        // SpotPageAdapter can use it as soon as pages are instantiated.
        imageLoader = new MainImageLoader(activity,activity.getClass().getName());
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.ai_result_layout);
        // initView looks up child views, so it must run after setContentView.
        initView(ScreenUtil.getDisplayMetrics(activity));
    }

    private void initView(DisplayMetrics dm) {
        Window dialogWindow = getWindow();
        // 15 px side padding on the decor view, combined with a window width of the full screen
        // width, leaves a margin on each side of the bottom sheet.
        dialogWindow.getDecorView().setPadding(15, 0, 15, 0);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dm.widthPixels;
        dialogWindow.setAttributes(lp);
        exhi_name = (TextView) findViewById(R.id.exhi_name);
        exhi_from = (TextView) findViewById(R.id.exhi_from);
        check_more = (TextView) findViewById(R.id.check_more);
        check_more.setOnClickListener(this);
        exhi_desc = (TextView) findViewById(R.id.exhi_desc);
        tv_share_exhibit = (TextView) findViewById(R.id.tv_share_exhibit);
        // Lets a long intro scroll inside its TextView instead of growing the sheet.
        exhi_desc.setMovementMethod(ScrollingMovementMethod.getInstance());

        tv_correct = (TextView) findViewById(R.id.tv_correct);
        tv_continue = (TextView) findViewById(R.id.tv_continue);
        audioPlayButton = (AudioPlayButton) findViewById(R.id.audioPlayButton);
        audioPlayButton.setOnClickListener(this);
        btn_close = (ImageView) findViewById(R.id.btn_close);
        btn_close.setOnClickListener(this);
        tv_correct.setOnClickListener(this);
        tv_continue.setOnClickListener(this);
        tv_share_exhibit.setOnClickListener(this);
        viewPager = (CircleIndicatorViewPager) findViewById(R.id.vp_gallery);
        spotPageadapter = new SpotPageAdapter();
        viewPager.setAdapter(spotPageadapter);
        // Because the dialog is its own dismiss listener, onDismiss runs on every dismissal path,
        // including touch outside, which is enabled in onCreate.
        this.setOnDismissListener(this);
        this.setOnShowListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Dismiss runs first, so onDismiss stops the audio and notifies the listener before any
        // finish. For example, from=2 with result_size=3 only dismisses; from=2 with result_size=1
        // also finishes the activity.
        if (i == R.id.btn_close) {
            this.dismiss();
            if (from == 0 || from == 2)
                if (result_size <= 1)
                    activity.finish();
        } else if (i == R.id.audioPlayButton) {
            // "toggle" flips playback for this bean. getScenic_id and getBiz_code must be numeric
            // strings, or Integer.parseInt throws NumberFormatException.
            if(bean!=null)
                AudioPlayManager.play(activity ,"toggle" ,0, Integer.parseInt(bean.getScenic_id()),0,0,Integer.parseInt(bean.getBiz_code()),bean.getScenic_name(),bean.getName(),"",bean.getPreview_url(),bean.getAudio_url(),AudioPlayManager.TYPE_AI_FREE_LISTEN);
        } else if (i == R.id.tv_correct) {
            if (listener != null) {
                listener.onReportClick();
            }
        } else if (i == R.id.tv_share_exhibit) {
            if (from == 2) {
                listener.onAIShareClick();
            } else {
                if (shareInfoAll_exhi != null) {
                    ShareDialog share = new ShareDialog(activity, ShareDialog.JUST_SHARE, "", "", "", "");
                    share.setShareInfoAll(shareInfoAll_exhi);
                    share.show();
                }
            }
        } else if (i == R.id.check_more) {
            if (bean != null) {
                // is_museum_online "1" opens the museum screen with the scenic id. Any other
                // value, including null, opens the scenic detail screen with param2 "0" and the
                // biz code.
                if(bean.getIs_museum_online()!=null&&bean.getIs_museum_online().equals("1")){
                    ActivityEvent event = new ActivityEvent("open", "MuseumActivity");
                    event.setParam1(bean.getScenic_id());
                    EventBus.getDefault().post(event);
                }else{
                    ActivityEvent event = new ActivityEvent("open", "ScenicDetailActivity");
                    event.setParam1(bean.getScenic_id());
                    event.setParam2("0");
                    event.setParam5(bean.getBiz_code());
                    XLog.e("biz_code",bean.getBiz_code());
                    EventBus.getDefault().post(event);
                }

            }

        } else if (i == R.id.tv_continue) {
            // Continue takes the same dismiss-then-maybe-finish path as the close button.
            this.dismiss();
            if (from == 0 || from == 2)
                if (result_size <= 1)
                    activity.finish();
        }
    }

    public RecognizeTextResponse getRecognizeResponse_text() {
        return recognizeResponse_text;
    }

    public void setRecognizeResponse_text(RecognizeTextResponse recognizeResponse_text) {
        this.recognizeResponse_text = recognizeResponse_text;
    }

    /**
     * Writes to views found in initView, so call it only after the dialog has been created, for
     * example after show(). bean and bean.getPics() must be non-null.
     */
    public void updateView(RecognizeResultBean bean) {
        this.bean = bean;
        exhi_name.setText(bean.getName());
        exhi_from.setText(bean.getScenic_name());
        exhi_desc.setText(bean.getIntro());

        shareInfoAll_exhi = bean.getShare_info();

        // Sets the button's initial state from the preview URL; later AudioEvents update it
        // through updatePlayTool.
        audioPlayButton.initPlaying(AudioPlayButton.TYPE_MAIN_BTN, bean.getPreview_url());

        pics.clear();
        pics.addAll(bean.getPics());
        spotPageadapter.notifyDataSetChanged();

        // Auto-play rule. With a wired headset, play at once. Without one, the first call shows
        // the prompt. Later calls play only if the user once chose speaker playback.
        if(audoManager.isWiredHeadsetOn()){
            if(bean!=null)
                AudioPlayManager.play(activity,"play",0,Integer.parseInt(bean.getScenic_id()),0,0,Integer.parseInt(bean.getBiz_code()),bean.getScenic_name(),bean.getName(),"",bean.getPreview_url(),bean.getAudio_url(),AudioPlayManager.TYPE_AI_FREE_LISTEN);
        }else{
            if(isfirstin){
                showEarPhoneDialog();
                // Cleared right after showing, so the prompt does not appear again even if the
                // user closes it without choosing.
                isfirstin = false;
            }else{
                if(isPlayBtnClick){
                    if(bean!=null)
                        AudioPlayManager.play(activity,"play",0,Integer.parseInt(bean.getScenic_id()),0,0,Integer.parseInt(bean.getBiz_code()),bean.getScenic_name(),bean.getName(),"",bean.getPreview_url(),bean.getAudio_url(),AudioPlayManager.TYPE_AI_FREE_LISTEN);
                }
            }

        }
    }

    private void showEarPhoneDialog(){
        // confirm only closes the prompt. cancel closes it, starts playback over the speaker and
        // sets isPlayBtnClick, which lets later results auto-play.
        final BaseTipDialog baseTipDialog = new BaseTipDialog(activity,"博物馆需要安静，请戴上耳机进行收听，您确定要免提播放吗?","稍后收听","立即播放");
        baseTipDialog.setDialogInterface(new BaseTipDialog.DialogInterface() {
            @Override
            public void confirm() {
                baseTipDialog.dismiss();

            }

            @Override
            public void cancel() {
                baseTipDialog.dismiss();

                if(bean!=null) {
                    AudioPlayManager.play(activity,"play",0,Integer.parseInt(bean.getScenic_id()),0,0,Integer.parseInt(bean.getBiz_code()),bean.getScenic_name(),bean.getName(),"",bean.getPreview_url(),bean.getAudio_url(),AudioPlayManager.TYPE_AI_FREE_LISTEN);

                    isPlayBtnClick =true;
                }
            }
        });
        // Any exception from showing the prompt is printed instead of propagated, so updateView
        // still returns normally.
        try{
            baseTipDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public OnUserOperateListener getListener() {
        return listener;
    }

    public void setListener(OnUserOperateListener listener) {
        this.listener = listener;
    }

    /**
     * Called by EventBus on the main thread. Events that arrive before bean is set are ignored.
     */
    public void onEventMainThread(AudioEvent event) {
        // Only react to audio events that belong to the shown scenic spot
        int parentId = event.getExplainAudioBean().getParentId();
        // The parent id is compared as text with the scenic id. For example, parentId 12 matches
        // "12" but not "012".
        if(bean==null||!bean.getScenic_id().equals(parentId+""))
            return;
        updatePlayTool(event.getCode() ,event.getExplainAudioBean());
    }

    /**
     * The null guard covers calls made before initView has found the button.
     */
    public void updatePlayTool(int status ,ExplainAudioBean audioBean){
        if(audioPlayButton!=null)
            audioPlayButton.update(status,audioBean.getIconUrl(),audioBean.getPosition(),audioBean.getDuration());
    }

    /**
     * onReportClick comes from the correct button, onAIShareClick from share when from is 2, and
     * onCloseClick from every dismissal.
     */
    public interface OnUserOperateListener {
        void onReportClick();

        void onAIShareClick();

        void onCloseClick();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        EventBus.getDefault().unregister(this);
        // Stops audio only when the current track is playing and is of type TYPE_AI_FREE_LISTEN,
        // by sending a toggle; other audio types keep playing.
        if(AudioService.getmMediaPlayer()!=null&&AudioService.getmMediaPlayer().isPlaying()&&AudioService.getmMediaPlayer().getExplainAudioBean().getType()==AudioPlayManager.TYPE_AI_FREE_LISTEN){
            if(bean!=null)
                AudioPlayManager.play(activity, "toggle",0, Integer.parseInt(bean.getScenic_id()),0,0,Integer.parseInt(bean.getBiz_code()),bean.getScenic_name(),bean.getName(),"",bean.getPreview_url(),bean.getAudio_url(),AudioPlayManager.TYPE_AI_FREE_LISTEN);
        }
        if(listener!=null)
            listener.onCloseClick();
    }

    /**
     * Builds one CENTER_CROP ImageView per entry in pics.
     */
    private class SpotPageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(activity);

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            XLog.i("ycc", "ssssipicc==222==" + position + "###" + new Gson().toJson(pics));
            imageLoader.displayImageViewNosize(pics.get(position).getPic_url(), imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so the new
            // images appear after updateView replaces pics.
            return POSITION_NONE;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView itself, so a view matches its object by identity.
            return view == object;
        }


    }

    @Override
    public void onShow(DialogInterface dialog) {
    }

    public int getSize() {
        return result_size;
    }

    /**
     * Number of recognition results. Callers set it before the user closes the dialog so the close
     * paths know whether to finish the activity.
     */
    public void setSize(int result_size) {
        this.result_size = result_size;
    }


}
