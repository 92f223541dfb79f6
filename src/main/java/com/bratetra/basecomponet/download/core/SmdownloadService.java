/*
 * Starts, pauses, resumes and cancels offline package downloads. Scenic packages and "cyrerix"
 * files run as DownloadTask instances on a fixed pool of three threads. "fm" files run one at a
 * time through the single static DownloadFileTask. The static maps link each id to its
 * DownloadTask, so every instance of this class sees the same tasks, even though each instance has
 * its own thread pool. A start first brings the ScenicZipDao row in line with the requested
 * package, by inserting it, replacing it on a version change or updating its status, and only then
 * creates and queues the task. Deletions and the non-Wi-Fi state are reported as DownloadEvent
 * posts on the default EventBus.
 */
package com.bratetra.basecomponet.download.core;

import android.content.Context;
import android.os.AsyncTask;

import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.download.DownloadEvent;
import com.bratetra.basecomponet.download.bean.ScenicZip;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.database.ScenicZipDao;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载控制器
 */
public class SmdownloadService {
    /**
     * Keyed by scenic id. An entry exists from the DAO callback that creates a task until pause,
     * pauseAll or cancel removes it, and resumeAll skips ids that are still present.
     */
    public static Map<Integer, DownloadTask> mDownloaderMap = new LinkedHashMap<>();
    /**
     * The key type is String, so downloadScenicZip looks up the scenic id as a String.
     */
    public static Map<String, DownloadTask> autoPauseDownloaderMap = new LinkedHashMap<>();

    /**
     * The same bookkeeping for "cyrerix" files, keyed by file id instead of scenic id.
     */
    public static Map<Integer, DownloadTask> ar_mDownloaderMap = new LinkedHashMap<>();
    public static Map<String, DownloadTask> ar_autoPauseDownloaderMap = new LinkedHashMap<>();
    /**
     * Sized from the configuration in the constructor and owned by this instance, unlike the
     * static maps.
     */
    private ExecutorService mExecutorService;   // 线程池
    // 对fm进行单独管理，防止多个下载同时进行
    public static DownloadFileTask downloadFileTask = null;
    private Context serviceContext;
    private int countryId, parentId;
    private String action;
    private IDelete iDelete;

    public void setiDelete(IDelete iDelete) {
        this.iDelete = iDelete;
    }

