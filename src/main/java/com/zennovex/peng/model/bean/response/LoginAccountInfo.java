/*
 * Serializable account record that mixes public fields with a private uid and first-login state.
 * getUid and getTelephone map null to "", so neither returns null.
 */
package com.zennovex.peng.model.bean.response;

import java.io.Serializable;

public class LoginAccountInfo implements Serializable {


    public String account;

    public String login_token;

    public String mark;

    public String nickName;

    public String overageMoney;

    public String registerTime;

    public String thirdImg;

    /**
     * Starts as "2", and telephone starts as ""; both fields are public, so code can overwrite
     * them directly without the setters.
     */
    public String gender = "2";
    public String telephone = "";//手机号码

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    private String uid;

    private boolean is_first_login;


    public boolean getIs_first_login() {
        return is_first_login;
    }

    public void setIs_first_login(boolean is_first_login) {
        this.is_first_login = is_first_login;
    }

    /**
     * The "".equals test returns "" for "", which uid already is, so in effect only null is mapped
     * to "".
     */
    public String getUid() {
        return uid == null || "".equals(uid) ? "" : uid;
    }

    public String getTelephone() {

        return telephone == null ? "" : telephone;

    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns an empty string, so logging this object shows none of its fields.
     */
    @Override
    public String toString() {
        return "";
    }
}
