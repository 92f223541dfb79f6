/*
 * Runs a Downloader inside an AsyncTask to fetch one file to a given path. The downloader's byte
 * counts go from the background thread to percent progress on the main thread, which is saved to
 * ScenicZipDao under "fm" and passed on to an EventMsg. onPostExecute records status 5 on success
 * or 7 on failure, then marks the listen or album as downloaded or lets SmdownloadService move on
 * to its next queued file. setScenicZipInfo must be called before execute(), because the failure
 * path in doInBackground and every later step use scenicZipInfo.
 */
package com.bratetra.basecomponet.download.core;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.opensource.downloader.DownloadListener;
import com.opensource.downloader.Downloader;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.download.EventMsg;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.database.FmAlbumDao;
import com.bratetra.basecomponet.download.database.FmListenDao;
import com.bratetra.basecomponet.download.database.ScenicZipDao;

import java.io.File;

public class DownloadFileTask extends AsyncTask<String, Integer, String> {

    /**
     * Created once in the constructor and returned by getMmDownloader, so callers can reach the
     * same instance this task drives.
     */
    private Downloader mmDownloader = null;
    private Context mContext;

    private ScenicZipInfo scenicZipInfo;

    /**
     * This task creates its own EventMsg, which receives the progress, completed and failed
     * events.
     */
    private EventMsg onDownloadListener;

    public Downloader getMmDownloader() {
        return mmDownloader;
    }

    public ScenicZipInfo getScenicZipInfo() {
        return scenicZipInfo;
    }

    public void setScenicZipInfo(ScenicZipInfo scenicZipInfo) {
        this.scenicZipInfo = scenicZipInfo;
    }

    /**
     * Building the task starts nothing; execute() runs doInBackground, which ignores its String
     * parameters.
     */
    public DownloadFileTask(Context context, String filePath, String url) {
        mContext = context;
        mmDownloader = new Downloader(mContext, url, new File(filePath), null, 1,true);
        onDownloadListener = new EventMsg();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    //在后台执行，类似于thread中的run方法，后台耗时任务要执行的方法，是在子线程中执行的
    @Override
    protected String doInBackground(String... params) {
        DownloadListener listener = new DownloadListener() {
            @Override
            public void onDownloadSize(int currentSize, int totalSize) {
                // publishProgress can be called from any thread; AsyncTask hands (currentSize,
                // totalSize) to onProgressUpdate on the main thread.
                DownloadFileTask.this.publishProgress(currentSize, totalSize);
            }
        };
        try {
            mmDownloader.download(listener);
        } catch (Exception e) {  //自定义方法可能抛出异常
            e.printStackTrace();
            // A null result is the failure signal; onPostExecute reports it with this message.
            scenicZipInfo.setErrorMsg(e.getMessage());
            return null;
        }
        // Only whether the result is null matters; onPostExecute treats any non-null string as
        // success.
        return "下载成功";
    }

    //在doInBackground中任务的进度发布时，在主线程中执行的方法，可以在任务执行的过程中通过主线程更新UI
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Divides values[0] by values[1], matching publishProgress(currentSize, totalSize) as
        // current over total, so 50 of 200 bytes yields 25.
        float percent = (float) values[0] / (float) values[1] * 100;

        // With a total size of 0 the float division gives NaN or Infinity rather than throwing,
        // and that value is what gets stored.
        XLog.i("ycc","gapr66ece=="+percent+"#"+scenicZipInfo.getFileType()+"#"+scenicZipInfo.getFileId()+"#"+scenicZipInfo.getParentId());

        XLog.i("ycc","gwotttyyy==111=="+percent);

        if(scenicZipInfo != null&&onDownloadListener!=null){
            scenicZipInfo.setProgress(percent);

            XLog.i("ycc","Gwogqogwx==111=="+percent);

            // Every update writes the percent to the database under "fm" by file id, so the last
            // value survives if the task stops early.
            ScenicZipDao.getInstance().updateFileProgress("fm",scenicZipInfo.getFileId(),percent);

            XLog.i("ycc","Gwogqogwx==222==");

            XLog.i("ycc","gwotttyyy==222");
            onDownloadListener.onDownloadProgress(scenicZipInfo);
        }

    }

