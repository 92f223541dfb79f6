/*
 * Maps one downloadable scenic-area archive to a row of the ORMLite table scenicZip. The row
 * records where the archive comes from, where it is stored and how far its download has got. Each
 * annotated field is a column named after the field, and the getters and setters are how ORMLite
 * and callers read and write the row. Being Serializable, a record can also be passed between
 * components whole.
 */
package com.zennovex.peng.model.bean.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "scenicZip")
public class ScenicZipInfo implements Serializable {

    /**
     * generatedId means the database assigns this value on insert; until the first insert it stays
     * 0.
     */
    @DatabaseField(generatedId=true)
    private int id;
    @DatabaseField(columnName = "versionId")
    private int versionId;
    /**
     * unique=true makes the database reject a second row with the same scenicId, so there is at
     * most one record per scenic area. Creating a duplicate fails instead of adding a row.
     */
    @DatabaseField(columnName = "scenicId",unique=true)
    private int scenicId;
    @DatabaseField(columnName = "scenicName")
    private String scenicName;
    @DatabaseField(columnName = "url")
    private String url;
    /**
     * Stored as a plain int; the code that writes it decides what each value means.
     */
    @DatabaseField(columnName = "downloadStatus")
    private int downloadStatus;
    /**
     * 原始文件长度
     */
    @DatabaseField(columnName = "originalFileLength")
    private long originalFileLength;
    /**
     * 下载的文件长度
     */
    @DatabaseField(columnName = "loadedFileLength")
    private long loadedFileLength;
    @DatabaseField(columnName = "countryId")
    private int countryId;
    @DatabaseField(columnName = "cityId")
    private int cityId;
    @DatabaseField(columnName = "fileName")
    private String fileName;
    @DatabaseField(columnName = "errorMsg")
    private String errorMsg;
    @DatabaseField(columnName = "folder")
    private String folder;
    /**
     * Stored as its own float column beside the two length columns. Nothing here derives it from
     * them, so it must be set explicitly.
     */
    @DatabaseField(columnName = "progress")
    private float progress;
    /**
     * A free-text column; this class does not parse or check its content.
     */
    @DatabaseField(columnName = "json")
    private String json;
    /**
     * Static and unannotated, so ORMLite does not store it. It is a shared constant, not a column.
     */
    public static final String TEMP_FILE_SUFFIX = ".download";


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

    //getter setter 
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

    /**
     * ORMLite updates the row matching this id, so overwriting it changes which row an update
     * targets.
     */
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

}
