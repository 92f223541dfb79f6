/*
 * Makes a given RelativeLayout into a draggable floating button whose position is kept in the
 * "float_share_config" SharedPreferences across sessions. The touch listener moves the view while
 * dragging, saves its top-left corner on release, and treats a release within 250 ms of the press
 * as a tap that opens a RedPacketDialog. A layout listener puts the saved position back after any
 * layout pass that is not part of a drag. The isDrag, lastx and lasty fields are shared between
 * these two listeners.
 */
package com.zennovex.peng.presenter.audio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zennovex.peng.component.utils.view.DisplayUtil;
import com.zennovex.peng.view.widget.customdialog.RedPacketDialog;

public class FloatingShareButton {

    /**
     * Set on touch-down and cleared on touch-up, so the layout listener does not snap the view
     * back during a drag.
     */
    private boolean isDrag=false;
    RelativeLayout mFab=null;
    private Activity activity;
    /**
     * Static, so once the dialog's "don't show" callback sets it, every later instance starts
     * hidden for the rest of the process.
     */
    private static boolean initGone=false;
    SharedPreferences sp =null;

    /**
     * Button width and height in pixels, both converted from 55dp in initView.
     */
    int with=0;
    int hight=0;
    /**
     * Saved left and top position in pixels, read from preferences in initView and rewritten on
     * each touch-up.
     */
    int lastx=0;
    int lasty=0;

    public FloatingShareButton(Activity activity, View parentView){
        this.activity = activity;

        mFab = (RelativeLayout)parentView;
        int initBottomDis = DisplayUtil.dip2px(activity, 11) * 3;
        initView(initBottomDis);
    }

    public void show(){
        mFab.setVisibility(View.VISIBLE);
    }

    public void hide(){
        mFab.setVisibility(View.GONE);
    }


    private void initView(int initBottomDis) {

        // Only the first statement is controlled by the if; everything below runs whether or not
        // the button is hidden.
        if(initGone)
        mFab.setVisibility(View.GONE);
        //获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int screenHeight = dm.heightPixels;
        final int screenWidth = dm.widthPixels;
        sp = activity.getSharedPreferences("float_share_config", Context.MODE_PRIVATE);
        hight = DisplayUtil.dip2px(activity,55);
        with= DisplayUtil.dip2px(activity,55);
        // The default position is the right edge, three button heights above the bottom. For
        // example, on a 1080×1920 screen where 55dp converts to 165px, lastx is 915 and lasty is
        // 1920 − 495 = 1425.
        lastx =sp.getInt("lastx",screenWidth-with);
        lasty =sp.getInt("lasty",screenHeight-(hight*3));
        mFab.layout(lastx,lasty,lastx+with,lasty+ hight);

        // Any later layout pass by the parent would move the view back to its XML position, so the
        // saved position is applied again each time unless a drag is in progress.
        mFab.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if(!isDrag) {
                    mFab.layout(lastx, lasty, lastx + with, lasty + hight);
                }
            }
        });

        mFab.setOnTouchListener(new View.OnTouchListener() {

            // Raw screen coordinates of the last accepted pointer position; they are reset only
            // when a move is applied.
            int startX, startY;

            long starTime=0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = (int) event.getRawX();
                        startY = (int) event.getRawY();

                        isDrag=true;
                         starTime=System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int newX = (int) event.getRawX();
                        int newY = (int) event.getRawY();

                        int dx = newX - startX;
                        int dy = newY - startY;
                        // 更新 imageview 在界面中的位置

                        int l = v.getLeft();
                        int r = v.getRight();
                        int t = v.getTop();
                        int b = v.getBottom();
                        int newt=t + dy;
                        int newb=b + dy;
                        int newl=l + dx;
                        int newr=r + dx;

                        // A move is accepted only if the whole button stays on screen horizontally
                        // and its bottom stays half a button height above the screen's bottom.
                        // Rejected moves leave startX and startY unchanged, so the offset keeps
                        // building up from the last accepted point.
                        if(newl>=0&&newt>=0&&newr<=screenWidth&&newb<=screenHeight-(hight/2)) {
                            v.layout(l + dx, t + dy, r + dx, b + dy);
                            startX = (int) event.getRawX();
                            startY = (int) event.getRawY();
                        }


                        break;

                    case MotionEvent.ACTION_UP:
                        isDrag=false;
                        // Saves the position using the view's current left and top, then commits
                        // at once with commit, which writes synchronously.
                        lastx =v.getLeft();

                        lasty = v.getTop();

                        SharedPreferences.Editor editor=sp.edit();
                        editor.putInt("lastx", lastx);
                        editor.putInt("lasty", lasty);
                        editor.commit();


                        long endTime=System.currentTimeMillis();

                        long time=endTime-starTime;
                        // Only press duration decides a tap, so a drag shorter than 250 ms also
                        // opens the dialog.
                        if(time<=250) {
                            // 短按视为点击

                            final RedPacketDialog redPacketDialog = new RedPacketDialog(activity);
                            redPacketDialog.setListener(new RedPacketDialog.Listener() {
                                @Override
                                public void onNoshow() {
                                    // Hides this button and sets the static flag, so buttons
                                    // created later also start hidden.
                                    mFab.setVisibility(View.GONE);
                                    initGone = true;
                                }
                            });
                            redPacketDialog.show();



                        }

                        break;

                }
                // Consumes every touch event, so no other click or touch handling on the view
                // receives them.
                return true;
            }
        });


    }


}
