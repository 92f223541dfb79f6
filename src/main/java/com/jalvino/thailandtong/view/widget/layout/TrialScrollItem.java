/*
 * Shows one scenic spot's first broadcast point as a tappable list item whose play/pause icon
 * follows audio playback. A tap flips the local isPlaying flag, swaps the icon and sends a "play"
 * or "stop" command through AudioPlayManager. Audio events arriving over EventBus then set the
 * icon again, so the icon matches the player's reports. setData must run before taps or events do
 * anything, because the broadcast point starts out null.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.model.bean.response.ScenicSpotsBean;
import com.jalvino.thailandtong.presenter.audio.AudioPlayManager;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

public class TrialScrollItem extends LinearLayout {

    private Context context;
    private ImageView tv_play_icon;
    private TextView tv_name;
    private LinearLayout ll_main;
    /**
     * Decides which way a tap goes and is changed only through startAnimation and stopAnimation,
     * whereas play_btn_status is set only by incoming events.
     */
    private boolean isPlaying = false;
    // 0 = idle or paused, 1 = playing
    private int play_btn_status = 0;
    /**
     * Stays null until setData finds a first broadcast point; while null, taps and events are
     * ignored.
     */
    BroadCastPointBean broadCastPointBean;

    public TrialScrollItem(Context context) {
        super(context);
        this.context = context;
        // Registers with EventBus on construction, so onEventMainThread receives audio events from
        // then on until the view is detached; it registers again when reattached.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already registered this view, so the check avoids registering it a
        // second time on the first attach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once detached, the view gets no events until it is reattached.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // Inflating with attachToRoot true places the layout's views inside this LinearLayout, so
        // findViewById can reach them directly.
        LayoutInflater.from(getContext()).inflate(R.layout.item_trial_scroll, this, true);
        tv_play_icon = (ImageView) findViewById(R.id.tv_play_icon);
        tv_name = (TextView) findViewById(R.id.tv_name);
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (broadCastPointBean == null)
                    return;
                // The icon changes right away, before any audio event confirms it; a later event
                // for this id may set it again.
                boolean isStartPlay = !isPlaying;
                if (isStartPlay) {
                    startAnimation();
                    playAudio();
                } else {
                    stopAnimation();
                    pauseAudio();

                }
            }
        });
    }

    public void playAudio() {
        try {
            // Any exception, including a failed cast when the context is not an Activity, is
            // printed and dropped, and the icon stays switched.
            AudioPlayManager.play((Activity) context, "play", 0, broadCastPointBean.getScenic_id()
               , 0, broadCastPointBean.getScenic_name(), broadCastPointBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void pauseAudio() {
        try {
            // Same call as playAudio with the "stop" command, so pausing does not use a separate
            // API.
            AudioPlayManager.play((Activity) context, "stop", 0, broadCastPointBean.getScenic_id()
                    , 0, broadCastPointBean.getScenic_name(), broadCastPointBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startAnimation() {
        isPlaying = true;
        tv_play_icon.setImageResource(R.mipmap.icon_trial_pause);
    }

    public void stopAnimation() {
        isPlaying = false;
        tv_play_icon.setImageResource(R.mipmap.icon_trial_play);
    }

    public void setData(ScenicSpotsBean spotsBean, int position) {
        // Position 3 gives the label "试听3".
        tv_name.setText("试听" + position);
        try {
            // A null bean, a null list or an empty list throws here; the empty catch then keeps
            // any earlier broadCastPointBean, so it is not cleared.
            broadCastPointBean = spotsBean.getBroadcast_points().get(0);
            broadCastPointBean.setFromGuider(true);
        } catch (Exception e) {

        }
    }

    /**
     * EventBus delivers methods named onEventMainThread on the main thread, so the icon can be
     * changed directly.
     */
    public void onEventMainThread(AudioEvent event) {
        dealAudioEvent(event);
    }

    public void dealAudioEvent(AudioEvent event) {
        // Runs for every AudioEvent posted while this view is registered. A point with a matching
        // id sets the icon from the event's code. Any other id clears this item, but only when
        // play_btn_status says it is playing. If setData never assigned broadCastPointBean, the
        // event is ignored.
        if (broadCastPointBean == null)
            return;
        if (event.getExplainAudioBean().getBroadcastId() == broadCastPointBean.getId()) {
            //当前ID
            if (event.getCode() == AudioEvent.PLAY_PLAYING) {
                play_btn_status = 1;
                startAnimation();
            }

            // Event codes other than playing, pause and end change nothing for the current id.
            if (event.getCode() == AudioEvent.PLAY_PAUSE ||
                    event.getCode() == AudioEvent.PLAY_END) {
                play_btn_status = 0;
                stopAnimation();
            }

        } else {
            //其他ID
            if (play_btn_status != 0) {
                play_btn_status = 0;
                stopAnimation();
            }
        }
    }
}