    /**
     * Reports only whether the auto-pause map has entries; mDownloaderMap is not consulted.
     */
    public boolean isDownloading() {
        if (autoPauseDownloaderMap.size() > 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Both counts are 3, so the check passes and the pool gets three threads. Raising the thread
     * count above the maximum would make the constructor throw.
     */
    public SmdownloadService() {
        DownloadConfiguration downloadConfiguration = new DownloadConfiguration();
        downloadConfiguration.setMaxThreadNum(3);
        downloadConfiguration.setThreadNum(3);
        if (downloadConfiguration.getThreadNum() > downloadConfiguration.getMaxThreadNum()) {
            throw new IllegalArgumentException("thread num must < max thread num");
        }
        mExecutorService = Executors.newFixedThreadPool(downloadConfiguration.getMaxThreadNum());
    }

    /**
     * Same field mapping as in SmdownloadManager: the download status becomes status and the
     * original file length becomes the zip size.
     */
    public ScenicZip SceniczipinfoToSceniczip(ScenicZipInfo scenicZipInfo) {
        ScenicZip scenicZip = new ScenicZip();
        scenicZip.setId(scenicZipInfo.getId());
        scenicZip.setScenicId(scenicZipInfo.getScenicId());
        scenicZip.setCountryId(scenicZipInfo.getCountryId());
        scenicZip.setCityId(scenicZipInfo.getCityId());
        scenicZip.setStatus(scenicZipInfo.getDownloadStatus());
        scenicZip.setScenicName(scenicZipInfo.getScenicName());
        scenicZip.setProgress(scenicZipInfo.getProgress());
        scenicZip.setCountryId(scenicZipInfo.getCountryId());
        scenicZip.setZipSize(scenicZipInfo.getOriginalFileLength());
        return scenicZip;
    }

    /**
     * 下载景点离线包
     */
    public void downloadScenicZip(final ScenicZipInfo scenicZipInfo) {
        // Set on the caller's object before any lookup, so a row inserted from it below is stored
        // with status 2.
        scenicZipInfo.setDownloadStatus(2);
        final int scenicId = scenicZipInfo.getScenicId();
        if (autoPauseDownloaderMap.containsKey(String.valueOf(scenicId))) {
            autoPauseDownloaderMap.remove(String.valueOf(scenicId));
        }
        // No task for this id yet, so the DAO row is reconciled first, and the task is built
        // inside the asynchronous callback.
        if (!mDownloaderMap.containsKey(scenicId)) {
            ScenicZipDao.getInstance().queryByFileId("scenic", scenicId, new ScenicZipDao.IGetScenicZipInfo() {
                @Override
                public void onSuccess(ScenicZipInfo entity) {
                    ScenicZipInfo taskInfo = entity;
                    if (entity == null) {
                        ScenicZipDao.getInstance().addPrivate(scenicZipInfo); // before the task can write its 5
                        taskInfo = scenicZipInfo;
                    } else {
                        XLog.i("ycc", "gagaooddd==444==" + scenicId);
                        // On a version mismatch the old row is replaced and its zip file and
                        // extraction folder are removed. The folder name is the file name without
                        // its last extension, e.g. "123.zip" becomes folder/scenic/123, and a name
                        // with no dot is used whole.
                        if (entity.getVersionId() != scenicZipInfo.getVersionId()) {//如果本地的版本号和传过来的版本号不一致，则删除本地数据以及旧版本数据，重新下载
                            ScenicZipDao.getInstance().delete("scenic", scenicId, null);
                            ScenicZipDao.getInstance().add(scenicZipInfo);
                            taskInfo = scenicZipInfo;
                            File file = new File(entity.getFolder() + "/" + entity.getFileName());
                            if (file.exists()) {
                                file.delete();
                            }
                            String fileName = entity.getFileName();
                            int dotIndex = fileName.lastIndexOf(".");
                            File scenicDir = new File(entity.getFolder() + "/scenic/" + (dotIndex >= 0 ? fileName.substring(0, dotIndex) : fileName));
                            if (scenicDir.exists())
                                scenicDir.delete();
                        } else {
                            XLog.i("ycc", "gwogldinig==111");
                            // Written here, before the task is queued, so it can't land after
                            // the task's own status 5.
                            ScenicZipDao.getInstance().updateStatusPrivate("scenic", scenicId, 2);
                        }

                    }
                    XLog.i("ycc", "gwotata==111==" + scenicId);
                    // When the versions match, the task is built from the stored row rather than
                    // the caller's object.
                    DownloadTask downloadTask = new DownloadTask(taskInfo);
                    mDownloaderMap.put(scenicId, downloadTask);
                    mExecutorService.execute(downloadTask);
                }
            });

        } else {       // 如果下载任务存在，继续下载
            // The task already exists: it is queued again only if it is not running, and a running
            // task is left alone.
            DownloadTask downloadTask = mDownloaderMap.get(scenicId);
            if (downloadTask != null && !downloadTask.isDownloading()) {
                XLog.i("ycc", "gwogldinig==222");
                ScenicZipDao.getInstance().updateStatusPrivate("scenic", scenicId, 2);    // 更新状态
                // The resume is queued on the executor.
                mExecutorService.execute(downloadTask);        // 如果下载任务存在，继续下载
            }

        }
    }

    /**
     * 功能简述: 下载AR包的文件
     */
    public void downloadARFile(final ScenicZipInfo scenicZipInfo) {
        scenicZipInfo.setDownloadStatus(2);
        // "cyrerix" files are keyed by file id, which is also the key of ar_mDownloaderMap.
        final int cyrerixId = scenicZipInfo.getFileId();
        if (!ar_mDownloaderMap.containsKey(cyrerixId)) {
            ScenicZipDao.getInstance().queryByFileId("cyrerix", cyrerixId, new ScenicZipDao.IGetScenicZipInfo() {
                @Override
                public void onSuccess(ScenicZipInfo entity) {
                    ScenicZipInfo taskInfo = entity;
                    if (entity == null) {
                        ScenicZipDao.getInstance().add(scenicZipInfo);
                        taskInfo = scenicZipInfo;
                    } else {
                        if (entity.getVersionId() != scenicZipInfo.getVersionId()) {//如果本地的版本号和传过来的版本号不一致，则删除本地数据以及旧版本数据，重新下载
                            ScenicZipDao.getInstance().delete("cyrerix", cyrerixId, null);
                            ScenicZipDao.getInstance().add(scenicZipInfo);
                            taskInfo = scenicZipInfo;
                        } else {
                            XLog.i("ycc", "gwogldinig==111");
                            // A stored row at status 5 with the same version creates no task; the
                            // scenic path above has no such check.
                            if (entity.getDownloadStatus() == 5) {//下载好了,就不继续下载了
                                return;
                            }
                            ScenicZipDao.getInstance().updateStatus("cyrerix", cyrerixId, 2, null);
                        }

                    }
                    // Built from the stored row when the versions match, otherwise from the
                    // caller's object.
                    DownloadTask downloadTask = new DownloadTask(taskInfo);
                    ar_mDownloaderMap.put(cyrerixId, downloadTask);
                    mExecutorService.execute(downloadTask);
                }
            });

        } else {             // 如果下载任务存在，继续下载
            // The same resume rule as for scenic tasks: a running task is not queued twice.
            DownloadTask downloadTask = ar_mDownloaderMap.get(cyrerixId);
            if (downloadTask != null && !downloadTask.isDownloading()) {

                XLog.i("ycc", "gwogldinig==222");
                ScenicZipDao.getInstance().updateStatus("cyrerix", cyrerixId, 2, null);    // 更新状态
                mExecutorService.execute(downloadTask);        // 如果下载任务存在，继续下载
            }

        }
    }


    /**
     * fm单独下载
     */
    public void setDownloadTask(int tag, final ScenicZipInfo scenicZipInfo) {
        XLog.i("ycc", "gaTuii==222");
        // Tag 2 starts the single FM task only if none is running. Tag 3 pauses and deletes it when
        // it is the paused file's, then asks the DAO to start the next "fm" entry. Tag 4 deletes it
        // and removes the audio file.
        if (tag == 2)      //  下载
        {
            if (downloadFileTask == null) {
                // The task gets the application context, the target folder and the URL. Tag values
                // other than 2, 3 and 4 do nothing.
                downloadFileTask = new DownloadFileTask(BaseComponetContext.getApplication().getApplicationContext(), scenicZipInfo.getFolder(), scenicZipInfo.getUrl());
                downloadFileTask.setScenicZipInfo(scenicZipInfo);
                downloadFileTask.execute();
            }
        } else if (tag == 3) { //暂停
            XLog.i("ycc", "gaTuii==444");
            // The running task is stopped only when its file id matches. startNextFileTask is
            // called either way.
            if (downloadFileTask != null && downloadFileTask.getScenicZipInfo().getFileId() == scenicZipInfo.getFileId()) {
                downloadFileTask.pause();
                downloadFileTask.delete();
                downloadFileTask = null;
            }
            ScenicZipDao.getInstance().startNextFileTask("fm", 2);
        } else if (tag == 4) {    // 删除
            XLog.i("ycc", "gaTuii==444");
            if (downloadFileTask != null) {
                downloadFileTask.delete();
            }
            downloadFileTask = null;
            // The audio path is built from the parent id, the file id and the URL, and that file
            // is deleted whether or not a task existed.
            FileUtil.delete(new File(FileUtil.getAudioPath(scenicZipInfo.getParentId(), scenicZipInfo.getFileId(), scenicZipInfo.getUrl())));


        }
    }

    /**
     * 暂停单项下载
     *
     * @param scenicId 景点ID
     */
    public void pause(int scenicId) {
        // A running task is paused and one that has not started yet is cancelled silently. The
        // entry is removed either way, so the next downloadScenicZip builds a fresh task from the
        // DAO row. An unknown id does nothing, and the DAO status is not changed here.
        XLog.i("ycc", "Gwoaogwlss==111==" + scenicId);
        if (mDownloaderMap.containsKey(scenicId)) {
            XLog.i("ycc", "Gwoaogwlss==222==" + scenicId);
            DownloadTask downloadTask = mDownloaderMap.get(scenicId);
            if (downloadTask != null) {
                XLog.i("ycc", "Gwoaogwlss==333==" + scenicId);
                if (downloadTask.isDownloading()) {
                    downloadTask.pause();
                } else {
                    downloadTask.cancelSilence();
                }
            }
            XLog.i("ycc", "Gwoaogwlss==444==" + scenicId);
            mDownloaderMap.remove(scenicId);
        }
    }

    /**
     * 暂停单项AR下载
     *
     * @param cyrerixId AR文件ID
     */
    public void pauseAR(int cyrerixId) {
        // Same as pause, applied to the "cyrerix" map.
        XLog.i("ycc", "Gwoaogwlss==111==" + cyrerixId);
        if (ar_mDownloaderMap.containsKey(cyrerixId)) {
            XLog.i("ycc", "Gwoaogwlss==222==" + cyrerixId);
            DownloadTask downloadTask = ar_mDownloaderMap.get(cyrerixId);
            if (downloadTask != null) {
                XLog.i("ycc", "Gwoaogwlss==333==" + cyrerixId);
                if (downloadTask.isDownloading()) {

                    downloadTask.pause();
                } else {
                    downloadTask.cancelSilence();
                }
            }
            XLog.i("ycc", "Gwoaogwlss==444==" + cyrerixId);
            ar_mDownloaderMap.remove(cyrerixId);
        }
    }


    /**
     * 取消下载（可批量）
     *
     * @param ids 景点ID列表
     */
    public void cancel(final List<Integer> ids) {
        // Runs on a background AsyncTask with its own cached pool. For each stored row it cancels
        // and unmaps the task, then deletes the zip and the folder/scenic/<scenicId> directory. It
        // deletes all the rows for the ids, and finally posts the delete event on the main thread.
        XLog.i("ycc", "Gasoogakwkks==" + ids.toString());
        (new AsyncTask<Integer, Void, List<ScenicZipInfo>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected List<ScenicZipInfo> doInBackground(Integer... params) {
                XLog.i("ycc", "Gasoogakwkks==222" + ids.toString());
                // Called directly inside doInBackground, so the lookup and the cancel loop run off
                // the main thread.
                List<ScenicZipInfo> scenicZipInfos = ScenicZipDao.getInstance().queryPrivate("scenic", ids);
                for (ScenicZipInfo scenicZipInfo : scenicZipInfos) {
                    int scenicId = scenicZipInfo.getScenicId();
                    if (mDownloaderMap.containsKey(scenicId)) {
                        DownloadTask downloadTask = mDownloaderMap.get(scenicId);
                        if (downloadTask != null) {
                            downloadTask.cancel();
                        } else {
                            downloadTask.cancelSilence();
                        }
                        mDownloaderMap.remove(scenicId);
                    }
                    if (scenicZipInfo != null) {
                        File zipFile = new File(scenicZipInfo.getFolder() + "/" + scenicZipInfo.getFileName());
                        File unZipDir = new File(scenicZipInfo.getFolder() + "/scenic/" + scenicZipInfo.getScenicId());
                        if (zipFile.exists())
                            FileUtil.delete(zipFile);       // 删除未解压的压缩文件夹
                        if (unZipDir.exists())
                            FileUtil.delete(unZipDir);       // 删除解压的文件夹
                    }
                }
                // The rows are removed only after their files, in one call for the whole id list.
                ScenicZipDao.getInstance().deletePrivate("scenic", ids);
                XLog.i("ycc", "Gasoogakwkks==333" + ids.toString());
                return scenicZipInfos;
            }

            @Override
            protected void onPostExecute(List<ScenicZipInfo> scenicZipInfos) {
                XLog.i("ycc", "Gasoogakwkks==444" + ids.toString());
                // Posts status 11 with file type "scenic" once the background work has returned.
                onDownloadDeleteSuccess("scenic");

            }
        }).executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 暂停所有的下载
     */
    public void pauseAll() {
        // Running tasks are paused and waiting ones cancelled, then the map is cleared so that
        // resumeAll can start them again.
        for (DownloadTask downloadTask : mDownloaderMap.values()) {
            if (downloadTask != null) {
                if (downloadTask.isDownloading()) {
                    downloadTask.pause();
                } else {
                    downloadTask.cancelSilence();
                }
            }
        }
        // The DAO rows keep their stored status, so resumeAll can later pick up every row not at
        // status 5.
        mDownloaderMap.clear();
    }


    /**
     * 继续所有下载
     */
    public void resumeAll() {
        // Each stored row that is not at status 5 and has no map entry goes through
        // downloadScenicZip again, which repeats the DAO version check. A null list does nothing.
        ScenicZipDao.getInstance().queryFile("scenic", new ScenicZipDao.IGetScenicZipInfos() {
            @Override
            public void onSuccess(List<ScenicZipInfo> entity) {
                if (entity == null)
                    return;
                XLog.i("ycc", "resumeaoaoao==all123999");
                for (ScenicZipInfo scenicZipInfo : entity) {
                    if (scenicZipInfo.getDownloadStatus() != 5 && !mDownloaderMap.containsKey(scenicZipInfo.getScenicId())) {
                        downloadScenicZip(scenicZipInfo);
                    }

                }
            }
        });
    }

    /**
     * 删除成功
     */
    public void onDownloadDeleteSuccess(String fileType) {
        // The event carries the file type given by the caller and status 11.
        DownloadEvent downloadEvent = new DownloadEvent();
        downloadEvent.setFileType(fileType);
        downloadEvent.setStatus(11);
        EventBus.getDefault().post(downloadEvent);
    }

    /**
     * 功能简述: 发送非Wifi状态的事件
     */
    public void onDownloadWifiFalse() {
        // Status 14 is posted with no file type set.
        DownloadEvent downloadEvent = new DownloadEvent();
        downloadEvent.setStatus(14);
        EventBus.getDefault().post(downloadEvent);
    }

    /**
     * Callback type stored by setiDelete.
     */
    public interface IDelete {
        void onSuccess();
    }
}
