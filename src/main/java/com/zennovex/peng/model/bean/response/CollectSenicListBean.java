package com.zennovex.peng.model.bean.response;

/**
 * Marker response with no fields of its own; it adds nothing to BaseResponseBean.
 */
public class CollectSenicListBean extends BaseResponseBean {


}
