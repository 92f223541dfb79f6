/*
 * Response bean with scenic_id, callback, biz_from and tag_id fields, of which only scenic_id has
 * a getter.
 */
package com.jalvino.thailandtong.model.bean;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

public class pushToScenicBean extends BaseResponseBean {
    private String scenic_id;
    private String callback;
    private String biz_from;
    private String tag_id;

    public String getScenic_id() {
        return scenic_id;
    }
}