    /**
     * 暂停下载
     */
    public void pause(){
        if(mmDownloader!=null){
            mmDownloader.stop();
            DownloadFileTask.this.cancel(true);
        }
    }

    /**
     * 停止下载
     */
    public void delete(){
        if(mmDownloader!=null){
            mmDownloader.stop();
            DownloadFileTask.this.cancel(true);
        }
    }

    //doInBackground执行完毕后，则之后调用这个方法，在主线程中执行，任务执行的结果作为参数传递到此方法中，直接更新UI
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        XLog.i("ycc","gwogedd==aaa==");

        XLog.i("ycc","gwotttyyy==333");

        // 下载失败: saved as failed (7) as DownloadTask does, the listeners told, and the slot freed
        // for the next file, which is looked up once the 7 is written so this one isn't taken again.
        if(result ==null&&onDownloadListener!=null){
            scenicZipInfo.setDownloadStatus(7);
            if (SmdownloadService.downloadFileTask==this){
                SmdownloadService.downloadFileTask =null;
            }
            ScenicZipDao.getInstance().updateStatus("fm",scenicZipInfo.getFileId(),scenicZipInfo.getDownloadStatus(), new ScenicZipDao.IUpdateFileStatus() {
                @Override
                public void onSuccess() {
                    ScenicZipDao.getInstance().startNextFileTask("fm",2);
                }
            });
            onDownloadListener.onDownloadFailed(0, scenicZipInfo);
        }

        // On success, status 5 is saved. Once the update reports success, the listen id (when
        // non-empty) or else the parent album is marked as downloaded.
        if(result !=null&&onDownloadListener!=null){
            XLog.i("ycc","gwogedd==bbb==");
            Log.i("SUCCESS","styaad=="+scenicZipInfo.getParentId()+"#"+scenicZipInfo.getFileId());
            scenicZipInfo.setDownloadStatus(5);



            XLog.i("ycc","gwogldinig==666");
            ScenicZipDao.getInstance().updateStatus("fm",scenicZipInfo.getFileId(),scenicZipInfo.getDownloadStatus(), new ScenicZipDao.IUpdateFileStatus() {
                @Override
                public void onSuccess() {
                    if(scenicZipInfo.getListenId() !=null&&!scenicZipInfo.getListenId().equals("")){
                        FmListenDao.getInstance().updateDownloadedInfo(scenicZipInfo.getListenId());
                    }else {
                        FmAlbumDao.getInstance().updateDownloadedInfo(scenicZipInfo.getParentId());
                    }
                }
            });
            // For "fm" files, whatever task SmdownloadService holds is stopped and cleared, and
            // the next file is requested right away, without waiting for the status update's
            // callback as the failure path does.
            if(scenicZipInfo.getFileType().equals("fm")){
                XLog.i("ycc","gwogedd==ddd==dfa");
                if (SmdownloadService.downloadFileTask!=null){
                    SmdownloadService.downloadFileTask.pause();
                    SmdownloadService.downloadFileTask.delete();
                    SmdownloadService.downloadFileTask =null;
                }
                ScenicZipDao.getInstance().startNextFileTask("fm",2);

            }else {
                XLog.i("ycc","gwogedd==eee==");
                //map值中移除改音频剧集
                SmdownloadService.mDownloaderMap.remove(Integer.valueOf(scenicZipInfo.getFileId()));
            }

            XLog.i("ycc","gwotttyyy==444");
            // The completed event fires after the database and queue steps above have been
            // started.
            onDownloadListener.onDownloadCompleted(scenicZipInfo);
        }

    }
}
