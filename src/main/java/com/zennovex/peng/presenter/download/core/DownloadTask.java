/*
 * Downloads one scenic zip archive over HTTP and resumes from any partial file, then unzips it
 * into a per-scenic folder and deletes the archive. run drives the flow. executeDownload checks
 * network and storage, sets the resume point from the file on disk, sends a Range request and
 * hands the reply to transferData, which streams chunks into the file while updating the shared
 * ScenicZipInfo. Other threads steer it only through pause, cancel and cancelSilence, which set a
 * volatile command. Every stop reason reaches handleDownloadException as a DownloadException,
 * which sets mStatus, stores a numeric download status and fires the matching callback.
 */
package com.zennovex.peng.presenter.download.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.component.utils.data.StorageUtil;
import com.zennovex.peng.model.bean.db.ScenicZipInfo;
import com.zennovex.peng.model.dao.ScenicZipDao;
import com.zennovex.peng.presenter.download.zip.ZipUtil;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import net.lingala.zip4j.exception.ZipException;

public class DownloadTask  implements Runnable {

    /**
     * These values serve three uses: the state reached (mStatus), the request from another thread
     * (mCommend) and the DownloadException error codes that handleDownloadException switches on.
     */
    public static final int STATUS_SILENCE= 109;
    public static final int STATUS_STARTED = 101;
    public static final int STATUS_CONNECTING = 102;
    public static final int STATUS_CONNECTED = 103;
    public static final int STATUS_PROGRESS = 104;
    public static final int STATUS_COMPLETED = 105;
    public static final int STATUS_PAUSED = 106;
    public static final int STATUS_CANCELED = 107;
    public static final int STATUS_FAILED = 108;

    private volatile int mStatus;
    /**
     * 0 means no request. run reads it once at the start, and checkPausedOrCanceled reads it
     * before every buffer read.
     */
    private volatile int mCommend=0;
    private String mTag;
    private Context context;
    private long lastTime;
    private int retryCount = 0;
    public final ScenicZipInfo scenicZipInfo;
    private final ScenicZipDao scenicZipDao;
    private final OnDownloadListener mOnDownloadListener;


    public DownloadTask(Context context, ScenicZipInfo entity, ScenicZipDao scenicZipDao, OnDownloadListener listener) {
        this.context=context;
        scenicZipInfo = entity;
        this.scenicZipDao=scenicZipDao;
        mOnDownloadListener = listener;
        mTag = getTag();
        if (TextUtils.isEmpty(mTag)) {
            mTag = getClass().getSimpleName();
        }
    }

    public void cancel() {
        mCommend = STATUS_CANCELED;
    }

    public void pause() {
        mCommend = STATUS_PAUSED;
    }


    /**
     * Unlike pause and cancel, this request is read only at the start of run. A task already
     * transferring does not see it, and a silenced task fires no callback.
     */
    public void cancelSilence(){
        this.mCommend =STATUS_SILENCE;
    }

    public boolean isDownloading() {
        return mStatus == STATUS_PROGRESS;
    }

    public boolean isComplete() {
        return mStatus == STATUS_COMPLETED;
    }

    public boolean isPaused() {
        return mStatus == STATUS_PAUSED;
    }

    public boolean isCanceled() {
        return mStatus == STATUS_CANCELED;
    }

    public boolean isFailed() {
        return mStatus == STATUS_FAILED;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        try {
            // A task silenced before it starts leaves status, files and listener untouched.
            if(mCommend == STATUS_SILENCE){
                throw new DownloadException(STATUS_SILENCE, "Download canceled!");
            }
            mStatus = STATUS_PROGRESS;
            executeDownload();
            try {
                // Reached only when executeDownload returned normally, after the body was read to
                // its end. Extracts into folder/scenic/<scenicId> with a password formed from the
                // scenic id plus a fixed suffix.
                ZipUtil.unzip(scenicZipInfo.getFolder()+"/"+scenicZipInfo.getFileName(),scenicZipInfo.getFolder()+"/scenic/"+scenicZipInfo.getScenicId(),scenicZipInfo.getScenicId()+"<zip-password-suffix>",scenicZipInfo.getScenicId());
                synchronized (mOnDownloadListener) {
                    scenicZipInfo.setDownloadStatus(5);
                    mStatus = STATUS_COMPLETED;
                    scenicZipDao.updateStatus(scenicZipInfo.getScenicId(), scenicZipInfo.getDownloadStatus());
                    mOnDownloadListener.onDownloadCompleted(scenicZipInfo);
                }
            } catch (ZipException e) {
                // An unzip failure is reported here with handle code -1, outside
                // handleDownloadException.
                scenicZipInfo.setDownloadStatus(7);
                scenicZipInfo.setErrorMsg(e.getMessage());
                mOnDownloadListener.onDownloadFailed(-1,scenicZipInfo);
                e.printStackTrace();
            }finally {
                // The archive is deleted whether unzip succeeded or failed, so a bad archive is
                // downloaded again from byte 0. When the download stopped early, this block is
                // never reached and the partial file stays for resuming.
                File file = new File(scenicZipInfo.getFolder()+"/"+scenicZipInfo.getFileName());
                if(file.exists()){
                    file.delete();
                }
            }

        } catch (DownloadException e) {
            handleDownloadException(e);
        }
    }

