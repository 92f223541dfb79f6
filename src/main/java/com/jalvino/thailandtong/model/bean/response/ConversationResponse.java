package com.jalvino.thailandtong.model.bean.response;

/**
 * 聊天返回参数
 */
public class ConversationResponse extends com.bratetra.basecomponet.umeng.BaseResponseBean {

    /**
     * {"status":"ok","msg_code":0,"result":{}}
     */
}
