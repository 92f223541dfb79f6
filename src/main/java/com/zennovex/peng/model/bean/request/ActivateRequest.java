/*
 * Builds the parameters for activating a scenic area with a code. The constructor reads the device
 * id and access token from EncryptionManager once and fixes platform and language. toParams then
 * turns the current field values into text through TextUtil.mapToString, so setters called after
 * construction change what it sends.
 */
package com.zennovex.peng.model.bean.request;

import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.TextUtil;

import java.util.HashMap;

/**
 * 开启景区请求
 */

public class ActivateRequest {
    private String access_token;
    private String device_token;
    private String platfrom;
    private int language;
    private String code;
    private String scenicId;


    public ActivateRequest(String code, String scenicId) {
        this.code = code;
        // Read once here; toParams sends this stored value and does not ask EncryptionManager
        // again.
        this.device_token = EncryptionManager.getIMEI();

        this.platfrom = "Android";
        // Language is sent as the number 1 unless setLanguage changes it.
        this.language = 1;
        this.scenicId = scenicId;

        this.access_token = EncryptionManager.getAccessToken();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setPlatfrom(String platfrom) {
        this.platfrom = platfrom;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public String getCode() {
        return code;
    }

    public String getDevice_token() {
        return device_token;
    }

    public String getPlatfrom() {
        return platfrom;
    }

    public int getLanguage() {
        return language;
    }

    public String toParams() {
        // String.valueOf turns a null field into the text "null", so all five keys (code,
        // device_token, access_token, platfrom, language) are always present. For example, a null
        // code goes out as code "null".
        HashMap<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(code));
        params.put("device_token", String.valueOf(device_token));
        params.put("access_token", String.valueOf(access_token));
        params.put("platfrom", String.valueOf(platfrom));
        params.put("language", String.valueOf(language));
        return TextUtil.mapToString(params);
    }

}
