/*
 * Response bean whose result holds a list of FmAudioItemBean audio items. getResult and getItems
 * return the stored references as they are, with no copy.
 */
package com.jalvino.thailandtong.model.bean.response.ImpressionResponse;

import com.jalvino.thailandtong.model.bean.response.BaseResponseBean;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;

import java.io.Serializable;
import java.util.List;

public class Culture_package extends BaseResponseBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public class Result implements Serializable {
        private List<FmAudioItemBean> items;

        public List<FmAudioItemBean> getItems() {
            return items;
        }
    }
}
