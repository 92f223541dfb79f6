/*
 * Response wrapper whose result is a list of ScenicZip entries; with no default, the list stays
 * null until set.
 */
package com.bratetra.basecomponet.download.bean;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.util.List;

public class DownloadListBean extends BaseResponseBean {
    private List<ScenicZip> result;

    public List<ScenicZip> getResult() {
        return result;
    }

    public void setResult(List<ScenicZip> result) {
        this.result = result;
    }
}
