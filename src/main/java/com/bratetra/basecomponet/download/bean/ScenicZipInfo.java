/*
 * Tracks one downloadable file of a scenic or listening package as a row of the ORMLite table
 * "scenicZip". A row holds its owner ids, file id, name, type and URL, the download progress,
 * status and byte counts, a JSON payload, and where the file sits in a tree (parentId, idx). There
 * is no logic, only accessors, so callers must keep related fields such as progress,
 * loadedFileLength and downloadStatus in step themselves.
 */
package com.bratetra.basecomponet.download.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "scenicZip")
public class ScenicZipInfo implements Serializable {

    /**
     * A shared constant; nothing in this class reads it.
     */
    public final static String TEMP_FILE_SUFFIX = ".download";

    /**
     * The database assigns this key on insert; getId and setId expose it, and there is no equals
     * or hashCode, so two objects for the same row are not equal.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * scenicId and listenId are separate columns, so one row can be tied to a scenic package, a
     * listening item or both.
     */
    @DatabaseField(columnName = "scenicId")
    private int scenicId;

    @DatabaseField(columnName = "scenicName")
    private String scenicName;

    @DatabaseField(columnName = "listenId")
    private String listenId;

    @DatabaseField(columnName = "fileId")
    private int fileId;

    /**
     * The JSON payload is stored as a single text column with no parsing here.
     */
    @DatabaseField(columnName = "json")
    private String json;

    @DatabaseField(columnName = "countryId")
    private int countryId;

    @DatabaseField(columnName = "cityId")
    private int cityId;

    @DatabaseField(columnName = "versionId")
    private int versionId;

    @DatabaseField(columnName = "url")
    private String url;

    @DatabaseField(columnName = "fileName")
    private String fileName;

    @DatabaseField(columnName = "fileType")
    private String fileType;

    @DatabaseField(columnName = "progress")
    private float progress;     //下载进度

    /**
     * Stored as a plain int; no check limits it to a known set of values.
     */
    @DatabaseField(columnName = "downloadStatus")
    private int downloadStatus;     //下载状态
    /**
     * The full and loaded lengths are long so values beyond the int range fit, and each setter
     * updates only its own field.
     */
    @DatabaseField(columnName = "originalFileLength")
    private long originalFileLength;
    @DatabaseField(columnName = "loadedFileLength")
    private long loadedFileLength;

    @DatabaseField(columnName = "folder")
    private String folder;      //json文件夹名称

    @DatabaseField(columnName = "parentId")
    private int parentId;      //上级父布局id

    @DatabaseField(columnName = "idx")
    private int idx;      //当前位置

    /**
     * Stays null unless a caller records a failure with setErrorMsg.
     */
    @DatabaseField(columnName = "errorMsg")
    private String errorMsg;

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public int getId() {
        return id;
    }

    public int getScenicId() {
        return scenicId;
    }

    public String getScenicName() {
        return scenicName;
    }

    public String getUrl() {
        return url;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public long getOriginalFileLength() {
        return originalFileLength;
    }

    public long getLoadedFileLength() {
        return loadedFileLength;
    }

    public int getCountryId() {
        return countryId;
    }

    public int getCityId() {
        return cityId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setScenicId(int scenicId) {
        this.scenicId = scenicId;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setOriginalFileLength(long originalFileLength) {
        this.originalFileLength = originalFileLength;
    }

    public void setLoadedFileLength(long loadedFileLength) {
        this.loadedFileLength = loadedFileLength;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getVersionId() {
        return versionId;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getListenId() {
        return listenId;
    }

    public void setListenId(String listenId) {
        this.listenId = listenId;
    }
}
