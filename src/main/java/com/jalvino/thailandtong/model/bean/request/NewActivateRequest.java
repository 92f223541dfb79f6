/*
 * Request holding a single codeType field, with nothing else declared in the class.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class NewActivateRequest extends BaseRequestBean {

    private String codeType;
}
