/*
 * Response wrapper whose result is an AccountInfoBean, reachable both as a public field and
 * through its getter and setter.
 */
package com.zennovex.peng.model.bean.response;

import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.user.model.AccountInfoBean;

public class LoginResponseBean extends BaseResponseBean {

    public AccountInfoBean result;

    public AccountInfoBean getResult() {
        return result;
    }

    public void setResult(AccountInfoBean result) {
        this.result = result;
    }

    /**
     * Prints the inherited errorCode and errorMsg before the result.
     */
    @Override
    public String toString() {
        return "errorCode=" + errorCode +
                "errorMsg" + errorMsg + "LoginResponseBean{" +
                "result=" + result +
                '}';
    }


}
