/*
 * Builds the image URL for a picture verification code, keyed by a timestamp string that
 * getVerify_code_key exposes afterwards.
 */
package com.jalvino.thailandtong.presenter.user;

import android.content.Context;

import com.bratetra.basecomponet.common.config.APIURL;

public class PicVerifycodeManager {


    private String  verify_code_key;

    public String getVerify_code_key() {
        return verify_code_key;
    }

    public PicVerifycodeManager(Context context) {

    }

    /**
     * 产生一个图形验证码，会设置verify_code_key为本次产生的key；
     * 然后返回图片url
     */
    public String getPicverifycodeUrl(){
        String str = System.currentTimeMillis()+"";
        try {
            // String concatenation appends the digits 99, so a time string of 1234 gives the key
            // 123499, not 1333.
            verify_code_key = str+99;
            return APIURL.URL_PIC_VERIFYCODE()+verify_code_key;
        }catch (Exception ex){}
        return "";

    }

}
