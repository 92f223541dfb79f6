/*
 * Holds a result list typed as Object, with no accessor of its own.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class GoodPeopleResponse extends com.bratetra.basecomponet.umeng.BaseResponseBean implements Serializable {

    private List<Object> result;

}
