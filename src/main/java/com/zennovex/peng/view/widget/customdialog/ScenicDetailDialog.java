/*
 * Builds the "more" dialog for a scenic detail screen. It is a transparent, centered window as
 * wide as the screen, with rows for navigation, description, play navigation, download and
 * comments, plus a cancel button. onCreate must set the layout before init, initViews and
 * setListener, because those steps read the window and look up views in it. Only the comment row
 * opens a screen; navigation and cancel close the dialog.
 */
package com.zennovex.peng.view.widget.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bratetra.basecomponet.common.utils.ScreenUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.ScenicCommentActivity;

/**
 * 景点详情界面的“更多”对话框
 */
public class ScenicDetailDialog extends Dialog implements View.OnClickListener{

    private Context         mContext;
    private int             parentId;
    private ScenicDetailBean scenicDetailBean;
    private View            navigate;
    private View            discription;
    private View            playNavigate;
    private View            download;
    private View            comment;
    private View            cancel;

    /**
     * The context must be an Activity, because onCreate casts it to get the screen metrics. The id
     * is sent to the comments screen as parentId.
     */
    public ScenicDetailDialog(Context context, int id, ScenicDetailBean scenicDetailBean) {
        super(context);
        this.mContext = context;
        this.parentId = id;
        this.scenicDetailBean = scenicDetailBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scenic_detail);
        init(ScreenUtil.getDisplayMetrics((Activity) mContext));
        initViews();
        setListener();

    }

    private void initViews(){
        navigate = findViewById(R.id.ll_navigation);
        discription = findViewById(R.id.ll_discription);
        playNavigate = findViewById(R.id.ll_play_navigate);
        download = findViewById(R.id.ll_download);
        comment = findViewById(R.id.ll_comment);
        cancel = findViewById(R.id.tv_dialog_cancel);

    }

    /**
     * Must run after initViews, since each view field stays null until it is found there.
     */
    private void setListener(){
        navigate.setOnClickListener(this);
        discription.setOnClickListener(this);
        playNavigate.setOnClickListener(this);
        download.setOnClickListener(this);
        comment.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * Removes the decor padding so the set width is the full screen width, for example 1080 pixels
     * on a 1080-pixel-wide screen, and logs that width.
     */
    private void init(DisplayMetrics metrics){
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);
        lp = dialogWindow.getAttributes();
        lp.width = metrics.widthPixels;
        XLog.i("devtag", "屏幕宽度：" + String.valueOf(metrics.widthPixels));
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_comment:
                // Opens the comments screen for this scenic with the SCENIC type and leaves the
                // dialog open.
                Intent scenic = new Intent(mContext, ScenicCommentActivity.class);
                scenic.putExtra("parentId", parentId);
                scenic.putExtra("type", ScenicCommentActivity.SCENIC);
                mContext.startActivity(scenic);
                break;
            case R.id.ll_navigation:
                dismiss();
                break;
            case R.id.tv_dialog_cancel:
                dismiss();
                break;
        }
    }
}
