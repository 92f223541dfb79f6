/*
 * Shows one audio row in a list where the user picks items to download, and keeps its status label
 * in step with download progress. setData binds the row to an index in a shared list of audio
 * beans and uses the bean's download status to decide whether the row shows a checkbox or a status
 * label. Tapping the row area toggles the checkbox and reports the new state, with that bean, to
 * the CheckListener, but only while the checkbox is visible. The constructor registers the view
 * with the default EventBus, so onEventMainThread receives each DownloadEvent and updates the row
 * when the event's file id matches the bound bean's audio id.
 */
package com.bratetra.fmmodule.view.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.common.utils.data.DataUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.download.DownloadEvent;
import com.bratetra.fmmodule.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FmAudioDownloadItem extends LinearLayout {

    private TextView tv_title;
    private TextView tv_process;
    private TextView tv_download_status;
    private TextView tv_audio_size;
    /**
     * Starts empty and is replaced by the caller's list in setData; position indexes into it, so
     * setData must run before a click or an event reaches this row.
     */
    private List<FmAudioItemBean> fmAudioItemBeens = new ArrayList<>();
    private int position;
    private CheckListener checkListener;
    private RelativeLayout rl_other;
    private CheckBox cb_select;
    private Activity activity;

    public FmAudioDownloadItem(Activity context) {
        super(context);
        activity = context;
        // Registration makes EventBus deliver each DownloadEvent to onEventMainThread on the main
        // thread, following the library's method naming convention.
        EventBus.getDefault().register(this);
        initView();
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public interface CheckListener {
    void onCheck(boolean isChecked, FmAudioItemBean fmAudioItemBean);
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_fm_audio_download, this, true);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_process = (TextView) findViewById(R.id.tv_process);
        tv_audio_size = (TextView) findViewById(R.id.tv_audio_size);
        tv_download_status = (TextView) findViewById(R.id.tv_download_status);
        rl_other = (RelativeLayout) findViewById(R.id.ll_other);
        rl_other.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A hidden checkbox means the row already shows the downloaded or downloading
                // label, so taps do nothing; otherwise checkListener must already be set.
                if (cb_select.getVisibility() == View.VISIBLE) {
                    cb_select.setChecked(!cb_select.isChecked());
                    XLog.i("ycc", "gwochcangeaaaa==000");
                    checkListener.onCheck(cb_select.isChecked(), fmAudioItemBeens.get(position));
                }
            }
        });
        cb_select = (CheckBox) findViewById(R.id.cb_select);
    }

    /**
     * Status 5 shows the finished label and statuses 2 or 3 show the running label; any other
     * status shows the checkbox and clears the label.
     */
    public void setData(int position, final List<FmAudioItemBean> fmAudioItemBeens, boolean isSelect) {
        this.position = position;
        this.fmAudioItemBeens = fmAudioItemBeens;
        tv_title.setText(fmAudioItemBeens.get(position).getTitle());
        tv_audio_size.setText(DataUtil.bToMb(this.fmAudioItemBeens.get(position).getAudio_size(), " M"));
        cb_select.setChecked(isSelect);
        String status = "";
        XLog.i("ycc", "gasadds==222==" + fmAudioItemBeens.get(position).getDownloadStatus());
        if (fmAudioItemBeens.get(position).getDownloadStatus() == 5) {
            status = "已下载";
        }
        if (fmAudioItemBeens.get(position).getDownloadStatus() == 2 || fmAudioItemBeens.get(position).getDownloadStatus() == 3) {
            status = "下载中";
        }
        // An empty label means the status matched none of 5, 2 or 3; for example, status 0 leaves
        // the label empty and the checkbox visible.
        if (!status.equals("")) {
            cb_select.setVisibility(GONE);
            tv_download_status.setVisibility(VISIBLE);
            tv_download_status.setText(status);
        } else {
            cb_select.setVisibility(VISIBLE);
            tv_download_status.setText(status);
        }


    }

    public void onEventMainThread(DownloadEvent event) {
        float progress = event.getProgress();
        // Status 7 is reported only as a long toast naming the item and its error code; the row's
        // label and progress stay unchanged.
        if(event.getStatus()== 7){
            ToastUtil.showLongToast(activity,event.getScenicName()+"-下载异常-"+event.getErrorCode());
        }else{
            String downloadStatus = "";
            XLog.i("ycc", "gaowogecthaaa==111==" + event.getFileType() + "###" + event.getFileId() + "###" + event.getStatus());
            String fileType = event.getFileType();
            // Events for other file types or other audio ids are ignored, so every registered row
            // can receive every event and only the matching row changes.
            if (fileType.equals("fm") && event.getFileId() == fmAudioItemBeens.get(position).getAudio_id()) {
                // Once the row shows the downloaded label, later events leave both the progress
                // and the label as they are.
                if (!tv_download_status.getText().equals("已下载")) {
                    tv_process.setText(progress + "%");

                    XLog.i("ycc", "gaowogecthaaa==222==" + event.getFileType() + "###" + event.getFileId() + "###" + event.getStatus());
                    // Any status other than 5 shows the downloading label, so status 3 or 4 reads
                    // the same as status 2.
                    if (event.getStatus() == 5) {
                        downloadStatus = "已下载";
                    } else {
                        downloadStatus = "下载中";
                    }
                    tv_download_status.setText(downloadStatus);
                }
            }
        }

    }

}