    /**
     * Pause stores status 3 and cancel status 4. Failure stores status 7 with the exception's
     * message and passes its handle code on. A silent stop only logs, and any other code throws
     * IllegalArgumentException on the download thread.
     */
    private void handleDownloadException(DownloadException e) {
        switch (e.getErrorCode()) {
            case STATUS_PAUSED:
                synchronized (mOnDownloadListener) {
                    mStatus = STATUS_PAUSED;
                    scenicZipInfo.setDownloadStatus(3);
                    XLog.i("qrt", "edptaks89a=111=" + new Gson().toJson(scenicZipInfo));
                    mOnDownloadListener.onDownloadPaused(scenicZipInfo);
                }
                break;
            case STATUS_CANCELED:
                synchronized (mOnDownloadListener) {
                    mStatus = STATUS_CANCELED;
                    scenicZipInfo.setDownloadStatus(4);
                    mOnDownloadListener.onDownloadCanceled(scenicZipInfo);
                }
                break;
            case STATUS_SILENCE:
                XLog.i("robin","静默终止");
                break;
            case STATUS_FAILED:
                synchronized (mOnDownloadListener) {
                    mStatus = STATUS_FAILED;
                    scenicZipInfo.setDownloadStatus(7);
                    scenicZipInfo.setErrorMsg(e.getErrorMessage());
                    mOnDownloadListener.onDownloadFailed(e.getHandleCode(),scenicZipInfo);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown state");
        }
    }

    /**
     * execute download task
     */
    private void executeDownload() throws DownloadException {
        String urlString = scenicZipInfo.getUrl();
        String filename = scenicZipInfo.getFileName();
        // Both pre-checks end as a pause rather than a failure, so the task can resume later.
        // Codes 2 and 1 tell them apart.
        if(!NetUtils.isConnected(context)){
          throw new DownloadException(STATUS_PAUSED,2);
        }
        if(StorageUtil.getSDCardAllSize()<1024*1024*300){//少于300M 就认为存储空间不够，暂停
            throw new DownloadException(STATUS_PAUSED,1);
        }
        File file = new File(scenicZipInfo.getFolder()+"/"+filename);
        // The resume point is taken from the disk and overrides any stored length. For example, a
        // 1,000,000-byte partial file makes the request start at byte 1,000,000.
        if (file.exists()) {
            scenicZipInfo.setLoadedFileLength(file.length());
        } else {
            scenicZipInfo.setLoadedFileLength(0);
        }

        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            throw new DownloadException(STATUS_FAILED, 4);
        }
        Log.i("qrt", "DownLL--" + url);
        HttpURLConnection httpConnection = null;
        try {
            // Failures here become FAILED exceptions: code 5 for an unexpected response code, 6
            // for a ProtocolException and 3 for other I/O errors.
            httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.setConnectTimeout(10000);
            httpConnection.setReadTimeout(10000);
            httpConnection.setRequestMethod("GET");
            Map<String, String> headers = getHttpHeaders(scenicZipInfo);
            setHttpHeader(headers, httpConnection);
            int responseCode = httpConnection.getResponseCode();
            // By default only 206 Partial Content is accepted, even for a fresh download from byte
            // 0. Subclasses can change this through getResponseCode.
            if (responseCode != getResponseCode()) {
                throw new DownloadException(STATUS_FAILED, 5);
            }
            transferData(httpConnection);
        } catch (ProtocolException e) {
            XLog.i("robin","协议异常");
            throw new DownloadException(STATUS_FAILED, 6);
        } catch (IOException e) {
            XLog.i("robin","IO异常");
            throw new DownloadException(STATUS_FAILED, 3);
        } finally {
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        }
    }

    private void setHttpHeader(Map<String, String> headers, URLConnection connection) {
        if (headers != null) {
            for (String key : headers.keySet()) {
                Log.i("qrt", "HHead--key--" + key + ",  value--" + headers.get(key));
                connection.setRequestProperty(key, headers.get(key));
            }
        }
    }

