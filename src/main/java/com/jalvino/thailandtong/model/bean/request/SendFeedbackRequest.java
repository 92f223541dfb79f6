package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

/**
 * Both fields are null until their setters are called.
 */
public class SendFeedbackRequest extends BaseRequestBean {
    String content;
    String telephone;

    public void setContent(String content) {
        this.content = content;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
