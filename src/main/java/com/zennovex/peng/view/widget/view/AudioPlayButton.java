/*
 * Compound audio control that inflates a layout holding a rotating cover image, a round progress
 * bar, a state icon, a list-style button and a loading GIF. initPlaying must be called first: it
 * stores the button type and sets the idle look. Each later update call redraws the control from a
 * playback status, position and duration, with the type choosing which views change. The list type
 * toggles only its own start/pause image. The main and detail types use the cover and state icon.
 */
package com.zennovex.peng.view.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bratetra.basecomponet.audioPlayer.AutoRotateImageView;
import com.bratetra.basecomponet.audioPlayer.GifView;
import com.bratetra.basecomponet.audioPlayer.RoundProgressBar;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;
import com.jalvino.thailandtong.component.utils.ImageLoader.core.MainImageLoader;

public class AudioPlayButton extends RelativeLayout {
    private RoundProgressBar progressBar;
    private AutoRotateImageView audioPic;
    private ImageView stateIcon;
    private GifView mGifView;

    private String imageUrl;

    /**
     * Playback position and length from the last update; the pause branch compares them in the
     * same units as the 1500 threshold.
     */
    private int position;
    private int duration;


    private ImageView iv_list_btn;
    private ImageView iv_mb;

    public static final int TYPE_LIST_BTN = 1;
    public static final int TYPE_MAIN_BTN = 2;
    public static final int TYPE_DETAIL_BTN = 3;
    /**
     * Last status passed to update or the setter; update reads the status from its argument rather
     * than this field.
     */
    private int playStatus;

    public int getPlayStatus() {
        return playStatus;
    }
    private MainImageLoader imageLoader;

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    /**
     * Set only in initPlaying; until then it is 0, which matches no type, so update skips every
     * type-specific step.
     */
    private int buttonType;
    /**
     * Stores all four arguments before branching. Statuses other than loading, playing, pause and
     * end change only the stored fields.
     */
    public void update(int playStatus, String imageUrl, int p, int d) {
        position = p;
        duration = d;
        this.imageUrl = imageUrl;
        this.playStatus = playStatus;
        XLog.i("ycc", "gaogoapplpoi==" + buttonType + "###" + playStatus + "###" + position + "###" + duration);
        // While loading, the GIF replaces the state icon and the cover starts spinning for every
        // button type.
        if (playStatus == AudioEvent.PLAY_LOADING) {
            mGifView.setVisibility(View.VISIBLE);
            stateIcon.setVisibility(View.GONE);
            imageLoader.displayImage(imageUrl, audioPic);
            audioPic.start();
        } else if (playStatus == AudioEvent.PLAY_PLAYING) {
            progressBar.setVisibility(View.VISIBLE);
            stateIcon.setVisibility(View.VISIBLE);
            progressBar.setProgress(position);
            progressBar.setMax(duration);
            mGifView.setVisibility(View.GONE);
            if (buttonType == TYPE_DETAIL_BTN) {
                stateIcon.setImageResource(R.mipmap.play_current_audio_stop);
                imageLoader.displayImage(imageUrl, audioPic);
                audioPic.start();
            } else if (buttonType == TYPE_MAIN_BTN) {
                stateIcon.setImageResource(R.mipmap.play_current_audio_stop);
                imageLoader.displayImage(imageUrl, audioPic);
                audioPic.start();
            } else if (buttonType == TYPE_LIST_BTN) {
                iv_list_btn.setImageResource(R.mipmap.pause_btn);
            }
        } else if (playStatus == AudioEvent.PLAY_PAUSE) {
            // Paused within the last 1.5s: show the progress as reset
            if (position > duration - 1500) {
                // For example, with a duration of 60000 and a position of 58600, the position is
                // past 58500, so the ring is drawn as 0 of 1, which is empty.
                position = 0;
                duration = 1;
            }
            progressBar.setProgress(position);
            progressBar.setMax(duration);

            progressBar.setProgress(position);
            progressBar.setMax(duration);
            progressBar.setVisibility(View.VISIBLE);
            audioPic.stop();
            stateIcon.setVisibility(View.VISIBLE);
            mGifView.setVisibility(View.GONE);
            if (buttonType == TYPE_DETAIL_BTN) {
                stateIcon.setImageResource(R.mipmap.play_current_audio);
                imageLoader.displayImage(imageUrl, audioPic);
            } else if (buttonType == TYPE_MAIN_BTN) {
                stateIcon.setImageResource(R.mipmap.play_current_audio);
                // The main type shows a fixed background on the cover instead of reloading
                // imageUrl as the detail type does.
                audioPic.setBackgroundResource(R.mipmap.ic_launcher_round);
            } else if (buttonType == TYPE_LIST_BTN) {
                iv_list_btn.setImageResource(R.mipmap.start_btn);
            }
        } else if (playStatus == AudioEvent.PLAY_END) {
            // A value of 1 out of 1 draws the ring full at the end of playback; the visibility of
            // the GIF and the icons is left as it was.
            progressBar.setProgress(1);
            progressBar.setMax(1);
            audioPic.stop();
            if (buttonType == TYPE_DETAIL_BTN || buttonType == TYPE_MAIN_BTN) {
                stateIcon.setImageResource(R.mipmap.play_current_audio);
            } else if (buttonType == TYPE_LIST_BTN) {
                iv_list_btn.setImageResource(R.mipmap.start_btn);
            }
        }
    }

