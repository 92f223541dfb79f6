/*
 * Singleton that tracks one DownloadTask per scenic id; init must run first, because it sets the
 * context, the ScenicZipDao and a fixed thread pool sized by the configured maximum thread count.
 * download records the ScenicZipInfo row (adding it, replacing it on a version change, or
 * resetting its status to 2), then runs the task on the executor; pause and cancel stop tasks and
 * drop them from the map, and cancel also deletes rows and files. As each task's listener, it
 * turns every callback into a DownloadEvent posted on the default EventBus, with status 2 for
 * progress, 3 paused, 4 canceled, 5 finished, 7 failed and 11 deleted. Failed tasks move into
 * autoPauseDownloaderMap, which isDownloading reports on.
 */
package com.zennovex.peng.presenter.download.core;

import android.app.Activity;
import android.content.Context;

import com.bratetra.basecomponet.common.eventbean.DownloadEvent;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.component.utils.data.FileUtil;
import com.zennovex.peng.model.bean.db.ScenicZipInfo;
import com.zennovex.peng.model.dao.ScenicZipDao;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager implements DownloadTask.OnDownloadListener {

    private ScenicZipDao scenicZipDao;

    private ExecutorService mExecutorService;

    private DownloadConfiguration mConfig;

    public static final String TAG = DownloadManager.class.getSimpleName();

    /**
     * Active tasks keyed by Integer scenic id; entries leave on pause, cancel, completion and
     * failure, and a removed id gets a fresh task on its next download.
     */
    private Map<Integer, DownloadTask> mDownloaderMap = new LinkedHashMap<>();

    /**
     * Keyed by the scenic id as a String, unlike mDownloaderMap; it holds tasks moved out on
     * failure until download is called again for that id.
     */
    private Map<String, DownloadTask> autoPauseDownloaderMap = new LinkedHashMap<>();

    private Context context;

    private static DownloadManager sDownloadManager;

    public void setiDelete(IDelete iDelete) {
        this.iDelete = iDelete;
    }

    private IDelete iDelete;

    public interface IDelete{

        void onSuccess();

    }

    /**
     * The instance is created lazily on the first call; the constructor is private, so this is the
     * only way to get it.
     */
    public static DownloadManager getInstance() {
        if (sDownloadManager == null) {
            synchronized (DownloadManager.class) {
                sDownloadManager = new DownloadManager();
            }
        }
        return sDownloadManager;
    }

    public boolean isDownloading(){
            return autoPauseDownloaderMap.size()>0;
    }

    private DownloadManager() {
    }

    public void init(Activity activity) {
        init(activity, new DownloadConfiguration());
    }

    /**
     * Precondition: the thread count must not exceed the maximum thread count, so for example 3
     * with a maximum of 2 throws; the pool itself is sized by the maximum.
     */
    public void init(Context context,final DownloadConfiguration config) {
        this.context = context;
        if (config.getThreadNum() > config.getMaxThreadNum()) {
            throw new IllegalArgumentException("thread num must < max thread num");
        }
        mConfig = config;
        scenicZipDao = new ScenicZipDao(context);
        mExecutorService = Executors.newFixedThreadPool(mConfig.getMaxThreadNum());
    }

    public void download(ScenicZipInfo fileInfo) {
        // 2: waiting
        fileInfo.setDownloadStatus(2);
        int scenicId = fileInfo.getScenicId();
        // A new download request for an id drops any failed task recorded for it, so isDownloading
        // stops counting that id.
        if (autoPauseDownloaderMap.containsKey(String.valueOf(scenicId))) {
            autoPauseDownloaderMap.remove(String.valueOf(scenicId));
        }
        if (!mDownloaderMap.containsKey(scenicId)) {
            XLog.i("ycc","gagaooddd==222=="+scenicId);
            ScenicZipInfo scenicZipinfo = scenicZipDao.queryByScenicId(scenicId);
            if(scenicZipinfo==null){
                XLog.i("ycc","gagaooddd==333=="+scenicId);
                scenicZipDao.add(fileInfo);
            }else {
                XLog.i("ycc","gagaooddd==444=="+scenicId);
                // A different version id replaces the row and removes the old zip and its
                // extracted folder; for example, file "a.zip" in folder F deletes F/a.zip and
                // F/scenic/a.
                if(scenicZipinfo.getVersionId()!=fileInfo.getVersionId()){
                    //旧的要替换掉
                    scenicZipDao.delete(scenicId);
                    scenicZipDao.add(fileInfo);
                    File temp_zip_file = new File(fileInfo.getFolder()+"/"+fileInfo.getFileName());
                    File scenic_file = new File(fileInfo.getFolder()+"/scenic/"+fileInfo.getFileName().substring(0,fileInfo.getFileName().lastIndexOf(".")));
                    if(temp_zip_file.exists()){
                        temp_zip_file.delete();
                    }
                    if(scenic_file.exists()){
                        scenic_file.delete();
                    }
                }else {
                    // With the same version the row is kept and only its status is reset to 2.
                    scenicZipDao.updateStatus(scenicId,2);
                }
            }
            // The task gets this manager as its listener, so its progress, pause, cancel,
            // completion and failure come back to the callbacks below.
            DownloadTask downloader = new DownloadTask(context,fileInfo,scenicZipDao,this);
            mDownloaderMap.put(scenicId, downloader);
            mExecutorService.execute(downloader);
        } else {
            DownloadTask downloader = mDownloaderMap.get(scenicId);
            // An existing idle task is restarted through the executor.
            if (downloader != null && !downloader.isDownloading()) {
                scenicZipDao.updateStatus(scenicId,2);
                mExecutorService.execute(downloader);
            }
        }
    }

    public void pause(int scenicId) {
        // A running task is paused; an idle one is cancelled silently and its row deleted; in both
        // cases the map entry is removed.
        if (mDownloaderMap.containsKey(scenicId)) {
            DownloadTask downloader = mDownloaderMap.get(scenicId);
            if (downloader != null) {
                if (downloader.isDownloading()) {
                    downloader.pause();
                } else {
                    downloader.cancelSilence();
                    scenicZipDao.delete(scenicId);
                }
            }
            mDownloaderMap.remove(scenicId);
        }
    }

    public void cancel(List<Object> scenicIds) {
        for(Object o : scenicIds) {
            // Parsing through ""+o accepts both Integer and numeric String elements; for example,
            // "3" becomes 3.
            int scenicId = Integer.parseInt(""+o);
            // The row is read before it is deleted, so its folder and file name are still
            // available for removing files.
            ScenicZipInfo zipInfo = scenicZipDao.queryByScenicId(scenicId);
            if (mDownloaderMap.containsKey(scenicId)) {
                DownloadTask downloader = mDownloaderMap.get(scenicId);
                if (downloader != null) {
                    downloader.cancel();
                } else {
                    downloader.cancelSilence();
                }
                mDownloaderMap.remove(scenicId);
            }
            scenicZipDao.delete(scenicId);
            if(zipInfo!=null) {
                File zipFile = new File(zipInfo.getFolder() + "/" + zipInfo.getFileName());
                // Here the extracted folder is named by scenic id, under F/scenic/<id>.
                File scenicFile = new File(zipInfo.getFolder() + "/scenic" + "/" + zipInfo.getScenicId());
                if (zipFile.exists()) {
                    FileUtil.delete(zipFile);
                }
                if (scenicFile.exists()) {
                    FileUtil.delete(scenicFile);
                }
            }
        }
        // One status-11 event follows the whole loop, even for an empty list.
        onDownloadDeleteSuccess();
    }

    public void pauseAll() {
        // Only running tasks are paused; every entry stays in the map.
        for (DownloadTask downloader : mDownloaderMap.values()) {
            if (downloader != null && downloader.isDownloading()) {
                downloader.pause();
            }
        }
    }

    public void resumeAll() {
        // Every stored row not yet finished is passed back through download, which resets its
        // status to 2 and schedules a task.
        List<ScenicZipInfo> scenics = scenicZipDao.query();
        if(scenics!=null) {
            XLog.i("ycc", "resumeaoaoao==all123999");
            for (ScenicZipInfo s : scenics) {
                // 5: finished
                if(s.getDownloadStatus()!= 5) {
                    String scenicId = String.valueOf(s.getScenicId());
                    if (!mDownloaderMap.containsKey(scenicId)) {
                        download(s);
                    }
                }
            }
        }
    }

    /**
     * The deletion event carries only status 11, with no id.
     */
    public void onDownloadDeleteSuccess(){
        DownloadEvent downloadEvent = new DownloadEvent();
        downloadEvent.setStatus(11);
        EventBus.getDefault().post(downloadEvent);
    }

    @Override
    public void onDownloadProgress(ScenicZipInfo downloadingFile) {
        XLog.i("ycc", "edddtypua=progress");
        DownloadEvent downloadEvent = new DownloadEvent();
        downloadEvent.setScenicName(downloadingFile.getScenicName());
        downloadEvent.setId(downloadingFile.getScenicId());
        downloadEvent.setUrl(downloadingFile.getUrl());
        downloadEvent.setPid(downloadingFile.getCityId());
        downloadEvent.setCid(downloadingFile.getCountryId());
        downloadEvent.setLoadedFileLenght(downloadingFile.getLoadedFileLength());
        // Multiplying by 100L does the arithmetic in long before dividing; for example, 5,000,000
        // of 20,000,000 bytes gives 25.
        int progress = (int) (downloadingFile.getLoadedFileLength() * 100L / downloadingFile.getOriginalFileLength());
        downloadEvent.setProgress(progress);
        downloadEvent.setStatus(2);
        EventBus.getDefault().post(downloadEvent);
    }

    @Override
    public void onDownloadCompleted(ScenicZipInfo downloadedFile) {
        XLog.i("ycc", "edddtypua=complete");

        int scenicId = downloadedFile.getScenicId();
        // Removing the finished task lets a later download for the id create a new task.
        if (mDownloaderMap.containsKey(scenicId)) {
            mDownloaderMap.remove(scenicId);
        }
        DownloadEvent downloadEvent = new DownloadEvent();
        downloadEvent.setScenicName(downloadedFile.getScenicName());
        downloadEvent.setId(downloadedFile.getScenicId());
        downloadEvent.setUrl(downloadedFile.getUrl());
        downloadEvent.setPid(downloadedFile.getCityId());
        downloadEvent.setCid(downloadedFile.getCountryId());
        downloadEvent.setProgress(100);
        downloadEvent.setLoadedFileLenght(downloadedFile.getLoadedFileLength());
        downloadEvent.setStatus(5);
        EventBus.getDefault().post(downloadEvent);
    }

    @Override
    public void onDownloadPaused(ScenicZipInfo downloadedFile) {
        XLog.i("ycc", "edddtypua=pause");
        // The pause event carries only the id, the progress and status 3.
        DownloadEvent downloadEvent = new DownloadEvent();
        downloadEvent.setId(downloadedFile.getScenicId());
        int progress = (int) (downloadedFile.getLoadedFileLength() * 100L / downloadedFile.getOriginalFileLength());
        downloadEvent.setProgress(progress);
        downloadEvent.setStatus(3);
        EventBus.getDefault().post(downloadEvent);
    }

    @Override
    public void onDownloadCanceled(ScenicZipInfo canceledFile) {
        XLog.i("ycc", "edddtypua=cancel");
        XLog.i("henry","下载取消");
        // The cancel event carries identity fields and status 4, with no progress or length.
        DownloadEvent downloadEvent = new DownloadEvent();
        downloadEvent.setScenicName(canceledFile.getScenicName());
        downloadEvent.setId(canceledFile.getScenicId());
        downloadEvent.setUrl(canceledFile.getUrl());
        downloadEvent.setCid(canceledFile.getCountryId());
        downloadEvent.setPid(canceledFile.getCityId());
        downloadEvent.setStatus(4);
        EventBus.getDefault().post(downloadEvent);
    }

    @Override
    public void onDownloadFailed(int failCode,ScenicZipInfo downloadFile) {
        XLog.i("ycc", "edddtypua=fail");
        int scenicId = downloadFile.getScenicId();
        if (mDownloaderMap.containsKey(scenicId)) {
            // Map.remove returns the removed task, so it leaves the active map and enters the
            // auto-pause map under its String id in one step.
            autoPauseDownloaderMap.put(String.valueOf(scenicId), mDownloaderMap.remove(scenicId));
        }
        DownloadEvent downloadEvent = new DownloadEvent();
        downloadEvent.setScenicName(downloadFile.getScenicName());
        downloadEvent.setId(downloadFile.getScenicId());
        downloadEvent.setUrl(downloadFile.getUrl());
        downloadEvent.setPid(downloadFile.getCityId());
        downloadEvent.setCid(downloadFile.getCountryId());
        downloadEvent.setLoadedFileLenght(downloadFile.getLoadedFileLength());
        // With an unknown total size the progress stays 0; the failure is posted all the same.
        if (downloadFile.getOriginalFileLength() != 0) {
            int progress = (int) (downloadFile.getLoadedFileLength() * 100L / downloadFile.getOriginalFileLength());
            downloadEvent.setProgress(progress);
        }
        // Status 7 marks the failure; the fail code goes as the error code string.
        downloadEvent.setStatus(7);
        downloadEvent.setErrorCode(""+failCode);
        downloadEvent.setErrorMsg(downloadFile.getErrorMsg());
        EventBus.getDefault().post(downloadEvent);
    }

}
