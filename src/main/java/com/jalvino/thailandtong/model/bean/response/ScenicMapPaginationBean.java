package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 景区地图标记的分页信息（page_count、total_count、page、page_size）；目前没有地方读取
 */
public class ScenicMapPaginationBean implements Serializable {
}
