/*
 * Row view for one downloadable scenic zip, shown in normal mode or, when check is true, in
 * selection mode with a checkbox. setPosition and setSize should be called before initData.
 * initData then reads the saved record from ScenicZipDao to fill the progress bar, status label
 * and hint. While attached to a window, the row handles DownloadEvent for its own scenic id only.
 * A click either toggles membership in the shared MineDownloadManager.selected_scenic map, opens
 * the detail screen when the file already exists, or flips the shown status and asks
 * DownloadZipManager to toggle the download.
 */
package com.zennovex.peng.view.widget.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bratetra.basecomponet.common.eventbean.DownloadEvent;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.base.SizeUtil;
import com.zennovex.peng.component.utils.data.FileUtil;
import com.zennovex.peng.model.bean.db.ScenicZipInfo;
import com.zennovex.peng.model.bean.response.ScenicZip;
import com.zennovex.peng.model.dao.ScenicZipDao;
import com.zennovex.peng.presenter.download.MineDownloadManager;
import com.zennovex.peng.presenter.user.DownloadZipManager;
import com.zennovex.peng.view.activity.scenic.scenicdetails.ScenicDetailActivity;

import de.greenrobot.event.EventBus;

public class MyDownloadItem extends LinearLayout implements View.OnClickListener {
    private TextView tv_scenicname;
    private TextView tipText;
    private ProgressBar progressBar;
    /**
     * Holds one of the status codes listed above setTipText; it is 0 until initData or a click
     * sets it.
     */
    private int downloadStatus;
    private int downloadProcess;
    private ScenicZip scenicZip;
    private Activity activity;
    private TextView tv_download_status;
    private CheckBox cb_select;
    private int position;
    private int size;
    private ScenicZipDao scenicZipDao;
    private DownloadZipManager downloadZipManager;
    private LinearLayout ll_wrap;
    private View v_bottom_line;
    private IItemCheck iItemCheck;
    /**
     * Fixed at construction; true selects the checkbox selection mode.
     */
    private boolean check;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setiItemCheck(IItemCheck iItemCheck) {
        this.iItemCheck = iItemCheck;
    }

    public void initData(final ScenicZip scenicZip) {
        this.scenicZip = scenicZip;
        // Only the last row shows the bottom line. For example, position 4 with size 5 gives 4 + 1
        // == 5.
        v_bottom_line.setVisibility(View.GONE);
        XLog.i("ycc", "gagagawwww==" + position + "###" + this.size);
        if (position + 1 == size) {
            v_bottom_line.setVisibility(View.VISIBLE);
        }
        cb_select.setVisibility(View.GONE);
        tv_scenicname.setText(scenicZip.getScenicName() + " (" + SizeUtil.BtoM(scenicZip.getZipSize()) + "M)");
        // The checkbox is cleared first, then checked only if this scenic id is in the shared
        // selection map.
        if (check == true) {
            cb_select.setVisibility(View.VISIBLE);
            cb_select.setChecked(false);
            if (MineDownloadManager.selected_scenic.containsKey(scenicZip.getScenicId())) {
                cb_select.setChecked(true);
            }
        }
        ScenicZipInfo scenicZipInfo = scenicZipDao.queryByScenicId(scenicZip.getScenicId());
        // With no saved record the row shows the not-downloaded state.
        downloadStatus = 4;
        if (scenicZipInfo == null) {
            // ProgressBar clamps -1 to its minimum, so the bar shows empty.
            progressBar.setProgress(-1);
            setDownloadBtn();
            setTipText();
        } else {
            downloadStatus = scenicZipInfo.getDownloadStatus();
            // Multiplying by 100L before dividing keeps the percentage exact in long arithmetic.
            // For example, 3,000,000 of 12,000,000 gives 25. A zero original length throws
            // ArithmeticException.
            downloadProcess = (int) (scenicZipInfo.getLoadedFileLength() * 100L / scenicZipInfo.getOriginalFileLength());
            // A finished record always shows 100 regardless of the stored lengths.
            if (downloadStatus == 5) {
                downloadProcess = 100;
            }
            progressBar.setProgress(downloadProcess);
            setDownloadBtn();
            setTipText();
        }
    }

    // status: 2 downloading, 3 paused, 4 not downloaded, 5 finished
    private void setTipText() {
        // Selection mode drops the "click to" part of each hint; codes outside 2 to 5 leave the
        // hint as it was.
        if (downloadStatus == 5) {
            tipText.setVisibility(View.GONE);
        } else if (downloadStatus == 4) {
            if (check == true) {
                tipText.setVisibility(View.GONE);
            } else {
                tipText.setVisibility(View.VISIBLE);
                tipText.setText("点击下载");
            }
        } else if (downloadStatus == 2) {
            tipText.setVisibility(View.VISIBLE);
            if (check == true) {
                tipText.setText("下载中");
            } else {
                tipText.setText("下载中, 点击暂停");
            }
        } else if (downloadStatus == 3) {
            tipText.setVisibility(View.VISIBLE);
            if (check == true) {
                tipText.setText("已暂停");
            } else {
                tipText.setText("已暂停, 点击下载");
            }
        }
    }

