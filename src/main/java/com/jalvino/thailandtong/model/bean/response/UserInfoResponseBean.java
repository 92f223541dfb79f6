/*
 * Response bean that exposes its LoginAccountInfo payload as a public result field, with no
 * getter.
 */
package com.jalvino.thailandtong.model.bean.response;

public class UserInfoResponseBean extends BaseResponseBean {
    public LoginAccountInfo result;
}
