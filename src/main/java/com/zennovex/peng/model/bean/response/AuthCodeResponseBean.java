/*
 * Response whose public result field holds a numeric operation status and a message.
 */
package com.zennovex.peng.model.bean.response;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

public class AuthCodeResponseBean extends BaseResponseBean {

    public RegisterAccountResult result;

    /**
     * Prints the inherited errorCode and errorMsg ahead of the result, which prints as null when
     * absent.
     */
    @Override
    public String toString() {
        return "errorCode= " + errorCode + " errorMsg= " + errorMsg + " AuthCodeResponseBean{" +
                "result=" + result +
                '}';
    }

    /**
     * Static nested class, so it can be created without a response instance.
     */
    public static class RegisterAccountResult {
        public int optStatus;
        public String optMsg;

        @Override
        public String toString() {
            return "RegisterAccountResult{" +
                    "optStatus=" + optStatus +
                    ", optMsg='" + optMsg + '\'' +
                    '}';
        }
    }


}
