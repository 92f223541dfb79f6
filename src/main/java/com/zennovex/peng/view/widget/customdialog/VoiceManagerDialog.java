/*
 * Shows the "more" menu on a scenic detail screen, sized to the screen width and moved by a fixed
 * offset. The download row checks, in order, for a local copy, a network, a login and payment.
 * Only then does it show the download dialog built in the constructor and call the IDownload
 * callback. Other rows open comments, voice settings for a result, or a map search around the
 * scenic's coordinates. The checkbox toggles automatic guiding by writing AMapManager.isAutoGuide,
 * and it reads the activity's iNavigatePicture to decide whether the user is inside the scenic.
 */
package com.zennovex.peng.view.widget.customdialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.ScreenUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.data.FileUtil;
import com.zennovex.peng.model.bean.response.AudioBean;
import com.zennovex.peng.model.bean.response.CheckIsPayResponse;
import com.zennovex.peng.model.bean.response.ScenicDetailBean;
import com.zennovex.peng.presenter.scenic.AMapManager;
import com.zennovex.peng.presenter.user.PayManager;
import com.zennovex.peng.view.activity.discover.MapAcitvity;
import com.zennovex.peng.view.activity.scenic.scenicdetails.ScenicCommentActivity;
import com.zennovex.peng.view.activity.scenic.scenicdetails.ScenicDetailActivity;
import com.zennovex.peng.view.activity.scenic.scenicdetails.VoiceSetActivity;
import com.zennovex.peng.view.activity.user.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 景点详情界面的“更多”对话框
 */
