/*
 * Models a reply whose result is a bare list of CitySimpleBean, which starts empty rather than
 * null.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CitySimpleResponse extends BaseResponseBean implements Serializable {
    private List<CitySimpleBean> result = new ArrayList<>();

    public List<CitySimpleBean> getResult() {
        return result;
    }
}
