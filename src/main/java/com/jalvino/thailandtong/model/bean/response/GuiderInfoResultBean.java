package com.jalvino.thailandtong.model.bean.response;

/**
 * Envelope whose result is one guide profile.
 */
public class GuiderInfoResultBean  extends BaseResponseBean{
    public GuiderInfoBean getResult() {
        return result;
    }

    GuiderInfoBean result;
}
