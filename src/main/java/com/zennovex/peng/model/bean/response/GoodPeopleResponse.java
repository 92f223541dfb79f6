/*
 * Serializable response wrapper whose result is a list of GoodPeople entries; the list has no
 * default and stays null until set.
 */
package com.zennovex.peng.model.bean.response;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class GoodPeopleResponse extends BaseResponseBean implements Serializable {

    private List<GoodPeople> result;

    public List<GoodPeople> getResult() {
        return result;
    }

    public void setResult(List<GoodPeople> result) {
        this.result = result;
    }
}
