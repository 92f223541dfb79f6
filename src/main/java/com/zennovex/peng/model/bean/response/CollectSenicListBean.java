/*
 * Adds no members; its BaseResponseBean comes from a different package than the one the other
 * responses extend.
 */
package com.zennovex.peng.model.bean.response;

import com.jalvino.thailandtong.model.bean.response.BaseResponseBean;

public class CollectSenicListBean extends BaseResponseBean {


}
