/*
 * Adds an AccountInfoBean result to the inherited BaseResponseBean fields; result is public and
 * also has accessors.
 */
package com.bratetra.basecomponet.user.model;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

public class UserInfoResponseBean extends BaseResponseBean {

    public AccountInfoBean result;

    public AccountInfoBean getResult() {
        return result;
    }

    public void setResult(AccountInfoBean result) {
        this.result = result;
    }

}
