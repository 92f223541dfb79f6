/*
 * Shows download progress in a dialog with a flickering progress bar, an animated gif, a close
 * area and a status area the user taps to pause or resume. Callers push progress through
 * setProgress, which posts to the dialog's handler so the bar is changed on the handler's thread.
 * Taps on the status area go to the DownloadInterface set by the caller, and downloadComplete
 * swaps the gif for the done icon. The static dl_status is shared by every instance and only read
 * here.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;
import com.jalvino.thailandtong.model.bean.WeixinPayDataManager;
import com.jalvino.thailandtong.view.widget.progressbar.FlikerProgressBar;
import com.jalvino.thailandtong.view.widget.view.GifView;

/**
 * 下载进度显示弹出窗
 */

public class DownloadProgressDialog extends Dialog implements View.OnClickListener{
    private Context mContext;

    /**
     * 下载状态
     */
    public static int dl_status = 0;
    /**
     * Returns the shared static status, not a per-dialog value.
     */
    public int getStatus(){
        return dl_status;
    }
    private TextView cancelTv;
    private RelativeLayout mRlClose;
    private TextView contentTv;
    private ImageView weixinPayIv;
    private TextView payTv;
    private WeixinPayDataManager WPDataManager;
    private String price;

    private FlikerProgressBar roundProgressbar;
    private ImageView mIvClose;
    private LinearLayout dl_changestatus;

    private GifView mGifView;

    private ImageView mIvDlOk;

    /**
     * The handler field is built with this object, so it binds to the looper of the thread that
     * constructs the dialog, normally the UI thread.
     */
    public DownloadProgressDialog(Context context) {
        super(context, R.style.weixinPayDialog);
        mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_downloadprogress);
        mGifView = (GifView)findViewById(R.id.gif_dling);
        mGifView.setMovieResource(R.mipmap.downloadprogress_ing);
        mIvClose=(ImageView)findViewById(R.id.iv_close);
        mIvDlOk = (ImageView)findViewById(R.id.iv_dlok);
        mRlClose= (RelativeLayout)findViewById(R.id.rl_close);
        mRlClose.setOnClickListener(this);
        dl_changestatus = (LinearLayout) findViewById(R.id.dl_changestatus);
        dl_changestatus.setOnClickListener(this);
        // The bar is only assigned here, so progress messages handled before onCreate would find
        // it null.
        roundProgressbar = (FlikerProgressBar) findViewById(R.id.round_flikerbar);
    }


    // arg1 为 101 表示暂停，否则为下载进度（100 表示完成）
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 101 is outside the 0 to 100 progress range, so it can serve as the pause signal.
            if(msg.arg1 == 101){
                roundProgressbar.setStatus(FlikerProgressBar.STATUS_PAUSED);
            }else{
                roundProgressbar.setStatus(FlikerProgressBar.STATUS_PROGRESS);
                // Other values are passed straight on as the percentage, which is expected to be 0
                // to 100.
                roundProgressbar.setProgress(msg.arg1);
                // Only an exact 100 finishes the bar, e.g. setProgress(99.9f) truncates to 99 and
                // leaves it unfinished.
                if(msg.arg1 == 100){
                    roundProgressbar.finishLoad();
                }
            }
        }
    };


    /**
     * Goes through the handler so the bar is updated on the thread that created it, even when
     * called from a download thread. The percentage comes as a float and is shown in whole percent.
     */
    public void setProgress(float progress){
        Message msg=handler.obtainMessage();
        msg.arg1=(int) progress;
        handler.sendMessage(msg);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_close:
                XLog.i("ycc","ccclllss--111");
                // Closing only dismisses the dialog; no callback is made, so any running download
                // is left to the caller.
                dismiss();
                break;
            case R.id.dl_changestatus:
                XLog.i("ycc","dddso=="+dl_status);
                // Status 2 shows the pausing state at once, before the toggle callback runs.
                if(dl_status == 2){
                    //设置下载进度圆圈为暂停状态
                    roundProgressbar.setStatus(FlikerProgressBar.STATUS_PAUSEING);
                }
                // Throws if no download interface was set before the user taps the status area.
                downloadInterface.toggleDownload();
                break;
            default:
                break;
        }
    }
    /**
     * Set through setDownloadInterface before the dialog can be tapped; it is the only path from a
     * status tap to the download logic.
     */
    private DownloadInterface downloadInterface ;

    public void setDownloadInterface(DownloadInterface downloadInterface) {
        this.downloadInterface = downloadInterface;
    }
    public interface DownloadInterface {
        void toggleDownload();
    }
    /**
     * Unlike setProgress, this changes the views directly, so it must run on the UI thread after
     * onCreate has found the views.
     */
    public void downloadComplete() {
        mIvDlOk.setVisibility(View.VISIBLE);
        mGifView.setVisibility(View.GONE);
    }

    private void init(DisplayMetrics metrics) {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl=dialogWindow.getAttributes();
        wl.width=metrics.widthPixels;
        XLog.i("henry","屏幕宽度："+metrics.widthPixels);
        dialogWindow.setAttributes(wl);

        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
    }
    public interface OnEnterPayListener{
        void onEnterPay();
    }

}
