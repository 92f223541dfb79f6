/*
 * Builds the URL for a picture verification image keyed by the current time. The key is kept so
 * later code requests can send it.
 */
package com.zennovex.peng.presenter.user;

import android.content.Context;

import com.bratetra.basecomponet.common.config.APIURL;

public class PicVerifycodeManager {

    private String verify_code_key;
    private Context mContext;

    public String getVerify_code_key() {
        return verify_code_key;
    }

    public PicVerifycodeManager(Context context){
        mContext = context;
    }
    /**
     * 获取图片验证码的URL地址
     * 输入的值，在请求登录或请求获取短信的时候要用到
     */
    public String getPicverifycodeUrl(){
        String random = System.currentTimeMillis() + "";

        String url = "";
        try {
            // The key is the millisecond timestamp followed by "99". Each call replaces it, so
            // getVerify_code_key matches only the most recently built URL.
            verify_code_key = random + "99";

            url = APIURL.URL_PIC_VERIFYCODE() + verify_code_key;
        }catch (Exception e){

        }
        return url;
    }

}
