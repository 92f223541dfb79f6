/*
 * Shows a menu dialog over the scenic detail screen with actions for one scenic spot: report an
 * error, news, download, comments, voice language, nearby search, continuous play, share, and an
 * auto-navigation checkbox. onCreate binds the views, and onClick routes each tapped row to an
 * activity, event, service call or sub-dialog. onDownloadClick runs local checks first, then asks
 * PayManager asynchronously whether the spot is paid before it opens DownloadDialog. The
 * continuous-play flag is stored per parentId through SPUtil and read in onCreate, show and
 * onClick, so the icon follows the stored value each time the dialog appears. The checkbox writes
 * the static AMapManager.isAutoGuide, which is shared outside this dialog.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalvino.thailandtong.component.utils.data.SPUtil;
import com.jalvino.thailandtong.config.event.ReportWrongEvent;
import com.jalvino.thailandtong.model.bean.response.AudioBean;
import com.jalvino.thailandtong.model.bean.response.CheckIsPayResponse;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.presenter.Interface.view.INavigatePicture;
import com.jalvino.thailandtong.presenter.audio.AudioPlayManager;
import com.jalvino.thailandtong.presenter.scenic.AMapManager;
import com.jalvino.thailandtong.presenter.user.PayManager;
import com.jalvino.thailandtong.view.activity.discover.MapAcitvity;
import com.jalvino.thailandtong.view.activity.museum.BowenActivity;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.ScenicCommentActivity;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.ScenicDetailActivity;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.VoiceSetActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.collect.CollectRequest;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.ScreenUtil;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.umeng.ShareDialog;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VoiceManagerDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private ImageView ivContouoslyPlay;
    private CheckBox autoNaviBtn;

    private View ll_report_wrong;
    private View ll_news;
    private View download;
    private View comment;
    private View switchVoice;
    private View searchAround;
    private View continuousPlay;
    private View llShare;
    protected ShareDialog shareDialog;
    private ScenicDetailActivity activity;
    /**
     * Scenic id used as the key for the continuous-play flag, the downloaded-file check and the
     * pay check, and passed to every launched screen.
     */
    private int parentId;
    /**
     * Passed to DownloadDialog and used when building the audio list for continuous play.
     */
    private int buildingId;
    private ScenicDetailBean scenicDetailBean;
    private List<AudioBean> audioBeans;
    private DownloadDialog downloadDialog;
    private PayManager payManager;
    /**
     * Optional callback that stays null until setiDownload is called, so it is null-checked before
     * use.
     */
    private IDownload iDownload;

    public void setiDownload(IDownload iDownload) {
        this.iDownload = iDownload;
    }

    public VoiceManagerDialog(ScenicDetailActivity context, int lang, int parentId, int buildingId,
                              ScenicDetailBean scenicDetailBean, List<AudioBean> audioBeans) {
        super(context, R.style.customDialog);
        this.activity = context;
        this.parentId = parentId;
        this.buildingId = buildingId;
        this.scenicDetailBean = scenicDetailBean;
        this.audioBeans = audioBeans;
        // DownloadDialog is built up front so it can be shown at once when the asynchronous pay
        // check succeeds.
        downloadDialog = new DownloadDialog(context, lang, parentId, buildingId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_voice_manager);
        findViewById(R.id.ll_search_around).setOnClickListener(this);
        // Sizes and positions the window to the screen before the views are bound.
        init(ScreenUtil.getDisplayMetrics(activity));
        autoNaviBtn = (CheckBox) findViewById(R.id.cb_navigation);
        ll_report_wrong = findViewById(R.id.ll_report_wrong);
        ll_news = findViewById(R.id.ll_news);
        download = findViewById(R.id.ll_download);
        comment = findViewById(R.id.ll_comment);
        switchVoice = findViewById(R.id.ll_switch_voice);
        searchAround = findViewById(R.id.ll_search_around);
        continuousPlay = findViewById(R.id.ll_continuous_play);
        llShare = findViewById(R.id.ll_share);
        ivContouoslyPlay = findViewById(R.id.iv_continuous_play);

        // Sets the icon from the flag stored for this parentId so it matches the saved setting.
        boolean continuouslyPlay = SPUtil.getContinuouslyPlay(getContext(), parentId);
        if (continuouslyPlay)
            ivContouoslyPlay.setBackgroundResource(R.mipmap.pop_icon_play_normal);
        else
            ivContouoslyPlay.setBackgroundResource(R.mipmap.pop_icon_play_disablec);

        setCanceledOnTouchOutside(true);

        searchAround.setOnClickListener(this);
        download.setOnClickListener(this);
        comment.setOnClickListener(this);
        switchVoice.setOnClickListener(this);
        continuousPlay.setOnClickListener(this);
        ll_report_wrong.setOnClickListener(this);
        ll_news.setOnClickListener(this);
        llShare.setOnClickListener(this);

        // Auto-navigation is offered only when map_type or is_auto_nav equals 1. Otherwise the
        // checkbox is made non-clickable and gets no listener.
        if (scenicDetailBean.getMap_type() == 1 || scenicDetailBean.getIs_auto_nav() == 1) {
            INavigatePicture iNavigatePicture = activity.iNavigatePicture;
            // Starts checked only when the navigation view exists and reports the user inside the
            // scenic area. A null iNavigatePicture leaves it unchecked.
            if (iNavigatePicture != null && iNavigatePicture.isInScenice()) {
                autoNaviBtn.setChecked(true);
            } else {
                autoNaviBtn.setChecked(false);
            }
            // The listener is attached after the initial setChecked, so setting the starting state
            // does not fire onCheckedChanged or overwrite AMapManager.isAutoGuide.
            autoNaviBtn.setOnCheckedChangeListener(this);
        } else {
            autoNaviBtn.setClickable(false);
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            case R.id.ll_report_wrong:
                ReportWrongEvent reportWrongEvent = new ReportWrongEvent();
                // The dialog only posts the event on the default bus. Any reaction depends on a
                // subscriber registered there.
                EventBus.getDefault().post(reportWrongEvent);
                break;

            case R.id.ll_news:
                BowenActivity.open(activity, parentId + "", 0, "资讯");
                break;

            case R.id.ll_download:
                onDownloadClick();
                break;
            case R.id.ll_comment:
                intent = new Intent(activity, ScenicCommentActivity.class);
                intent.putExtra("parentId", parentId);
                intent.putExtra("type", ScenicCommentActivity.SCENIC);
                activity.startActivity(intent);
                break;
            case R.id.ll_switch_voice://播放语言设置
                intent = new Intent(activity, VoiceSetActivity.class);
                intent.putExtra("parentId", parentId);
                // The list is cast to ArrayList so it can go as a Serializable extra, so the list
                // given to the constructor must be an ArrayList or null. Request code 1001 lets
                // the activity pick out this result in onActivityResult.
                intent.putExtra("audio_beans", (ArrayList) audioBeans);
                activity.startActivityForResult(intent, 1001);
                break;
            case R.id.ll_search_around:// 周边搜索
                intent = new Intent(activity, MapAcitvity.class);
                intent.putExtra("lat", scenicDetailBean.getLat());
                intent.putExtra("lng", scenicDetailBean.getLng());
                intent.setAction("action_search");
                activity.startActivity(intent);
                break;
            case R.id.ll_continuous_play://连续播放
                // Toggles by reading the stored flag and saving the opposite value, then updating
                // the icon to match.
                boolean continuouslyPlay = SPUtil.getContinuouslyPlay(getContext(), parentId);
                if (continuouslyPlay) {
                    Toast.makeText(getContext(), "已关闭连续播放", Toast.LENGTH_SHORT).show();
                    SPUtil.saveContinuouslyPlay(getContext(), false, parentId);
                    ivContouoslyPlay.setBackgroundResource(R.mipmap.pop_icon_play_disablec);
                    // Turning the flag off also tells AudioService to stop through the
                    // "continuous" extra. From Android O on, startForegroundService is needed for
                    // this service start.
                    Intent stopIntent = new Intent(getContext(), AudioService.class);
                    stopIntent.putExtra("continuous", "stop");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        getContext().startForegroundService(stopIntent);
                    } else {
                        getContext().startService(stopIntent);
                    }
                } else {
                    Toast.makeText(getContext(), "已开启连续播放", Toast.LENGTH_SHORT).show();
                    SPUtil.saveContinuouslyPlay(getContext(), true, parentId);
                    ivContouoslyPlay.setBackgroundResource(R.mipmap.pop_icon_play_normal);

                    // Turning the flag on only saves it unless a track is playing right now. In
                    // that case the rest of the list is queued from the current track.
                    if (!(AudioService.mMediaPlayer != null && AudioService.mMediaPlayer.isPlaying()))
                        return;
                    ArrayList<ExplainAudioBean> livedList = AudioPlayManager.getScenicAudioList(scenicDetailBean, parentId, buildingId);

                    // drop the entries before the one currently playing, then play the rest
                    for (Iterator<ExplainAudioBean> iter = livedList.iterator(); iter.hasNext(); ) {
                        ExplainAudioBean livedSqrt = iter.next();
                        if (livedSqrt.getBroadcastId() == AudioService.mMediaPlayer.getBroadcastId()) {
                            AudioPlayManager.playScenicAudioList(activity, livedList);
                            break;
                        } else {
                            // we have to use the iterator to remove elements, otherwise
                            // the ConcurrentModificationException will be thrown
                            iter.remove();
                        }
                    }
                }
                break;

            case R.id.ll_share:

                // The share dialog is built once and reused. The null check on scenicDetailBean
                // guards only that first build.
                if (shareDialog == null) {
                    if (scenicDetailBean == null)
                        return;
                    shareDialog = new ShareDialog(activity, ShareDialog.ALL, scenicDetailBean.getName(),
                            scenicDetailBean.getIntro_pic_id(), APIURL.URL_SCENIC_SHARE() + scenicDetailBean.getId(), scenicDetailBean.getShort_intro());
                }
                // The card URL is set only when the guider info exists and the URL is non-empty,
                // so an earlier value is kept otherwise.
                if (scenicDetailBean != null && scenicDetailBean.getGuider_scenic_info() != null)
                    if (!StringUtils.isEmpty(scenicDetailBean.getGuider_scenic_info().getShare_card_url()))
                        shareDialog.setShare_card_url(scenicDetailBean.getGuider_scenic_info().getShare_card_url());
                // Share info, id and collect type are set again on every tap, before each show.
                shareDialog.setShareInfoAll(scenicDetailBean.getShare_info());
                shareDialog.setScenicId(parentId);
                shareDialog.setCollectType(CollectRequest.TYPE_SCENIC);
                shareDialog.show();

                break;
        }
    }

    /**
     * Runs checks in order and stops at the first one that fails: the file is already downloaded,
     * there is no network, or the user is not logged in. Only after all three pass does it reach
     * the server pay check.
     */
    public void onDownloadClick() {

        // 1、先检验文件是否存在
        if (FileUtil.checkFile(parentId)) {
            ToastUtil.showLongToast(activity, R.string.downloaded);
            return;
        }

        // 2、检验手机网络是否可用
        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, R.string.network_unusable);
            return;
        }

        // 3、检验是否登录
        if (!SmuserManager.isLogin()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            return;
        }

        // A new PayManager is created on each tap. Its listener runs later, when checkIsPay
        // answers.
        payManager = new PayManager(activity);
        payManager.setCheckPayListener(new PayManager.CheckPayListener() {
            @Override
            public void onSuccess(CheckIsPayResponse checkIsPayResponse) {
                if (checkIsPayResponse == null) return;
                CheckIsPayResponse.Result result = checkIsPayResponse.getResult();
                // The download is allowed when pay_status is 1 or the price string is "0". For
                // example, status 0 with price "0" downloads, while status 0 with price "9.9" goes
                // to the WeChat pay branch.
                if (result != null && (result.getPay_status() == 1 || result.getPrice().equals("0")))//判断价格是不是0，过滤掉原来是免费的景点
                    // 4、检验是否购买过
                {
                    // Shows the download dialog, notifies the callback, then dismisses both this
                    // menu and the loading dialog shown before the request. An exception is caught
                    // and printed so it does not escape the callback.
                    try {
                        downloadDialog.show();
                        if (iDownload != null) {
                            iDownload.onDownload();
                        }
                        VoiceManagerDialog.this.dismiss();
                        payManager.getmDialogUtil().dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (result != null) {
                    payManager.showWeixinPay(parentId, result.getPrice(), null);
                } else {
                    // With no result, only the loading dialog is hidden and nothing else happens.
                    payManager.getmDialogUtil().dismiss();
                }
            }
        });
        // The loading dialog is shown before the request is sent, and the branches above hide it.
        payManager.getmDialogUtil().show();
        payManager.checkIsPay(parentId + "");
    }

    /**
     * super.show() runs onCreate on the first show, so ivContouoslyPlay is bound before it is used
     * here. The icon is refreshed because the flag may have changed since the dialog was last
     * shown.
     */
    @Override
    public void show() {
        super.show();
        boolean continuouslyPlay = SPUtil.getContinuouslyPlay(getContext(), parentId);
        if (continuouslyPlay)
            ivContouoslyPlay.setBackgroundResource(R.mipmap.pop_icon_play_normal);
        else
            ivContouoslyPlay.setBackgroundResource(R.mipmap.pop_icon_play_disablec);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // Example: the user checks the box while known to be outside the area. setChecked(false)
        // calls back into this method with false, which sets isAutoGuide to false, and then this
        // call returns. A null iNavigatePicture lets the check through.
        if (isChecked) {
            INavigatePicture iNavigatePicture = activity.iNavigatePicture;
            if (iNavigatePicture != null && !iNavigatePicture.isInScenice()) {
                autoNaviBtn.setChecked(false);
                ToastUtil.showLongToast(activity, R.string.auto_navigate_unuasable);
                return;
            }
        }

        AMapManager.isAutoGuide = isChecked;
    }

    /**
     * Makes the window full screen width with no decor padding and a transparent background. The y
     * offset is heightPixels/2 minus 170dp. For example, with a height of 1920 and density 3, the
     * offset is 960 - 510 = 450 px.
     */
    private void init(DisplayMetrics dm) {
        Window mWindow = getWindow();
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.width = dm.widthPixels;
        params.y = (int) (dm.heightPixels / 2 - 170 * dm.density);
        XLog.i("VoiceManager", "屏幕宽度：" + String.valueOf(dm.widthPixels));
        mWindow.setAttributes(params);
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Called right after the download dialog opens following a successful pay check.
     */
    public interface IDownload {
        void onDownload();
    }

}
