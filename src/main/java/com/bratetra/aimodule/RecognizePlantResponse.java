/*
 * result starts as an empty list rather than null, so a reply with no matches reads as size 0.
 */
package com.bratetra.aimodule;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of flower/recognize when it recognized something (errorCode "1"): the matched plants,
 * best first.
 */
public class RecognizePlantResponse extends BaseResponseBean {

    private List<RecognizePlantResultBean> result = new ArrayList<>();

    public List<RecognizePlantResultBean> getResult() {
        return result;
    }
}
