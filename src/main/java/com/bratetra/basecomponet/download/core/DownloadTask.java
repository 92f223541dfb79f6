/*
 * Downloads one scenic zip, or a "cyrerix" file, over HTTP on a worker thread. A Range header
 * starting at the partial file's current length lets the download resume, and the bytes are
 * written through a RandomAccessFile at that offset. Scenic zips are then unzipped into
 * scenic/<scenicId> and the zip is deleted. Other threads steer the task only through the volatile
 * mCommend, which the transfer loop reads before each read; the outcome is kept in mStatus for the
 * is* queries. Pause, cancel, silent cancel and failure travel as DownloadException to
 * handleDownloadException, which sets the status and calls EventMsg; "fm" files return at once.
 */
package com.bratetra.basecomponet.download.core;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.MemorySpaceUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.download.EventMsg;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.database.ScenicZipDao;
import com.bratetra.basecomponet.download.zip.ZipUtil;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import net.lingala.zip4j.exception.ZipException;

/**
 * This is a base class for creating download request.
 * 下载压缩包
 */
public class DownloadTask implements Runnable {

    private String mTag;
    /**
     * Stays 0 until the first chunk is written. After that it marks the last progress write, which
     * throttles database and callback updates to about one per second. The field lives as long as
     * the instance, across resumed runs.
     */
    private long lastTime;

    /**
     * volatile so that a command set by another thread is seen by the download loop; 0 means no
     * command.
     */
    private volatile int mCommend = 0;
    /**
     * volatile because the is* queries may read it from other threads while run() writes it.
     */
    private volatile int mStatus;
    private int retryCount = 0;

    /**
     * The progress fields of this object are changed under the mOnDownloadListener lock by the
     * transfer loop.
     */
    public final ScenicZipInfo scenicZipInfo;
    private EventMsg mOnDownloadListener;
    /**
     * The paused, canceled, failed and silence codes are also used as DownloadException error
     * codes, which handleDownloadException switches on.
     */
    public static final int STATUS_STARTED = 101; //开始下载
    public static final int STATUS_CONNECTING = 102;   //连接网络
    public static final int STATUS_CONNECTED = 103;  //已连接
    public static final int STATUS_PROGRESS = 104;   //下载进行中
    public static final int STATUS_COMPLETED = 105;  //下载结束
    public static final int STATUS_PAUSED = 106; //暂停下载
    public static final int STATUS_CANCELED = 107; //取消下载
    public static final int STATUS_FAILED = 108; //下载失败
    public static final int STATUS_SILENCE = 109;//静默取消

    public DownloadTask(ScenicZipInfo scenicZipInfo) {
        this.scenicZipInfo = scenicZipInfo;
        this.mTag = getTag();
        if (TextUtils.isEmpty(mTag)) {
            this.mTag = getClass().getSimpleName();
        }
        mOnDownloadListener = new EventMsg();
    }

    /**
     * Only records the request. The transfer loop acts on it at its next checkPausedOrCanceled,
     * which removes the database row and the partial file for non-cyrerix downloads.
     */
    public void cancel() {
        mCommend = STATUS_CANCELED;
    }

    public void pause() {
        mCommend = STATUS_PAUSED;
    }

    /**
     * Checked only at the very start of run(); a task already past that check keeps downloading.
     */
    public void cancelSilence() {
        mCommend = STATUS_SILENCE;
    }

