/*
 * Adds nothing to BaseResponseBean, taken from the thailandtong package rather than umeng.
 */
package com.zennovex.peng.model.bean.response;

import com.jalvino.thailandtong.model.bean.response.BaseResponseBean;

public class SignUpResponseBean extends BaseResponseBean {
}
