/*
 * Mutable snapshot of one download task's state, filled through setters and handed on as a whole.
 * Nothing here keeps progress, loaded length and status consistent with each other, so the sender
 * must set all the fields it needs before posting.
 */
package com.bratetra.basecomponet.download;

/**
 * A download task's state, posted on EventBus (status 2 progress, 14 waiting for wifi, ...).
 */
public class DownloadEvent {
    private int id;
    private int pid;
    private int cid;
    private int fileId;
    private String fileType;
    private String url;
    private String scenicName;
    /**
     * Spelled as it stands; the getter and setter carry the same spelling, so a rename must cover
     * all three.
     */
    private long loadedFileLenght;
    /**
     * No range is enforced here; the value is stored exactly as given.
     */
    private float progress;
    private int status;
    /**
     * Held as text, unlike the int code in DownloadException, so a caller copying one over must
     * convert it.
     */
    private String errorCode;
    /**
     * Stays null unless the sender sets it, whatever the status.
     */
    private String errorMsg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getScenicName() {
        return scenicName;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    public long getLoadedFileLenght() {
        return loadedFileLenght;
    }

    public void setLoadedFileLenght(long loadedFileLenght) {
        this.loadedFileLenght = loadedFileLenght;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
