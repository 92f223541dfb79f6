/*
 * Listens for DownloadTask callbacks and posts each one as a DownloadEvent on the default
 * EventBus, filling in the id, URL, location ids, loaded bytes and progress where the callback has
 * them. Running downloads report progress as a percentage rounded to one decimal. Paused and
 * failed ones report a truncated whole percentage. The failure callback also moves the downloader
 * entry in SmdownloadService's static maps, keyed by the URL's hashCode as a string.
 */
package com.bratetra.basecomponet.download;

import com.google.gson.Gson;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.core.DownloadTask;
import com.bratetra.basecomponet.download.core.SmdownloadService;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Turns download callbacks into DownloadEvent posts on EventBus. Status codes are 2 progress, 3
 * paused, 4 canceled, 5 completed, 7 failed (with the handle code as its error code) and 20
 * deleted.
 */
public class EventMsg  implements DownloadTask.OnDownloadListener {

    @Override
    public void onDownloadProgress(ScenicZipInfo info) {
        if (info.getFileType().equals("fm")) {
            XLog.i("ycc", "edddtypua=ing8989");
            DownloadEvent downloadEvent = new DownloadEvent();
            downloadEvent.setScenicName(info.getScenicName());
            downloadEvent.setId(info.getScenicId());
            downloadEvent.setUrl(info.getUrl());
            downloadEvent.setPid(info.getCityId());
            downloadEvent.setCid(info.getCountryId());
            downloadEvent.setFileId(info.getFileId());
            downloadEvent.setFileType(info.getFileType());
            downloadEvent.setLoadedFileLenght(info.getLoadedFileLength());
            // US symbols keep '.' as the decimal separator, so Float.parseFloat reads the result
            // back whatever the device locale; e.g. 42.37 formats as "42.4".
            downloadEvent.setProgress(Float.parseFloat(new DecimalFormat(".0", new DecimalFormatSymbols(Locale.US)).format(info.getProgress())));
            downloadEvent.setStatus(2);
            EventBus.getDefault().post(downloadEvent);
            return;

        }
        XLog.i("ycc", "edddteevva=ing8989");
        DownloadEvent downloadEvent = new DownloadEvent();
        // AR ("cyrerix") events are identified by fileId and all others by scenicId; the same rule
        // is repeated in later callbacks.
        downloadEvent.setScenicName(info.getScenicName());if (info.getFileType() != null && info.getFileType().equals("cyrerix")) {downloadEvent.setId(info.getFileId());} else {downloadEvent.setId(info.getScenicId());}
        downloadEvent.setUrl(info.getUrl());
        downloadEvent.setPid(info.getCityId());
        downloadEvent.setCid(info.getCountryId());
        downloadEvent.setFileId(info.getFileId());
        downloadEvent.setFileType(info.getFileType());
        downloadEvent.setLoadedFileLenght(info.getLoadedFileLength());

        DecimalFormat format = new DecimalFormat(".0", new DecimalFormatSymbols(Locale.US));
        // A zero total would make the division below meaningless, so no progress event is posted
        // for such items.
        if (info.getOriginalFileLength() == 0) {
            return;
        }
        // e.g. 512 of 2048 bytes gives 25.0, and 1 of 3 bytes gives 33.333…, which is posted as
        // 33.3.
        float pt = info.getLoadedFileLength() * 100f / info.getOriginalFileLength();

        XLog.i("ycc", "geap89sg==" + pt);
        String progress = format.format(pt);
        // The catch keeps a parse failure from stopping the post, which then goes out with the
        // progress unset.
        try {
            downloadEvent.setProgress(Float.parseFloat(progress));
        } catch (Exception e) {
            e.printStackTrace();
        }
        downloadEvent.setStatus(2);
        EventBus.getDefault().post(downloadEvent);
        XLog.i("ycc", "geapoossg==" + new Gson().toJson(downloadEvent));
    }

