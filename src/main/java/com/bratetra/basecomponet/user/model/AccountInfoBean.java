/*
 * Holds one user's account profile and login state as a Serializable object, with every field
 * public and getters and setters for only some of them. Most accessors pass values straight
 * through. getUid and getTelephone return an empty string in place of null, and toString always
 * returns an empty string.
 */
package com.bratetra.basecomponet.user.model;

import java.io.Serializable;

public class AccountInfoBean implements Serializable {
    public int guider_uid ;
    public  String platType;
    public String access_token;
    public int is_guider;
    public boolean is_first_login; //是否初次登陆
    public int is_advice; //是否弹窗提示
    public String start_time;
    public String  end_time;
    public String receive_num;
    public String receive_url;
    public int status; ///0待审核 1审核成功 2审核失败
    public String  intro_url;
    public String nickName ;
    public String uid ;
    /**
     * A new object reports "2" here until setGender or a direct field write changes it.
     */
    public String gender = "2" ;     //用户性别  0女 1男
    /**
     * Starts as an empty string rather than null, but a setter or direct write can still store
     * null, which getTelephone then turns back into an empty string.
     */
    public String telephone = "";  //用户手机号
    public String is_need_bind_phone; //1需要绑定手机号0不需要绑定手机号
    public String overageMoney; //用户金额
    public String registerTime;
    public String login_token;
    public String thirdOpenid; //默认为空
    public String thirdImg; //默认为空
    public String account;
    public String thirdType; //默认为空
    public String mark;


    public String getReceive_num() {
        return receive_num;
    }

    public void setReceive_num(String receive_num) {
        this.receive_num = receive_num;
    }

    public String getReceive_url() {
        return receive_url;
    }

    public void setReceive_url(String receive_url) {
        this.receive_url = receive_url;
    }

    public String getIntro_url() {
        return intro_url;
    }

    public void setIntro_url(String intro_url) {
        this.intro_url = intro_url;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }



    public int getGuider_uid() {
        return guider_uid;
    }

    public void setGuider_uid(int guider_uid) {
        this.guider_uid = guider_uid;
    }


    public int getIs_guider() {
        return is_guider;
    }

    public void setIs_guider(int is_guider) {
        this.is_guider = is_guider;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }



    public int getIs_advice() {
        return is_advice;
    }

    public void setIs_advice(int is_advice) {
        this.is_advice = is_advice;
    }






    public boolean getIs_first_login() {
        return is_first_login;
    }

    public void setIs_first_login(boolean is_first_login) {
        this.is_first_login = is_first_login;
    }

    /**
     * Every field keeps its declared default, so gender is "2", telephone is empty, and the rest
     * are null, zero or false.
     */
    public  AccountInfoBean (){}
    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    /**
     * Null and empty both come back as "", so callers never receive null: null gives "", "" gives
     * "", and "42" gives "42"; setUid stores its argument unchanged, null included.
     */
    public String getUid() {
        if (uid==null || "".equals(uid)){
            return "" ;
        }
        return uid;
    }
    /**
     * Only null is replaced; any other value, including blank text, is returned exactly as stored.
     */
    public String getTelephone() {
        if (telephone == null){
            return "";
        }
        return telephone;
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


    @Override
    public String toString() {
        // Logging or concatenating this object therefore shows none of its fields.
        return "";
    }

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public String getIs_need_bind_phone() {
        return is_need_bind_phone;
    }

    public void setIs_need_bind_phone(String is_need_bind_phone) {
        this.is_need_bind_phone = is_need_bind_phone;
    }

    public String getThirdOpenid() {
        return thirdOpenid;
    }

    public void setThirdOpenid(String thirdOpenid) {
        this.thirdOpenid = thirdOpenid;
    }
}
