/*
 * Response wrapper whose result is a list of ActivityEntity records; the list stays null until
 * set.
 */
package com.zennovex.peng.model.bean.response;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.util.List;

public class FavActivityResponse extends BaseResponseBean {

    private List<ActivityEntity> result;

    public List<ActivityEntity> getResult() {
        return result;
    }

    public void setResult(List<ActivityEntity> result) {
        this.result = result;
    }
}