    /**
     * Becomes true as soon as run() begins and stays true when run() returns early for "fm" or
     * "cyrerix" files.
     */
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
        //将当前进程设置为后台线程
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        try {
            // Code 109 equals STATUS_SILENCE, so the handler only logs it: no callback fires and
            // mStatus is not changed.
            if (mCommend == STATUS_SILENCE) {
                //结束下载
                throw new DownloadException(109, "Download canceled!");
            }
            // Set before the null and type checks, so a null info or an "fm" file leaves the
            // status as in progress.
            mStatus = STATUS_PROGRESS;
            if (scenicZipInfo==null){
                return;
            }
            if(scenicZipInfo.getFileType() !=null&&scenicZipInfo.getFileType().equals("fm")){  //表示准备要下载音频
                return;
            }
            //开始下载
            executeDownload();
            // cyrerix files are used as downloaded and are not unzipped; status stays in progress
            // and no completion callback fires.
            if (scenicZipInfo.getFileType() !=null&&scenicZipInfo.getFileType().equals("cyrerix")){  //表示Kudan下载
                return;
            }
            //开始解压缩
            try {
                // Unzips folder/fileName into folder/scenic/<scenicId>. The password is the scenic
                // id followed by a fixed suffix.
                ZipUtil.unzip(scenicZipInfo.getFolder() + "/" + scenicZipInfo.getFileName(),
                        scenicZipInfo.getFolder() + "/" + "scenic" + "/" + scenicZipInfo.getScenicId(),
                        scenicZipInfo.getScenicId() + "12qw!@QW",scenicZipInfo.getScenicId());
                // Uses the same lock as the transfer loop's progress updates, so the final status
                // and callback don't interleave with a progress write.
                synchronized (mOnDownloadListener) {
                    scenicZipInfo.setDownloadStatus(5);
                    mStatus = STATUS_COMPLETED;

                    ScenicZipDao.getInstance().updateStatus("scenic", scenicZipInfo.getScenicId(),5, null);
                    mOnDownloadListener.onDownloadCompleted(scenicZipInfo);
                }
            } catch (ZipException e) {
                scenicZipInfo.setDownloadStatus(7);
                scenicZipInfo.setErrorMsg(e.getMessage());
                mOnDownloadListener.onDownloadFailed(-1, scenicZipInfo);
                e.printStackTrace();
            }finally {
                //删除压缩文件
                File deleteZipFile = new File(scenicZipInfo.getFolder()  +"/"+ scenicZipInfo.getFileName());
                // The finally block deletes the zip whether unzipping worked or not, so a failed
                // unzip means downloading the whole file again.
                if (deleteZipFile.exists()) deleteZipFile.delete();
                XLog.e("delete_zip_file","delete_zip_file");
            }
        } catch (DownloadException e) {
            // This also catches the pause, cancel and failure exceptions thrown from
            // executeDownload and transferData.
            handleDownloadException(e);
        }
    }

    /**
     * Maps each code to a stored download status: paused to 3, canceled to 4, failed to 7; silence
     * changes nothing. The default branch throws, and every exception created in this class uses
     * one of the four handled codes.
     */
    private void handleDownloadException(DownloadException e) {
        switch (e.getErrorCode()) {
            case STATUS_PAUSED:
                synchronized (mOnDownloadListener) {
                    mStatus = STATUS_PAUSED;
                    scenicZipInfo.setDownloadStatus(3);
                    XLog.i("ycc","edptaks89a=111="+new Gson().toJson(scenicZipInfo));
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
                XLog.i("henry", "静默终止");
                break;
            case STATUS_FAILED:
                synchronized (mOnDownloadListener) {
                    mStatus = STATUS_FAILED;
                    scenicZipInfo.setDownloadStatus(7);
                    scenicZipInfo.setErrorMsg(e.getErrorMessage());
                    mOnDownloadListener.onDownloadFailed(e.getHandleCode(), scenicZipInfo);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown state");
        }
    }

    private void executeDownload() throws DownloadException {
        String fileName = scenicZipInfo.getFileName();

        // Being offline before connecting counts as a pause, not a failure, so the download can
        // resume later.
        if (!NetUtils.isConnected()) {
            throw new DownloadException(STATUS_PAUSED, 2);
        }

        // 300 * 1024 * 1024 is 314,572,800 bytes, which still fits in an int. A smaller total card
        // size also pauses the download.
        if (MemorySpaceUtil.getSDCardAllSize() < 300 * 1024 * 1024) {
            //SD卡 可使用路径小于  300M
            throw new DownloadException(STATUS_PAUSED, 1);
        }

        File file = new File(scenicZipInfo.getFolder() + "/" + fileName);

        // The resume offset is the length of the existing file: a 5,242,880-byte partial file
        // makes the Range header and the write position both start at 5242880.
        if (file.exists()) {
            scenicZipInfo.setLoadedFileLength(file.length());
        } else {
            scenicZipInfo.setLoadedFileLength(0);
        }

        URL url;
        try {
            url = new URL(scenicZipInfo.getUrl());
        } catch (MalformedURLException e) {
            throw new DownloadException(STATUS_FAILED, 4);
        }
        Log.i("ycc","DownLL--"+url);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(Constants.HTTP.CONNECT_TIME_OUT);
            connection.setReadTimeout(Constants.HTTP.READ_TIME_OUT);
            connection.setRequestMethod(Constants.HTTP.GET);
            setHttpHeader(getHttpHeaders(scenicZipInfo), connection);
            int responseCode = connection.getResponseCode();
            Log.i("ycc","DownLL--111=="+responseCode);
            // Only 206 Partial Content is accepted, even for a fresh start at offset 0. A server
            // that answers 200 with the full body is treated as failed with code 5.
            if (responseCode != getResponseCode()) {
                throw new DownloadException(STATUS_FAILED, 5);
            }
            transferData(connection);
        } catch (DownloadException e) {
            // 暂停、取消等状态原样抛出
            throw e;
        } catch (ProtocolException e) {
            XLog.i("henry", "协议异常");
            throw new DownloadException(STATUS_FAILED, 6);
        } catch (IOException e) {
            XLog.i("henry", "IO异常");
            throw new DownloadException(STATUS_FAILED, 3);
        } catch (Exception e) {
            // Any other exception, such as a runtime error, becomes a failure with code 0.
            throw new DownloadException(STATUS_FAILED, 0);
        } finally {
            // Runs on every exit path, including pause and cancel, so no connection stays open.
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * A null map adds no headers; each entry becomes one request property.
     */
    private void setHttpHeader(Map<String, String> headers, URLConnection connection) {
        if (headers != null) {
            for (String key : headers.keySet()) {
                Log.i("ycc","HHead--key--"+key+",  value--"+headers.get(key));
                connection.setRequestProperty(key, headers.get(key));
            }
        }
    }

    /**
     * Opens the response stream and the target file at the resume offset. An IOException from
     * either becomes a failure with code 3. Both are closed in finally, where close errors are
     * only printed.
     */
    private void transferData(HttpURLConnection connection) throws DownloadException {
        Closeable inputStream = null;
        Closeable outputStream = null;
        try {
            Log.i("ycc","DownLL--222==");
            try {
                inputStream = connection.getInputStream();
            } catch (IOException e) {
                throw new DownloadException(STATUS_FAILED, 3);
            }
            Log.i("ycc","DownLL--333==");
            try {
                File file = new File(scenicZipInfo.getFolder());
                outputStream = getFile(file, scenicZipInfo.getFileName(), scenicZipInfo.getLoadedFileLength());
            } catch (IOException e) {
                throw new DownloadException(STATUS_FAILED, 3);
            }
            // The casts hold because getFile returns a RandomAccessFile and the connection yields
            // an InputStream.
            transferData((InputStream) inputStream, (RandomAccessFile) outputStream);
        } finally {
            try {
                close(inputStream);
                close(outputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void transferData(InputStream in, RandomAccessFile out) throws DownloadException {
        // 32 KB, which is 32,768 bytes per read.
        byte[] buffer = new byte[1024 * 32];
        int len = 0;
        while (true) {
            checkPausedOrCanceled();
            try {
                len = in.read(buffer);
            } catch (IOException e) {
                throw new DownloadException(STATUS_FAILED, 3);
            }
            if (len == -1) break;
            try {
                out.write(buffer, 0, len);
                synchronized (mOnDownloadListener) {
                    // The percent is loaded over original times 100, rounded half-up to one
                    // decimal: 1,234,567 of 10,000,000 bytes gives 12.34567, stored as 12.3. When
                    // the original length is 0, the percent stays 0.
                    scenicZipInfo.setLoadedFileLength(scenicZipInfo.getLoadedFileLength() + len);
                    float percent = 0;
                    if(scenicZipInfo.getOriginalFileLength() !=0){
                        percent = 100f*scenicZipInfo.getLoadedFileLength()/scenicZipInfo.getOriginalFileLength();
                    }
                    float rawPercent = percent;
                    BigDecimal d = new BigDecimal(percent);
                    d = d.setScale(1, BigDecimal.ROUND_HALF_UP);
                    percent = d.floatValue();

                    scenicZipInfo.setProgress(percent);
                    XLog.e("downloadPercent--", rawPercent+"#"+percent);
                    if (lastTime == 0) lastTime = System.currentTimeMillis();
                    // Writes to the database and fires a callback only when more than 1000 ms have
                    // passed since the last write, so each chunk in between only updates the
                    // in-memory object.
                    if (System.currentTimeMillis() - lastTime > 1000) {
                        if(scenicZipInfo.getFileType() !=null&&scenicZipInfo.getFileType().equals("cyrerix")){  //表示Kudan下载
                            updateDB_cyrerix(scenicZipInfo);
                        }else {
                            updateDB(scenicZipInfo);
                        }
                        mOnDownloadListener.onDownloadProgress(scenicZipInfo);
                        lastTime = System.currentTimeMillis();
                    }
                    // cyrerix downloads get a final write at 100 percent because they skip the unzip
                    // step that writes completion.
                    if(percent>=100){
                        if(scenicZipInfo.getFileType() !=null&&scenicZipInfo.getFileType().equals("cyrerix")){  //表示Kudan下载
                            updateDB_cyrerix(scenicZipInfo);
                            mOnDownloadListener.onDownloadProgress(scenicZipInfo);
                        }

                    }
                }
            } catch (IOException e) {
                XLog.i("henry", "io异常");
                throw new DownloadException(STATUS_FAILED, 3);
            }
            //在传输的时候检测网络
            if (!NetUtils.isConnected()) {
                //本地没网了
                XLog.i("henry", "断网了");
                // Losing the network during the transfer is a failure with code 2, unlike the
                // check before connecting, which pauses.
                throw new DownloadException(STATUS_FAILED, 2);
            }
        }
    }

    /**
     * Pause writes the current progress to the database row for this file type, then throws.
     * Cancel deletes the row keyed by scenic id and the partial file, then throws.
     */
    private void checkPausedOrCanceled() throws DownloadException {
        if (mCommend == STATUS_CANCELED) {
            // cyrerix downloads ignore cancel: no exception is thrown and the transfer keeps going.
            if(scenicZipInfo.getFileType() ==null||!scenicZipInfo.getFileType().equals("cyrerix")){  //Kudan下载不处理取消
                deleteDB(scenicZipInfo);
                // This path joins folder and file name with a separator, like the delete in
                // run().
                File deleteZipFile = new File(scenicZipInfo.getFolder()  +"/"+ scenicZipInfo.getFileName());
                if (deleteZipFile.exists()) deleteZipFile.delete();
                throw new DownloadException(STATUS_CANCELED, "Download canceled!");
            }

        } else if (mCommend == STATUS_PAUSED) {
            if(scenicZipInfo.getFileType() !=null&&scenicZipInfo.getFileType().equals("cyrerix")){  //表示Kudan下载
                updateDB_cyrerix(scenicZipInfo);
                throw new DownloadException(STATUS_PAUSED, "Download paused!");

            }else {
                updateDB(scenicZipInfo);
                throw new DownloadException(STATUS_PAUSED, "Download paused!");
            }

        }

    }

    /**
     * Scenic rows are keyed by scenic id, while cyrerix rows below are keyed by file id.
     */
    protected void updateDB(ScenicZipInfo scenicZipFile) {
        ScenicZipDao.getInstance().updateFileProgress("scenic", scenicZipFile.getScenicId(),scenicZipFile.getProgress());
    }

    protected void updateDB_cyrerix(ScenicZipInfo scenicZipInfo) {
        ScenicZipDao.getInstance().updateFileProgress("cyrerix",scenicZipInfo.getFileId(),scenicZipInfo.getProgress());
    }

    /**
     * Only deletes from "scenic" and passes no completion callback.
     */
    protected void deleteDB(ScenicZipInfo scenicZipFile){
        ScenicZipDao.getInstance().delete("scenic", scenicZipFile.getScenicId(), null);
    }

    /**
     * This is a protected method for set HTTP headers
     *
     * @param scenicZipInfo
     * @return the Range header for resuming
     */
    protected Map<String, String> getHttpHeaders(ScenicZipInfo scenicZipInfo) {
        Map<String, String> headers = new HashMap<String, String>();
        // For example, 1000 bytes loaded of 5000 gives "bytes=1000-5000".
        headers.put("Range", "bytes=" + scenicZipInfo.getLoadedFileLength() + "-" + scenicZipInfo.getOriginalFileLength());
        return headers;
    }

    /**
     * This is a protected method for create file.
     * 打开 SD卡文件 设置偏移量
     *
     * @param folder
     * @param name
     * @param offset
     * @return RandomAccessFile
     * @throws IOException
     */
    protected RandomAccessFile getFile(File folder, String name, long offset) throws IOException {
        // The parent folders are created if missing. createNewFile does nothing when the file
        // exists, and mode "rw" does not truncate it, so seeking to the offset places new bytes
        // after the ones already saved.
        File file = new File(folder, name);
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        //在指定的目录下创建文件
        file.createNewFile();
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        //设置跳过读取的字节=即文件偏移量多少
        raf.seek(offset);
        return raf;
    }

    protected String getTag() {
        return getClass().getSimpleName();
    }

    /**
     * Synchronizes on the class, so close calls from every instance run one at a time; null is
     * skipped.
     */
    public void close(Closeable closeable) throws IOException {
        if (closeable != null) {
            synchronized (DownloadTask.class) {
                closeable.close();
            }
        }
    }

    protected int getResponseCode() {
        // Overridable; the default 206 matches the Range request above.
        return HttpURLConnection.HTTP_PARTIAL;
    }

    /**
     * This class calls the same-named methods on EventMsg for progress, completion, cancel,
     * failure and pause.
     */
    public interface OnDownloadListener {

        /**
         * On download progress.
         *
         * @param scenicZip the file
         */
        public void onDownloadProgress(ScenicZipInfo scenicZip);

        /**
         * On download completed.
         *
         * @param scenicZip the file
         */
        public void onDownloadCompleted(ScenicZipInfo scenicZip);

        /**
         * On download canceled.
         *
         * @param scenicZip the file
         */
        public void onDownloadCanceled(ScenicZipInfo scenicZip);

        /**
         * On download failed.
         *
         * @param handleCode the handle code
         * @param scenicZip          the scenicZip file
         */
        public void onDownloadFailed(int handleCode, ScenicZipInfo scenicZip);

        public void onDownloadDelete(String scenicId);

        void onDownloadPaused(ScenicZipInfo scenic);
    }

}