    /**
     * Opens the server stream and the local file positioned at the resume point, and copies
     * between them. Both are closed on every exit, and close errors are only printed.
     */
    private void transferData(HttpURLConnection httpConnection) throws DownloadException {
        InputStream inputStream = null;
        RandomAccessFile raf = null;
        try {
            try {
                inputStream = httpConnection.getInputStream();
            } catch (IOException e) {
                throw new DownloadException(STATUS_FAILED, 3);
            }

            try {
                raf = getFile(new File(scenicZipInfo.getFolder()), scenicZipInfo.getFileName(), scenicZipInfo.getLoadedFileLength());
            } catch (IOException e) {
                throw new DownloadException(STATUS_FAILED, 3);
            }

            transferData(inputStream, raf);

        } finally {
            try {
                close(inputStream);
                close(raf);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void transferData(InputStream inputStream, RandomAccessFile raf) throws DownloadException {
        byte[] buffer = new byte[BUFFER_SIZE];

        for (; ; ) {
            // Pause and cancel act here, between chunks, so a request waits at most for one read
            // to return or time out.
            checkPausedOrCanceled();
            int len = 0;
            try {
                len = inputStream.read(buffer);
            } catch (IOException e) {
                throw new DownloadException(STATUS_FAILED, 3);
            }
            if (len == -1) {
                break;
            }
            try {
                raf.write(buffer, 0, len);
                synchronized (mOnDownloadListener) {
                    // Example: 2,500,000 of 10,000,000 bytes gives progress 25.0. A total of 0
                    // keeps progress at 0 instead of dividing by it.
                    scenicZipInfo.setLoadedFileLength(scenicZipInfo.getLoadedFileLength() + len);
                    scenicZipInfo.setProgress(scenicZipInfo.getOriginalFileLength() == 0 ? 0 : 100f * scenicZipInfo.getLoadedFileLength() / scenicZipInfo.getOriginalFileLength());
                    // The first chunk only starts the clock, so the first progress callback comes
                    // after more than a second and later ones about once per second. lastTime
                    // persists across runs of the same instance.
                    if (lastTime == 0) {
                        lastTime = System.currentTimeMillis();
                    }
                    if (System.currentTimeMillis() - lastTime > 1000) {
                        mOnDownloadListener.onDownloadProgress(scenicZipInfo);
                        lastTime = System.currentTimeMillis();
                    }
                }

            } catch (IOException e) {
                XLog.i("robin","io异常");
                throw new DownloadException(STATUS_FAILED, 3);
            }

            // Checked after every chunk. Losing the network mid-transfer is a failure with code 2,
            // unlike the pause raised when it is missing before the request.
            boolean connected= NetUtils.isConnected(context);
            if(!connected){
                XLog.i("robin","断网了");
                throw new DownloadException(STATUS_FAILED, 2);
            }

        }
    }
    /**
     * Cancel saves progress, deletes the DB record and removes the partial file before throwing.
     * Pause only saves progress, and the next run resumes from the file length.
     */
    private void checkPausedOrCanceled() throws DownloadException {
        if (mCommend == STATUS_CANCELED) {
            deleteDB(scenicZipInfo);
            File file = new File(scenicZipInfo.getFolder()+"/"+scenicZipInfo.getFileName());
            if(file.exists()){
                file.delete();
            }
            throw new DownloadException(STATUS_CANCELED, "Download canceled!");
        } else if (mCommend == STATUS_PAUSED) {
            updateDB(scenicZipInfo);
            throw new DownloadException(STATUS_PAUSED, "Download paused!");
        }
    }


    protected void insertIntoDB(ScenicZipInfo taskEntity) {
        scenicZipDao.add(taskEntity);
    }
    protected int getResponseCode() {
        return HttpURLConnection.HTTP_PARTIAL;
    }

    protected void updateDB(ScenicZipInfo taskEntity) {
        scenicZipDao.updateProgress(taskEntity.getScenicId(), taskEntity);
    }

    protected void deleteDB(ScenicZipInfo taskEntity) {
        scenicZipDao.updateProgress(taskEntity.getScenicId(), taskEntity);
        scenicZipDao.delete(taskEntity.getScenicId());
    }

    /**
     * Example: 1,000 of 5,000 bytes loaded sends "bytes=1000-5000", and a fresh download sends
     * "bytes=0-5000".
     */
    protected Map<String, String> getHttpHeaders(ScenicZipInfo taskEntity) {
        Map<String, String> headers = new HashMap<>();
        long startPos = taskEntity.getLoadedFileLength();
        long endPos = taskEntity.getOriginalFileLength();
        headers.put("Range", "bytes=" + startPos + "-" + endPos);
        return headers;
    }

    /**
     * Mode rwd writes file content synchronously to the device. Seeking to length places new bytes
     * after the existing partial data.
     */
    protected RandomAccessFile getFile(File path, String fileName, long length) throws IOException {
        File file = new File(path, fileName);
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rwd");
        randomAccessFile.seek(length);
        return randomAccessFile;
    }

    protected String getTag() {
        return getClass().getSimpleName();
    }

    /**
     * thread safe close
     */
    public void close(Closeable closeable) throws IOException {
        if (closeable != null) {
            synchronized (DownloadTask.class) {
                closeable.close();
            }
        }
    }

    private static final int BUFFER_SIZE = 8192 * 4;

    /**
     * Called on the download thread. Every call except the unzip-failure report is made while
     * holding the listener object as a lock.
     */
    interface OnDownloadListener {
        void onDownloadPaused(ScenicZipInfo taskEntity);

        void onDownloadProgress(ScenicZipInfo taskEntity);

        void onDownloadCompleted(ScenicZipInfo taskEntity);

        void onDownloadCanceled(ScenicZipInfo taskEntity);

        void onDownloadFailed(int handleCode, ScenicZipInfo taskEntity);
    }
}
