/*
 * Describes one downloadable scenic data package: server metadata (ids, names, md5, url, version,
 * size, timestamps, host) plus three client-side fields, isChecked, status and progress. The
 * client-side fields change only through their setters. status starts at 7 and isChecked at false,
 * and every value is stored as given. Size and timestamps are longs. toString prints scenicId,
 * dataUrl and scenicName under the keys scenic_id, data_url and name.
 */
package com.zennovex.peng.model.bean.response;

import java.io.Serializable;

public class ScenicZip implements Serializable {

    /**
     * "id":3,
     * "cityId":3,
     * "scenic_id":2,
     * "intro":"",
     * "md5":"3f492d5bc8f1abe4d38e85af8c1c6905",
     * "versionId":1,
     * "zipSize":"19822021",
     * "updateTime":1475653720,
     * "createTime":1475653720,
     * "name":"wangshizhongyuan"
     */

    private int id;
    private int cityId;
    private int scenicId;
    private String intro;
    private String md5;
    private String dataUrl;
    private int versionId;
    /**
     * zipSize is a long, so sizes above Integer.MAX_VALUE fit without overflow.
     */
    private long zipSize;
    private long updateTime;
    private long createTime;
    private String scenicName;
    private String cityName;
    private String zpiHttpsHost;
    private int countryId;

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

    //以下为前端属性

    //是否被选中
    private boolean isChecked = false;
    //状态值0这 0完成  4下载/安装失败  5下载中  6安装中  7提示下载/安装
    private int status = 7;
    //下载百分比
    private float progress;

    public int getId() {
        return id;
    }

    public int getCityId() {
        return cityId;
    }

    public int getScenicId() {
        return scenicId;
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

    public void setScenicId(int scenic_id) {
        this.scenicId = scenic_id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setDataUrl(String data_url) {
        this.dataUrl = data_url;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public void setZipSize(long zipSize) {
        this.zipSize = zipSize;
    }

    /**
     * An int argument selects this overload, which widens to long; setUpdateTime(long) stores into
     * the same field, so 1475653720 ends up identical either way.
     */
    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Only an int overload exists for createTime, so a long value must be cast first; a value such
     * as 1475653720 fits below Integer.MAX_VALUE (2147483647).
     */
    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setScenicName(String name) {
        this.scenicName = name;
    }

    public int getStatus() {
        return status;
    }

    /**
     * No range check is made: any int is stored, including codes outside those listed above.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }


    public float getProgress() {
        return progress;
    }

    /**
     * Stored as given; nothing clamps it to a percentage range.
     */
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
        // Leaves out cityName, zpiHttpsHost, countryId and the client-side isChecked, status and
        // progress fields.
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
