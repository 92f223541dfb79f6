package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 地图搜索提示里来自本站的一项；只随 MapSearchHintResponse 写入 Parcel
 */
public class HintSanmao implements Serializable {
}