    @Override
    public void onDownloadCompleted(ScenicZipInfo info) {
        XLog.e("unZipComplete----", "gwogedd==ccc==" + new Gson().toJson(info));
        XLog.i("ycc", "gwogedd==fff==");
        DownloadEvent downloadEvent = new DownloadEvent();
        downloadEvent.setScenicName(info.getScenicName());if (info.getFileType() != null && info.getFileType().equals("cyrerix")) {downloadEvent.setId(info.getFileId());} else {downloadEvent.setId(info.getScenicId());}
        downloadEvent.setUrl(info.getUrl());
        downloadEvent.setFileId(info.getFileId());
        downloadEvent.setFileType(info.getFileType());
        downloadEvent.setPid(info.getCityId());
        downloadEvent.setCid(info.getCountryId());
        // Completion always reports 100, whatever the loaded byte count.
        downloadEvent.setProgress(100f);
        downloadEvent.setLoadedFileLenght(info.getLoadedFileLength());
        downloadEvent.setStatus(5);
        EventBus.getDefault().post(downloadEvent);
    }

    @Override
    public void onDownloadPaused(ScenicZipInfo info) {
        XLog.i("ycc", "edddtypua=pause");
        DownloadEvent downloadEvent = new DownloadEvent();
        if (info.getFileType() != null && info.getFileType().equals("cyrerix")) {downloadEvent.setId(info.getFileId());} else {downloadEvent.setId(info.getScenicId());}
        // A paused item with an unknown total posts nothing.
        if (info.getOriginalFileLength() == 0) {
            return;
        }
        // The percentage is truncated, e.g. 999 of 1000 bytes gives 99.
        downloadEvent.setProgress((int) (info.getLoadedFileLength() * 100 / info.getOriginalFileLength()));
        downloadEvent.setStatus(3);
        EventBus.getDefault().post(downloadEvent);
    }

    @Override
    public void onDownloadDelete(String fileType) {
        XLog.i("ycc", "edddtypua=pause");
        DownloadEvent downloadEvent = new DownloadEvent();
        downloadEvent.setFileType(fileType);
        downloadEvent.setStatus(20);
        EventBus.getDefault().post(downloadEvent);
    }

    @Override
    public void onDownloadCanceled(ScenicZipInfo info) {
        XLog.i("ycc", "edddtypua=cancel");
        XLog.i("henry", "下载取消");
        DownloadEvent downloadEvent = new DownloadEvent();
        downloadEvent.setScenicName(info.getScenicName());if (info.getFileType() != null && info.getFileType().equals("cyrerix")) {downloadEvent.setId(info.getFileId());} else {downloadEvent.setId(info.getScenicId());}
        downloadEvent.setUrl(info.getUrl());
        downloadEvent.setCid(info.getCountryId());
        downloadEvent.setPid(info.getCityId());
        downloadEvent.setStatus(4);
        EventBus.getDefault().post(downloadEvent);
    }

    @Override
    public void onDownloadFailed(int whichError, ScenicZipInfo info) {
        XLog.i("ycc", "edddtypua=fail");
        // The key is the URL's hashCode as a decimal string, the same form used as the key in
        // SmdownloadService's downloader maps.
        int ZipDataId = info.getUrl().hashCode();
        String downloadId = String.valueOf(ZipDataId);
        if (downloadId == null || downloadId.equals("")) {
            return;
        }
        // The downloader is moved, not dropped: it is removed from mDownloaderMap and stored under
        // the same key in autoPauseDownloaderMap.
        if (SmdownloadService.mDownloaderMap.containsKey(downloadId)) {
            SmdownloadService.autoPauseDownloaderMap.put(downloadId, SmdownloadService.mDownloaderMap.remove(downloadId));
        }
        DownloadEvent downloadEvent = new DownloadEvent();
        downloadEvent.setScenicName(info.getScenicName());if (info.getFileType() != null && info.getFileType().equals("cyrerix")) {downloadEvent.setId(info.getFileId());} else {downloadEvent.setId(info.getScenicId());}
        downloadEvent.setUrl(info.getUrl());
        downloadEvent.setPid(info.getCityId());
        downloadEvent.setCid(info.getCountryId());
        downloadEvent.setLoadedFileLenght(info.getLoadedFileLength());
        // With an unknown total size the progress stays 0; the failure is posted all the same.
        if (info.getOriginalFileLength() != 0) {
            downloadEvent.setProgress((int) (info.getLoadedFileLength() * 100 / info.getOriginalFileLength()));
        }

        downloadEvent.setStatus(7);
        // The listener's error kind is sent as a string error code, along with the item's own
        // error message.
        downloadEvent.setErrorCode(whichError + "");
        downloadEvent.setErrorMsg(info.getErrorMsg());
        downloadEvent.setFileType(info.getFileType());
        EventBus.getDefault().post(downloadEvent);
    }
}
