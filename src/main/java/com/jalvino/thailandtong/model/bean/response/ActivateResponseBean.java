/*
 * Activation response whose result is kept as a single string. ActivateResponseInfo is the
 * matching shape, holding a code and an ActivateInfoBean.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 激活码的结果：result 为 RSA 加密的 ActivateResponseInfo
 */
public class ActivateResponseBean extends BaseResponseBean {

    private String result;

    public String getResult() {
        return result;
    }

    public static class ActivateResponseInfo implements Serializable {

        /**
         * Both fields have getters only, so their values can come only from deserialization.
         */
        private int code;
        private ActivateInfoBean activateInfoBean;

        public int getCode() {
            return code;
        }

        public ActivateInfoBean getActivateInfoBean() {
            return activateInfoBean;
        }

    }
}
