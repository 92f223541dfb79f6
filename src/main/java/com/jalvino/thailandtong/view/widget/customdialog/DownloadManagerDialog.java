/*
 * Holds the ids of one area and a SmdownloadManager made for the activity, and turns a download
 * tap into either a toast or a request to that manager.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Activity;
import android.app.Dialog;

import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.download.core.SmdownloadManager;
import com.zennovex.peng.R;

/**
 * Download of a scenic area's offline package from its spot list: SmdownloadManager fetches the
 * package details for the country and area and queues the first zip as soon as they arrive. An
 * area already unpacked is not queued again (as VoiceManagerDialog does): it says it is downloaded.
 */
public class DownloadManagerDialog extends Dialog {

    private Activity activity;
    private int countryId;
    private int parentId;
    private int buildingId;
    private ScenicDetailBean scenicDetailBean;
    private SmdownloadManager smdownloadManager;

    public DownloadManagerDialog(Activity activity, int countryId, int parentId, int buildingId, ScenicDetailBean scenicDetailBean) {
        super(activity);
        this.activity = activity;
        this.countryId = countryId;
        this.parentId = parentId;
        this.buildingId = buildingId;
        this.scenicDetailBean = scenicDetailBean;
        // Made at once for the activity, so onDownloadClick works without the dialog ever being
        // shown.
        smdownloadManager = new SmdownloadManager(activity);
    }

    public void onDownloadClick() {
        // FileUtil.checkFile is asked by parentId alone, while countryId only joins the request
        // below; when it answers true the method stops after the toast and nothing is requested.
        if (FileUtil.checkFile(parentId)) {
            ToastUtil.showLongToast(activity, R.string.downloaded);
            return;
        }
        // The toast comes first, so the user sees it even while getZipData is still running.
        ToastUtil.showLongToast(activity, R.string.add_in_download_queue);
        smdownloadManager.getZipData("download", countryId, parentId);
    }
}
