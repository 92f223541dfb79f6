/*
 * Wraps a single SingleCountryBean as result beside the inherited response fields; result stays
 * null until set.
 */
package com.zennovex.peng.model.bean.response;

public class SingleCountryResponseBean extends com.bratetra.basecomponet.umeng.BaseResponseBean {

    private SingleCountryBean result;

    public SingleCountryBean getResult() {
        return result;
    }

    public void setResult(SingleCountryBean result) {
        this.result = result;
    }
}
