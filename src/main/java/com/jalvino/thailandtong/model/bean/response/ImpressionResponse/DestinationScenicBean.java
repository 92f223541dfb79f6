/*
 * Response bean whose result holds a list of ScenicBean items in a Serializable inner Result. Both
 * getters hand back the stored references unchanged.
 */
package com.jalvino.thailandtong.model.bean.response.ImpressionResponse;

import com.jalvino.thailandtong.model.bean.response.BaseResponseBean;
import com.jalvino.thailandtong.model.bean.response.ScenicBean;

import java.io.Serializable;
import java.util.List;

public class DestinationScenicBean extends BaseResponseBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public class Result implements Serializable{
        private List<ScenicBean> items;

        public List<ScenicBean> getItems() {
            return items;
        }
    }
}
