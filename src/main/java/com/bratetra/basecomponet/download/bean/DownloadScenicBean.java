/*
 * Response wrapper whose nested result object holds the list of AreaZip areas.
 */
package com.bratetra.basecomponet.download.bean;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.util.ArrayList;
import java.util.List;

public class DownloadScenicBean extends BaseResponseBean {

    private Result result;

    public void setResult(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }

    /**
     * getArea_zips creates an empty list when none is held and setArea_zips ignores null, so the
     * area list read here is never null, though getResult itself may return null.
     */
    public static class Result {
        List<AreaZip> area_zips;

        public List<AreaZip> getArea_zips() {
            if (area_zips==null){
                area_zips=new ArrayList<>();
            }
            return area_zips;
        }

        public void setArea_zips(List<AreaZip> area_zips) {
            if (area_zips!=null){
                this.area_zips = area_zips;
            }

        }

    }
}
