/*
 * Custom RelativeLayout for an audio play control, made of a circular cover image, a state icon, a
 * list-style button, a loading GIF and a round progress bar. After construction, initPlaying must
 * run to fix the button type and the starting look. update then redraws the views for each
 * playback event, keyed by AudioEvent state constants, and branches on the button type to pick
 * icons. The last status, image URL, position and duration stay in fields between calls.
 */
package com.bratetra.basecomponet.audioPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.R;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;

public class AudioPlayButton extends RelativeLayout {

    private ImageView stateIcon;
    private ImageView iv_list_btn;
    private ImageView iv_mb;
    private GifView mGifView;

    /**
     * start is called on it while loading or playing, and stop on pause or end.
     */
    private AutoRotateImageView audioPic;

    //按钮类型
    public static final int TYPE_LIST_BTN = 1;
    public static final int TYPE_MAIN_BTN = 2;
    public static final int TYPE_DETAIL_BTN = 3;
    private RoundProgressBar progressBar;
    /**
     * Only initPlaying sets this; until then it is zero, which matches no TYPE constant, so update
     * changes no type-specific icon.
     */
    private int buttonType;
    private int position;
    private int duration;
    private String imageUrl;

    /**
     * Holds the last AudioEvent state given to update; the setter lets callers overwrite it
     * directly.
     */
    private int playStatus;

    public int getPlayStatus() {
        return playStatus;
    }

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
     * Stores position, duration and status, and keeps the previous imageUrl when url is null. The
     * view calls use the url argument itself. A progress value that matches none of the four
     * states only updates the fields.
     */
    public void update(int progress,String url,int pos,int dur){
        this.position=pos;
        this.duration=dur;
        if(url!=null){
            imageUrl=url;

        }

        playStatus=progress;

        XLog.i("ycc","gaogoapplpoi=="+buttonType+"###"+progress+"###"+position+"###"+duration);


        if(progress== AudioEvent.PLAY_LOADING){

            // While loading, the GIF replaces the state icon as the cover image loads and starts
            // rotating.
            mGifView.setVisibility(VISIBLE);
            stateIcon.setVisibility(GONE);
            ImageLoader.getInstance().displayImage(url, audioPic, DisplayImageOption.getCircleImageOptions());
            audioPic.start();

        }
        else if(progress == AudioEvent.PLAY_PLAYING){
            // When playing, the bar shows position out of duration; for example, 30000 of 60000
            // draws half.
            progressBar.setVisibility(VISIBLE);
            stateIcon.setVisibility(VISIBLE);
             progressBar.setProgress(position);
            progressBar.setMax(duration);

            mGifView.setVisibility(GONE);

            // The detail and main types show the stop icon and restart rotation, while the list
            // type switches its own button to the pause image.
            if(buttonType==TYPE_DETAIL_BTN){
                stateIcon.setImageResource(R.mipmap.play_current_audio_stop);
                ImageLoader.getInstance().displayImage(url, audioPic, DisplayImageOption.getCircleImageOptions());
                audioPic.start();
            }

            else if(buttonType==TYPE_MAIN_BTN){
                stateIcon.setImageResource(R.mipmap.play_current_audio_stop);
                ImageLoader.getInstance().displayImage(url, audioPic, DisplayImageOption.getCircleImageOptions());
             audioPic.start();
            }else if(buttonType==TYPE_LIST_BTN){
                iv_list_btn.setImageResource(R.mipmap.pause_btn);
            }



        }
        else if(progress == AudioEvent.PLAY_PAUSE){

            // 接近结尾时暂停，进度归零
            if(position>duration-1500){
                // Example: with duration 60000, a position of 59000 is above 58500, so the bar
                // becomes 0 of 1; a max of 1 keeps it non-zero.
                position=0;
                duration=1;
            }
            progressBar.setProgress(position);
            progressBar.setMax(duration);

            progressBar.setProgress(position);
            progressBar.setMax(duration);

            progressBar.setVisibility(VISIBLE);
            // Every type stops rotation on pause before its type-specific icon is set.
            audioPic.stop();
            stateIcon.setVisibility(VISIBLE);
            mGifView.setVisibility(GONE);
            if(buttonType==TYPE_DETAIL_BTN){
                stateIcon.setImageResource(R.mipmap.play_current_audio);
                // The detail type reloads the cover only when a url is passed, so a null url keeps
                // the current image.
                if(url!=null){
                    ImageLoader.getInstance().displayImage(url, audioPic, DisplayImageOption.getCircleImageOptions());

                }

            }else if(buttonType==TYPE_MAIN_BTN){
                stateIcon.setImageResource(R.mipmap.play_current_audio);

                // The main type swaps the cover's background to the launcher icon instead of
                // reloading the image.
                audioPic.setBackgroundResource(R.mipmap.ic_launcher_round);

            }else if(buttonType==TYPE_LIST_BTN){
                iv_list_btn.setImageResource(R.mipmap.start_btn);
            }



        }
        else if(progress == AudioEvent.PLAY_END){

            // At the end the bar is drawn full as 1 of 1, and the cover is reloaded from url for
            // every type.
            progressBar.setProgress(1);
            progressBar.setMax(1);
            audioPic.stop();
            if(buttonType==TYPE_DETAIL_BTN){
                stateIcon.setImageResource(R.mipmap.play_current_audio);
            }else if(buttonType==TYPE_MAIN_BTN){
                stateIcon.setImageResource(R.mipmap.play_current_audio);
            }else if(buttonType==TYPE_LIST_BTN){
                iv_list_btn.setImageResource(R.mipmap.start_btn);
            }

            ImageLoader.getInstance().displayImage(url, audioPic, DisplayImageOption.getCircleImageOptions());



        }



    }








