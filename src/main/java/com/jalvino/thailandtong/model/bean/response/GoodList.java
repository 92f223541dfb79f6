package com.jalvino.thailandtong.model.bean.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Neither field has an accessor, so both are reachable only by reflection.
 */
public class GoodList extends BaseResponseBean{
    private List<com.jalvino.thailandtong.model.bean.response.ScenicBean> items = new ArrayList<>();
    private GoodInfo goods_info;
}
