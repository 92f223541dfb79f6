/*
 * Holds the details of one downloadable scenic package as a serializable bean without database
 * mapping: ids, name, intro, md5, data URL, host, version, size and timestamps. Besides these it
 * carries list and download state (isChecked, status, progress) and a cityName. There are no other
 * rules beyond the fallback in getScenicId and the overloaded timestamp setters.
 */
package com.bratetra.basecomponet.download.bean;

import java.io.Serializable;

public class ScenicZip implements Serializable {

    private int id;
    private int cityId;
    private int countryId;      //国家ID
    private int scenicId;
    private String scenicName;
    private String intro;
    private String md5;
    private String dataUrl;
    private String zpiHttpsHost;
    private int versionId;
    private long zipSize;
    private long updateTime;
    private long createTime;

    /**
     * New instances start unchecked, with status 7 and progress 0.
     */
    private boolean isChecked = false;
    private int status = 7;
    private float progress;

    private String cityName;

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getZpiHttpsHost() {
        return zpiHttpsHost;
    }

    public void setZpiHttpsHost(String zpiHttpsHost) {
        this.zpiHttpsHost = zpiHttpsHost;
    }

    public int getId() {
        return id;
    }

    public int getCityId() {
        return cityId;
    }

    public int getScenicId() {
        // scenicId of 0 or below falls back to id; for example scenicId 0 with id 42 returns 42,
        // while scenicId 5 returns 5 whatever id is.
        return scenicId < 1 ? id : scenicId;
    }

    public String getIntro() {
        return intro;
    }

    public String getMd5() {
        return md5;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public int getVersionId() {
        return versionId;
    }

    public long getZipSize() {
        return zipSize;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getScenicName() {
        return scenicName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setScenicId(int scenicId) {
        this.scenicId = scenicId;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public void setZipSize(long zipSize) {
        this.zipSize = zipSize;
    }

    /**
     * The int argument widens to long; a long overload of setUpdateTime also exists further down,
     * but createTime can only be set from an int.
     */
    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    /**
     * The setter is named setIsChecked while the getter is isChecked, so tools that pair accessors
     * by bean naming will not see them as one property.
     */
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public String toString() {
        // The output leaves out countryId, zpiHttpsHost, status, isChecked, progress and cityName,
        // and labels scenicId and dataUrl as scenic_id and data_url.
        return "ScenicZip{" +
                "id=" + id +
                ", cityId=" + cityId +
                ", scenic_id=" + scenicId +
                ", intro='" + intro + '\'' +
                ", md5='" + md5 + '\'' +
                ", data_url='" + dataUrl + '\'' +
                ", versionId=" + versionId +
                ", zipSize=" + zipSize +
                ", updateTime=" + updateTime +
                ", createTime=" + createTime +
                ", name='" + scenicName + '\'' +
                '}';
    }
}