    public AudioPlayButton(Context context) {
        super(context);
        initView(context);
    }
    public AudioPlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates the layout into this view and looks up its children; update and initPlaying call
     * methods on each of them.
     */
    private void initView(Context context) {
        ((LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_audio_manager, this,
                    true);
        mGifView = (GifView) findViewById(R.id.gif_dling);

        // The loading animation is set only here; later code changes only its visibility.
        mGifView.setMovieResource(R.mipmap.loading);
        audioPic = (AutoRotateImageView) findViewById(R.id.iv_audio_pic);
        stateIcon = (ImageView) findViewById(R.id.iv_start_btn);

        iv_list_btn = (ImageView) findViewById(R.id.iv_list_btn);

        iv_mb = (ImageView) findViewById(R.id.iv_mb);
        progressBar = (RoundProgressBar) findViewById(R.id.round_progress_bar);
    }

    /**
     * Sets the button type and resets the bar to 0 of 1. The list type hides the state icon and
     * iv_mb, the main type hides the list button and uses the green circle options, and the detail
     * type uses the plain circle options.
     */
    public void initPlaying(int type,String url) {
        buttonType=type;
        // INVISIBLE keeps the GIF's layout space, unlike the GONE used in update.
        mGifView.setVisibility(INVISIBLE);
        switch (type){
            case TYPE_LIST_BTN:
                progressBar.setMax(1);
                progressBar.setProgress(0);
                iv_list_btn.setImageResource(R.mipmap.start_btn);
                stateIcon.setVisibility(GONE);
                iv_mb.setVisibility(GONE);
                break;
            case TYPE_MAIN_BTN:
                iv_list_btn.setVisibility(GONE);
                progressBar.setMax(1);
                progressBar.setProgress(0);
                ImageLoader.getInstance().displayImage(url, audioPic, DisplayImageOption.getCircleImageOptionsGreen());
                stateIcon.setImageResource(R.mipmap.play_current_audio);
                break;
            case TYPE_DETAIL_BTN:

                progressBar.setMax(1);
                progressBar.setProgress(0);
                ImageLoader.getInstance().displayImage(url, audioPic, DisplayImageOption.getCircleImageOptions());

                stateIcon.setImageResource(R.mipmap.play_current_audio);

                XLog.i("ycc","baoioaoo32iowa88=="+url);
                break;

        }


    }




}