    private void setDownloadBtn() {
        // Checking status 2 with progress 0 before the final else shows the waiting text. Any
        // other code, including ones outside 2 to 5, falls through to a percentage.
        if (downloadStatus == 5) {
            tv_download_status.setText("已下载");
        } else if (downloadStatus == 3) {
            tv_download_status.setText(downloadProcess + "%");
        } else if (downloadStatus == 4) {
            tv_download_status.setText("未下载");
        } else if (downloadStatus == 2 && downloadProcess == 0) {
            tv_download_status.setText("等待下载");
        } else {
            tv_download_status.setText(downloadProcess + "%");
        }
    }

    public MyDownloadItem(Activity context, boolean check) {
        super(context);
        this.check = check;
        activity = context;
        scenicZipDao = new ScenicZipDao(activity);
        // Registered for download events only while attached to a window; see onAttachedToWindow.
        downloadZipManager = new DownloadZipManager(activity);
        // initView must run before initData, which relies on the child views it finds.
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * EventBus delivers this handler on the main thread by its method name. scenicZip must already
     * be set by initData, since it is read here.
     */
    public void onEventMainThread(DownloadEvent downloadEvent) {
        if (downloadEvent.getId() != scenicZip.getScenicId()) {
            return;
        }
        // Codes 10009 and 7 only show a toast and leave the stored status and progress unchanged.
        if (downloadEvent.getStatus() == 10009) {
            ToastUtil.showLongToast(activity, downloadEvent.getScenicName() + "-服务器繁忙，请稍后再试，或进景区详情直接在线使用。");
        } else if (downloadEvent.getStatus() == 7) {
            ToastUtil.showLongToast(activity, downloadEvent.getScenicName() + "-下载异常-" + downloadEvent.getErrorCode());
        } else {
            // Any other code is stored, but only 2, 3 and 5 refresh the views; paused keeps the
            // bar at its last drawn value.
            downloadStatus = downloadEvent.getStatus();
            downloadProcess = downloadEvent.getProgress();
            if (downloadEvent.getStatus() == 2) {
                progressBar.setProgress(downloadEvent.getProgress());
                setDownloadBtn();
                setTipText();
            } else if (downloadEvent.getStatus() == 3) {
                XLog.i("ycc", "gaowkllll==" + downloadEvent.getStatus() + "###" + downloadEvent.getProgress());
                setDownloadBtn();
                setTipText();
            } else if (downloadEvent.getStatus() == 5) {
                progressBar.setProgress(100);
                setDownloadBtn();
                setTipText();
            }
        }
    }

    /**
     * Acts on the map shared by every row. Adding an existing id or removing a missing one does
     * nothing, and any other action string is ignored.
     */
    public static void setSelectScenic(String action, ScenicZip scenicZip) {
        if (action.equals("add")) {
            if (!MineDownloadManager.selected_scenic.containsKey(scenicZip.getScenicId())) {
                MineDownloadManager.selected_scenic.put(scenicZip.getScenicId(), scenicZip);
            }
        } else if (action.equals("remove")) {
            if (MineDownloadManager.selected_scenic.containsKey(scenicZip.getScenicId())) {
                MineDownloadManager.selected_scenic.remove(Integer.valueOf(scenicZip.getScenicId()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // In selection mode a click only flips the checkbox and map entry, then calls iItemCheck,
        // which must already be set.
        if (check == true) {
            if (cb_select.isChecked()) {
                cb_select.setChecked(false);
                setSelectScenic("remove", scenicZip);
            } else {
                setSelectScenic("add", scenicZip);
                cb_select.setChecked(true);
            }
            iItemCheck.onChange();
            return;
        }
        // If the zip is already on disk, the click opens the detail screen instead of touching the
        // download.
        if (FileUtil.checkFile(scenicZip.getScenicId())) {
            ScenicDetailActivity.open(activity, scenicZip.getScenicId(), 0, false);
        } else {
            // Updates the display before the request: 4 becomes 2 with progress 0 and shows the
            // waiting text, 2 becomes 3, and any other status becomes 2. The real state arrives
            // later through DownloadEvent.
            if (downloadStatus == 4) {
                downloadStatus = 2;
                downloadProcess = 0;
            } else if (downloadStatus == 2) {
                downloadStatus = 3;
            } else {
                downloadStatus = 2;
            }
            setDownloadBtn();
            setTipText();
            downloadZipManager.download("toggle", scenicZip);
        }
    }

    private void initView() {
        // Inflates into this layout; the whole ll_wrap area, not just the checkbox, receives
        // clicks.
        LayoutInflater.from(getContext()).inflate(R.layout.activity_my_download_item, this, true);
        ll_wrap = (LinearLayout) findViewById(R.id.ll_wrap);
        v_bottom_line = findViewById(R.id.v_bottom_line);
        ll_wrap.setOnClickListener(this);
        tv_scenicname = (TextView) findViewById(R.id.tv_scenic_name);
        tv_download_status = (TextView) findViewById(R.id.tv_download_status);
        tipText = (TextView) findViewById(R.id.tv_tips);
        progressBar = (ProgressBar) findViewById(R.id.pb_donwload);
        cb_select = (CheckBox) findViewById(R.id.cb_select);
    }

    public interface IItemCheck {
        void onChange();
    }
}