    /**
     * initView does not use imageLoader, so the two constructors may build the loader and the
     * views in either order.
     */
    public AudioPlayButton(Context context) {
        super(context);
        imageLoader = new MainImageLoader(context, getClass().getName());
        initView(context);
    }

    public AudioPlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        imageLoader = new MainImageLoader(context, getClass().getName());
    }
    /**
     * Inflates into this layout with attachToRoot true, so the found views are children of this
     * button.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_audio_manager, this, true);
        mGifView = (GifView) findViewById(R.id.gif_dling);
        mGifView.setMovieResource(R.mipmap.loading);
        audioPic = (AutoRotateImageView) findViewById(R.id.iv_audio_pic);
        stateIcon = (ImageView) findViewById(R.id.iv_start_btn);
        iv_list_btn = (ImageView) findViewById(R.id.iv_list_btn);
        iv_mb = (ImageView) findViewById(R.id.iv_mb);
        progressBar = (RoundProgressBar) findViewById(R.id.round_progress_bar);
    }

    public void initPlaying(int buttonType, String imageUrl) {
        this.buttonType = buttonType;
        // INVISIBLE hides the GIF but keeps its layout space, unlike GONE.
        mGifView.setVisibility(View.INVISIBLE);
        switch (buttonType) {
            // The list type starts with an empty ring (0 of 1) and the start image, and hides the
            // state icon and iv_mb.
            case TYPE_LIST_BTN:
                progressBar.setMax(1);
                progressBar.setProgress(0);
                iv_list_btn.setImageResource(R.mipmap.start_btn);
                stateIcon.setVisibility(View.GONE);
                iv_mb.setVisibility(View.GONE);
                break;
            // The main type hides the list button and shows the cover with the play icon.
            case TYPE_MAIN_BTN:
                iv_list_btn.setVisibility(View.GONE);
                progressBar.setMax(1);
                progressBar.setProgress(0);
                imageLoader.displayImage(imageUrl, audioPic);
                stateIcon.setImageResource(R.mipmap.play_current_audio);
                break;
            // The detail type matches the main type except that it leaves iv_list_btn's visibility
            // unchanged.
            case TYPE_DETAIL_BTN:
                progressBar.setMax(1);
                progressBar.setProgress(0);
                imageLoader.displayImage(imageUrl, audioPic);
                stateIcon.setImageResource(R.mipmap.play_current_audio);
                XLog.i("ycc", "baoioaoo32iowa88==" + imageUrl);
                break;
        }
    }

}
