/*
 * Carries a single GuiderBean as its result, which stays null until filled in.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class GuideInfoResponse extends BaseResponseBean implements Serializable {


    public GuiderBean getResult() {
        return result;
    }

    private GuiderBean result;
}
