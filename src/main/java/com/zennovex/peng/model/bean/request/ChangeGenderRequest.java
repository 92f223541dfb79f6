/*
 * Carries an access token and a numeric gender as a litesuits HttpParamModel for a profile update.
 */
package com.zennovex.peng.model.bean.request;

import com.litesuits.http.request.param.HttpParamModel;

public class ChangeGenderRequest implements HttpParamModel {
    private Param param;
    private String accessToken;

    public ChangeGenderRequest(String accessToken, Param param) {
        this.param = param;
        this.accessToken = accessToken;
    }

    public static class Param {
        private int gender;
        public Param(String sex) {
            // Integer.parseInt needs digits: "1" gives 1, while null or "male" throws
            // NumberFormatException out of the constructor.
            this.gender = Integer.parseInt(sex);
        }
    }
}
