/*
 * Response wrapper whose result is a FeedbackListBean, read through getResult.
 */
package com.jalvino.thailandtong.model.bean.response;

public class SendFeedBackResponse extends com.bratetra.basecomponet.umeng.BaseResponseBean {
    private FeedbackListBean result;

    public FeedbackListBean getResult() {
        return result;
    }
}
