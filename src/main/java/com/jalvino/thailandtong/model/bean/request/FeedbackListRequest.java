package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

/**
 * 我的反馈列表（只带基础参数）
 */
public class FeedbackListRequest extends BaseRequestBean {
}