public class VoiceManagerDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Sent with startActivityForResult for the voice settings screen so the activity can match the
     * result it gets back.
     */
    public final static int VOICE_SETTING_REQUEST_CODE = 1001;

    /**
     * Typed as ScenicDetailActivity rather than a plain Activity, because the auto-guide logic
     * reads its iNavigatePicture field.
     */
    private ScenicDetailActivity activity;
    private int countryId;
    private int parentId;//景点id
    private int buildingId;
    private List<AudioBean> audioBeans;
    private PayManager payManager;
    private IDownload iDownload;
    private View download;
    private View comment;
    private View switchVoice;
    private View searchAround;
    private DownloadDialog downloadDialog;
    private CheckBox autoNaviBtn;
    private ScenicDetailBean scenicDetailBean;

    /**
     * Must be set before a download can go ahead, because the paid-or-free branch calls iDownload
     * without a null check.
     */
    public void setiDownload(IDownload iDownload) {
        this.iDownload = iDownload;
    }

    public VoiceManagerDialog(ScenicDetailActivity scenicActivity, int countryId, int id, int buildingId,
                              ScenicDetailBean scenicDetailBean, List<AudioBean> beancList) {
        super(scenicActivity, R.style.customDialog);
        this.activity = scenicActivity;
        this.countryId = countryId;
        this.parentId = id;
        this.buildingId = buildingId;
        this.scenicDetailBean = scenicDetailBean;
        this.audioBeans = beancList;
        // The download dialog is created here, once per menu, with the same ids. It is shown only
        // when the payment check passes.
        downloadDialog = new DownloadDialog(scenicActivity, countryId, id, buildingId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_voice_manager);
        findViewById(R.id.ll_search_around).setOnClickListener(this);
        init(ScreenUtil.getDisplayMetrics(activity));

        autoNaviBtn = (CheckBox) findViewById(R.id.cb_navigation);
        download = findViewById(R.id.ll_download);
        comment = findViewById(R.id.ll_comment);
        switchVoice = findViewById(R.id.ll_switch_voice);
        searchAround = findViewById(R.id.ll_search_around);
        setCanceledOnTouchOutside(true);
        searchAround.setOnClickListener(this);
        download.setOnClickListener(this);
        comment.setOnClickListener(this);
        switchVoice.setOnClickListener(this);

        //支持自动导览时才可切换自动导览
        if (scenicDetailBean.getMap_type() == 1 || scenicDetailBean.getIs_auto_nav() == 1) {
            if (activity.iNavigatePicture != null && activity.iNavigatePicture.isInScenice()) {
                autoNaviBtn.setChecked(true);
            } else {
                autoNaviBtn.setChecked(false);
            }
            autoNaviBtn.setOnCheckedChangeListener(this);
        } else{
            // In this case the box keeps its layout default and ignores taps.
            autoNaviBtn.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_download:      //下载
                // The checks run in order and the first match wins: an existing local file for
                // this scenic, then no network, then no login, which opens the login screen.
                if (FileUtil.checkFile(parentId)) {
                    ToastUtil.showLongToast(activity, R.string.downloaded);
                } else if (!NetUtils.isConnected(activity)) {
                    ToastUtil.showLongToast(activity, R.string.network_unusable);
                } else if (!SmuserManager.isLogin()) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                } else {
                    //检查是否已购买
                    payManager = new PayManager(activity);
                    payManager.setCheckPayListener(new PayManager.CheckPayListener() {
                        @Override
                        public void onSuccess(CheckIsPayResponse checkIsPayResponse) {
                            CheckIsPayResponse.Result result = checkIsPayResponse.getResult();
                            // Counts as paid or free when the pay status is 1 or the price is
                            // exactly the string "0". Any other result calls showWeixinPay with
                            // the scenic id and that price.
                            if (result != null && (result.getPay_status() == 1 ||
                                    result.getPrice().equals("0"))) {//已支付或免费
                                downloadDialog.show();
                                iDownload.onDownload();
                                dismiss();
                            } else {
                                payManager.showWeixinPay(parentId, result.getPrice());
                            }
                        }
                    });
                    payManager.checkIsPay(parentId + "");
                }
                break;
            case R.id.ll_comment:
                Intent scenic = new Intent(activity, ScenicCommentActivity.class);
                scenic.putExtra("parentId", parentId);
                scenic.putExtra("type", ScenicCommentActivity.SCENIC);
                activity.startActivity(scenic);
                break;
            case R.id.ll_switch_voice:
                Intent intent = new Intent(activity, VoiceSetActivity.class);
                intent.putExtra("parentId", parentId);
                // The cast lets the list be sent as a Serializable extra; a List that is not an
                // ArrayList would make the cast throw.
                intent.putExtra("audio_beans", (ArrayList) audioBeans);
                activity.startActivityForResult(intent, VOICE_SETTING_REQUEST_CODE);
                break;
            case R.id.ll_search_around:
                Intent aroundIntent = new Intent(activity, MapAcitvity.class);
                aroundIntent.putExtra("lat", scenicDetailBean.getLat());
                aroundIntent.putExtra("lng", scenicDetailBean.getLng());
                aroundIntent.setAction("action_search");
                activity.startActivity(aroundIntent);
                break;
        }
    }
    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the box on while iNavigatePicture reports the user outside the scenic unchecks
        // it again and shows a toast. That setChecked(false) calls back here with false, which
        // takes the else branch and sets isAutoGuide to false. If iNavigatePicture is null, the
        // new state is written directly.
        if (isChecked && activity.iNavigatePicture != null && !activity.iNavigatePicture.isInScenice()) {
            autoNaviBtn.setChecked(false);
            ToastUtil.showLongToast(activity,R.string.auto_navigate_unuasable);
        } else {
            AMapManager.isAutoGuide = isChecked;
        }
    }

    /**
     * Supplied by the caller. It is called right after the download dialog is shown and before
     * this menu dismisses.
     */
    public interface IDownload {
        void onDownload();
    }

    public interface InterfaceFunc {
        void onclick();
    }

    /**
     * Makes the window as wide as the screen and sets y = heightPixels / 2 − 141 × density. On a
     * 1920-pixel-high screen with density 3, that is 960 − 423 = 537. The half height uses integer
     * division, and the float sum is then truncated to int.
     */
    private void init(DisplayMetrics metrics) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        lp = dialogWindow.getAttributes();
        lp.width = metrics.widthPixels;
        lp.y = (int) (metrics.heightPixels / 2 + (-141) * metrics.density);
        XLog.i("devtag", "屏幕宽度：" + String.valueOf(metrics.widthPixels));
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
    }
}
