/*
 * Holds a search-hint response whose Result carries a list of HintSanmao entries and a single
 * HintGoogle object, both null until set.
 */
package com.zennovex.peng.model.bean.response;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.util.List;

public class MapSearchHintResponse extends BaseResponseBean{
    /**
     * Not static, so every instance is bound to an enclosing MapSearchHintResponse and is built
     * outside this class as response.new Result().
     */
    public class Result {

        private List<HintSanmao> sanmao_data;
        private HintGoogle google_data;

        public List<HintSanmao> getSanmao_data() {
            return sanmao_data;
        }

        public void setSanmao_data(List<HintSanmao> sanmao_data) {
            this.sanmao_data = sanmao_data;
        }

        public HintGoogle getGoogle_data() {
            return google_data;
        }

        public void setGoogle_data(HintGoogle google_data) {
            this.google_data = google_data;
        }
    }

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
