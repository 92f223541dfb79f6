/*
 * Customizes the standard JZ video player view so one widget can play both video and audio URLs,
 * with its own loading layout, a cover image for audio and a prompt before playing on mobile data.
 * Callers set two flags before playback: fromScenicInfo hides the start button, bottom controls,
 * retry and loading views and mutes on prepare, while fromChapterInfo swaps the mobile-data dialog
 * for an inline continue panel. Either flag makes auto-completion reach the Listener, but errors
 * reach it whenever one is set. Extra touch handling applies only while the current media URL
 * contains "mp3".
 */
package com.bratetra.fmmodule.view.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.audioPlayer.GifView;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.common.view.dialog.BaseTipDialog;
import com.bratetra.basecomponet.download.core.Constants;
import com.bratetra.fmmodule.R;
import com.bratetra.fmmodule.view.jzvd.JZDataSource;
import com.bratetra.fmmodule.view.jzvd.JZMediaManager;
import com.bratetra.fmmodule.view.jzvd.Jzvd;
import com.bratetra.fmmodule.view.jzvd.JzvdStd;

public class MyJzvdStd extends JzvdStd {

    boolean fromScenicInfo = false;
    boolean fromChapterInfo = false;
    LinearLayout loading_layout;

    FmAudioItemBean fmAudioItemBean;
    Context context;
    LinearLayout ll_liuliang;
    GifView mGifView;
    TextView tv_continue;

    Listener listener;

    /**
     * Callback installed through setListener; it receives onError after the superclass has handled
     * every error, but onAutoCompletion only when fromScenicInfo or fromChapterInfo is set.
     */
    public interface Listener {
        public void onError(int what, int extra);

        void onAutoCompletion();
    }

