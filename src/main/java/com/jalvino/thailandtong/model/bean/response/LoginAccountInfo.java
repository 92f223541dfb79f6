/*
 * Holds a logged-in account's details as public fields, with gender defaulting to "2" and
 * telephone to an empty string rather than null.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class LoginAccountInfo implements Serializable {

    public String gender = "2";
    public String telephone = "";
    public String account;
    public String login_token;
    public String nickName;
    public String mark; //标识
    public String thirdImg; //第三方登陆头像
    public String registerTime; // 创建时间
    public String overageMoney; //余额
    private boolean is_first_login;
    private String uid;

    /**
     * Returns an empty string, so printing or logging an instance shows none of its fields.
     */
    @Override
    public String toString() {
        return "";
    }
}
