/*
 * Request holding a private city_id; toParams is inherited from BaseRequestBean.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class ConversationRequestBean extends BaseRequestBean {
    private String city_id;
}