    public MyJzvdStd(Context context) {
        super(context);
        this.context = context;
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void init(Context context) {
        // super.init runs first because the views looked up below come from the layout it inflates
        // from getLayoutId().
        super.init(context);
        loading_layout = findViewById(R.id.loading_layout);
        ll_liuliang = findViewById(R.id.ll_liuliang);
        tv_continue = findViewById(R.id.tv_continue);
        // Continue hides the inline panel and sets the static WIFI_TIP_DIALOG_SHOWED flag, which
        // is shared by every player, before starting playback.
        tv_continue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_liuliang.setVisibility(View.GONE);
                Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
                startVideo();
            }
        });
        mGifView = findViewById(R.id.gif_dling);
        mGifView.setMovieResource(com.bratetra.basecomponet.R.mipmap.loading);
        // A thumbnail click goes through onThumbClick, which repeats the handling the base class
        // gives a tap released on the blank area.
        thumbImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onThumbClick();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_standard_with_share_button;
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        // Only full-screen mode shows the title, and the fullscreen button's icon switches between
        // the shrink and full-screen images to match the mode.
        batteryTimeLayout.setVisibility(GONE);
        // 2: full-screen mode
        if (currentScreen == 2) {
            titleTextView.setVisibility(View.VISIBLE);
            fullscreenButton.setImageResource(R.mipmap.icon_shrink);
        } else {
            titleTextView.setVisibility(View.INVISIBLE);
            fullscreenButton.setImageResource(R.mipmap.icon_quanping);
        }
    }

    private void onThumbClick() {
        // Restarting the dismiss timer keeps the controls up for another full interval.
        startDismissControlViewTimer();
        if (mChangePosition) {
            long duration = getDuration();
            // The seek position becomes a percentage, with a zero duration replaced by 1 to avoid
            // dividing by zero; for example, a seek position of 30000 in a duration of 120000
            // gives 25.
            int progress = (int) (mSeekTimePosition * 100 / (duration == 0 ? 1 : duration));
            bottomProgressBar.setProgress(progress);
        }
        // Only a plain tap toggles the controls; a drag that changed position or volume does not.
        if (!mChangePosition && !mChangeVolume) {
            // 102: blank-area click event
            onEvent(102);
            onClickUiToggle();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.e("onTouch", v.getId() + "");
        // When there is no current URL, or it does not contain "mp3", the base touch handling runs
        // unchanged.
        String current_url = (String) JZMediaManager.getCurrentUrl();
        if (current_url == null || !current_url.contains("mp3")) {
            return super.onTouch(v, event);
        }
        int i = v.getId();
        // This toast and log fire on every touch event on the thumb, not only on release.
        if (i == R.id.thumb) {
            ToastUtil.showLongToast((Activity) context, "thumbup");
            Log.e("thumbup", "thumbup");
        }
        // On release over the surface or thumb, the tap logic from onThumbClick runs, and the
        // event still goes to super so base gesture handling is kept.
        if (i == cn.jzvd.R.id.surface_container || i == R.id.thumb) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP) {
                startDismissControlViewTimer();
                if (mChangePosition) {
                    long duration = getDuration();
                    int progress = (int) (mSeekTimePosition * 100 / (duration == 0 ? 1 : duration));
                    bottomProgressBar.setProgress(progress);
                }
                if (!mChangePosition && !mChangeVolume) {
                    onEvent(102);
                    onClickUiToggle();
                }
            }
            return super.onTouch(v, event);
        } else if (i == cn.jzvd.R.id.bottom_seek_progress) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                cancelDismissControlViewTimer();
            } else if (action == MotionEvent.ACTION_UP) {
                startDismissControlViewTimer();
            }
            return super.onTouch(v, event);
        }
        return super.onTouch(v, event);
    }

    public FmAudioItemBean getFmAudioItemBean() {
        return fmAudioItemBean;
    }

    public void setFmAudioItemBean(FmAudioItemBean fmAudioItemBean) {
        this.fmAudioItemBean = fmAudioItemBean;
    }

    @Override
    public void showWifiDialog() {
        // With no connection, a toast is shown and the method returns without prompting or
        // starting playback.
        if (!NetUtils.isConnected()) {
            Toast.makeText(context, context.getResources().getString(R.string.network_unusable), Toast.LENGTH_SHORT).show();
            return;
        }
        // In chapter context the inline panel replaces the dialog, and playback then starts only
        // from the tv_continue click.
        if (fromChapterInfo) {
            ll_liuliang.setVisibility(View.VISIBLE);
            return;
        }
        // Confirm dismisses the dialog, reports event 103, sets the static flag and starts
        // playback; cancel dismisses it and calls clearFloatScreen.
        final BaseTipDialog baseTipDialog = new BaseTipDialog((Activity) context, "正在使用手机流量播放，是否继续?", "继续播放", "取消播放");
        baseTipDialog.setDialogInterface(new BaseTipDialog.DialogInterface() {
            @Override
            public void confirm() {
                baseTipDialog.dismiss();
                // 103: start confirmed from the mobile-data dialog
                onEvent(103);
                Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
                startVideo();
            }

            @Override
            public void cancel() {
                baseTipDialog.dismiss();
               clearFloatScreen();
            }
        });
        // Any exception thrown while showing the dialog is printed, and playback is not started.
        try {
            baseTipDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateStartImage() {
        // The start button shows the pause icon while playing, is hidden on error, shows the
        // replay selector with the replay text after completion, and shows the play icon in all
        // other states.
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.mipmap.icon_pause_big);
            replayTextView.setVisibility(View.INVISIBLE);
        } else if (currentState == CURRENT_STATE_ERROR) {
            startButton.setVisibility(View.INVISIBLE);
            replayTextView.setVisibility(View.INVISIBLE);
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setImageResource(cn.jzvd.R.drawable.jz_click_replay_selector);
            replayTextView.setVisibility(View.VISIBLE);
        } else {
            startButton.setImageResource(R.mipmap.icon_play_big);
            replayTextView.setVisibility(View.INVISIBLE);
        }
        // This check runs last so it overrides every branch above.
        if (fromScenicInfo) {
            startButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void changeUrl(int currentUrlMapIndex, long seekToInAdvance) {
        super.changeUrl(currentUrlMapIndex, seekToInAdvance);
        // After a URL switch, the base spinner is hidden and the custom loading layout is shown in
        // its place.
        loadingProgressBar.setVisibility(INVISIBLE);
        loading_layout.setVisibility(VISIBLE);
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
        // The base spinner stays hidden, and loading_layout takes the visibility the caller asked
        // for the spinner, so it stands in for it in every state.
        loadingProgressBar.setVisibility(INVISIBLE);
        loading_layout.setVisibility(loadingPro);
        // Scenic mode overrides, after super, whatever visibilities were just applied.
        if (fromScenicInfo) {
            startButton.setVisibility(INVISIBLE);
            bottomContainer.setVisibility(View.INVISIBLE);
            mRetryLayout.setVisibility(View.INVISIBLE);
            loading_layout.setVisibility(View.INVISIBLE);
        }
        String current_url = (String) JZMediaManager.getCurrentUrl();
        // For mp3 URLs the thumbnail is forced visible and shows Constants.coverImg with rectangle
        // options; if coverImg is null, the thumbnail keeps its current image.
        if (current_url != null && current_url.contains("mp3")) {
            Log.e("current_url", current_url);
            thumbImageView.setVisibility(VISIBLE);
            if (Constants.coverImg != null) {
                Log.e("coverImg", Constants.coverImg);
                ImageLoader.getInstance().displayImage(Constants.coverImg, thumbImageView, DisplayImageOption.getRectangleImageOptions());
            }
        }
    }

    @Override
    public void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Volume is set once the media is prepared: full volume normally, silent in scenic mode.
        if (!fromScenicInfo) {
            JZMediaManager.instance().jzMediaInterface.setVolume(1, 1);
        } else {
            JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
        }
    }

    public void setFromScenicInfo(boolean fromScenicInfo) {
        this.fromScenicInfo = fromScenicInfo;
    }

    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (fromScenicInfo || fromChapterInfo) {
            if (listener != null) {
                listener.onAutoCompletion();
            }

        }
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(final int what, final int extra) {
        super.onError(what, extra);
        if (listener != null) {
            listener.onError(what, extra);
        }
    }


    public void setFromChapterInfo(boolean fromChapterInfo) {
        this.fromChapterInfo = fromChapterInfo;
    }

    public TextView getTv_continue() {
        return tv_continue;
    }

    public void setTv_continue(TextView tv_continue) {
        this.tv_continue = tv_continue;
    }
}
