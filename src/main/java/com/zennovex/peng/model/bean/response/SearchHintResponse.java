/*
 * Wraps a public list of ResponseHint in result; toString prints the list's own text, or null when
 * the list is unset.
 */
package com.zennovex.peng.model.bean.response;

import java.util.List;

public class SearchHintResponse extends com.bratetra.basecomponet.umeng.BaseResponseBean {

    public List<ResponseHint> result ;

    @Override
    public String toString() {
        return "SearchHintResponse{" +
                "result=" + result +
                '}';
    }
}
