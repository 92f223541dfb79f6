/*
 * Manages a floating button laid over an activity that opens a RedPacketDialog when tapped. Its
 * position comes from the float_share_config preferences, defaulting near the bottom right, and a
 * layout listener puts it back there after any relayout. Visibility depends on two statics shared
 * by all instances: FloatShareIcon, which hides the button while empty, and initGone, set once the
 * user declines the dialog so later instances start hidden. The constructor lays out the button
 * and then runs showHalf, which animates the state icon once and reloads the icon GIF when the
 * animation ends.
 */
package com.jalvino.thailandtong.presenter.audio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.view.widget.customdialog.RedPacketDialog;
import com.jalvino.thailandtong.view.widget.layout.FloatShareButtonRelativeLayout;
import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.zennovex.peng.R;

/**
 * 描述: 悬浮分享按钮
 */
public class FloatingShareButton {
    RelativeLayout mFab = null;
    SharedPreferences sp = null;
    /**
     * Button width and height in pixels, both 55dp once initView has run.
     */
    int with = 0;
    int hight = 0;
    /**
     * Left and top edge of the button, read from preferences and applied again on every relayout.
     */
    int lastx = 0;
    int lasty = 0;
    private boolean isDrag = false;
    /**
     * Static, so once the dialog's onNoshow sets it, every FloatingShareButton created later
     * starts hidden.
     */
    public static boolean initGone = false;
    private Activity activity;
    /**
     * Static GIF URL shared by all instances; while it is empty, the button hides and taps do not
     * open the dialog.
     */
    public static String FloatShareIcon;
    /**
     * Guards showHalf so its animation runs at most once per instance.
     */
    boolean isHalfShow=false;

    public FloatingShareButton(Activity context, View mFab) {
        this.activity = context;
        this.mFab = (RelativeLayout) mFab;
        try {
            // A failed lookup is swallowed and leaves player_audio_btn null, so showGif and
            // showHalf skip their icon work.
            player_audio_btn = (FloatShareButtonRelativeLayout) mFab.findViewById(R.id.player_audio_btn);
        } catch (Exception e) {
        }
        initView(DisplayUtil.dip2px(context, 11) * 3);
        showHalf();
    }
    private void showGif(){
        if (player_audio_btn != null) {
            ImageView imageView = player_audio_btn.getStateIcon();
            GlideWrapper.loadImageGIF(activity, FloatShareIcon, imageView);
            // An empty icon hides the inner button; in either case the icon is then sized to 30dp
            // by 50dp.
            if (StringUtils.isEmpty(FloatShareIcon)) {
                player_audio_btn.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = com.bratetra.basecomponet.common.utils.view.DisplayUtil.dip2px(activity, 30);
            params.height = com.bratetra.basecomponet.common.utils.view.DisplayUtil.dip2px(activity, 50);
            imageView.setLayoutParams(params);

        }
    }
    public void showImage(){
        showGif();
    }
    public void show() {
        mFab.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mFab.setVisibility(View.GONE);
    }

    private void initView(final int movey) {
        if (initGone) {
            mFab.setVisibility(View.GONE);
        }
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        sp = activity.getSharedPreferences("float_share_config", Context.MODE_PRIVATE);

        hight = DisplayUtil.dip2px(activity, 55);
        with = DisplayUtil.dip2px(activity, 55);
        // Example default: on a 1080x1920 screen where 55dp is 165px, lastx = 1080-165 = 915 and
        // lasty = 1920-4*165 = 1260, so the button sits flush with the right edge and four button
        // heights above the bottom.
        lastx = sp.getInt("lastx", (screenWidth - with));
        lasty = sp.getInt("lasty", (screenHeight - hight * 4));
        //初始布局
        mFab.layout(lastx, lasty, lastx + with, lasty + hight);

        //布局改变时恢复到保存的位置
        mFab.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Without this, a relayout by the parent would move the button to its normal
                // layout spot, so while not dragging the saved bounds are applied again.
                if (!isDrag) {
                    mFab.layout(lastx, lasty, lastx + with, lasty + hight);
                }
            }
        });
        if(StringUtils.isEmpty(FloatShareIcon)){
            hide();
        }
        //监听事件
        mFab.setOnTouchListener(new View.OnTouchListener() {
            // Time of the last ACTION_DOWN, used to tell a tap from a longer press.
            long starTime=0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        starTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release counts as a tap only if it comes within 250 ms of the press
                        // and an icon is set; e.g. down at t=1000 and up at 1200 is a tap, while
                        // up at 1300 is not.
                        if(!StringUtils.isEmpty(FloatShareIcon)&&(System.currentTimeMillis() - starTime <= 250)){
                            RedPacketDialog redPacketDialog = new RedPacketDialog(activity);
                            redPacketDialog.setListener(new RedPacketDialog.Listener() {
                                @Override
                                public void onNoshow() {
                                    hide();
                                    initGone = true;
                                }
                            });
                            // An isNeedWindow value of 1 shows the dialog; any other value runs
                            // its main action directly without showing it.
                            if(RedPacketDialog.isNeedWindow==1){
                                redPacketDialog.show();
                            }else {
                                redPacketDialog.onMainClick();
                            }
                        }
                        // Every release calls showHalf, but after the first run that call does
                        // nothing beyond setting the flag again.
                        showHalf();
                        break;
                }
                // Returning true consumes every touch event, so the view gets no ordinary click
                // handling.
                return true;
            }
        });
    }

    FloatShareButtonRelativeLayout player_audio_btn;
    /**
     * Runs once per instance: it attaches makeOutAnimation's slide-out-to-the-right animation to
     * the state icon, and at its end reloads the GIF, or hides the button if the icon is now
     * empty. The flag is set even when player_audio_btn is null, so no animation runs later for
     * that instance.
     */
    public void showHalf(){
        if(!isHalfShow&&player_audio_btn!=null){
            ImageView imageView = player_audio_btn.getStateIcon();
            Animation animation = AnimationUtils.makeOutAnimation(activity, true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if(!StringUtils.isEmpty(FloatShareIcon)){
                        GlideWrapper.loadImageGIF(activity, FloatShareIcon, imageView);
                    }else {
                        hide();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            imageView.setAnimation(animation);

        }
        isHalfShow=true;
    }


}
