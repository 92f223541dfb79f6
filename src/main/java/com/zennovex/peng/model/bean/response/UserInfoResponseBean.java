package com.zennovex.peng.model.bean.response;

/**
 * User info response. result is public and also exposed through accessors.
 */
public class UserInfoResponseBean extends BaseResponseBean {

    public LoginAccountInfo result;

    public LoginAccountInfo getResult() {
        return result;
    }

    public void setResult(LoginAccountInfo result) {
        this.result = result;
    }

}
