/*
 * Carries a list of ActivityEntity items as its result, without any accessor here.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.util.List;

/**
 * 收藏的活动
 */
public class FavActivityResponse extends com.bratetra.basecomponet.umeng.BaseResponseBean {


    private List<ActivityEntity> result;


}
