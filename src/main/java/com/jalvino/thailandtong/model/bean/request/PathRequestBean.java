/*
 * Route planning parameters, set once by the constructor and turned into query text by toParams.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.utils.TextUtil;

import java.util.LinkedHashMap;

/**
 * 路线规划：起点和终点为 "lat,lng"，mode 为出行方式；toParams 拼在 URL_MAP_PLAN_PATH 后面
 */
public class PathRequestBean extends BaseRequestBean {

    private String origin;
    private String destination;
    private String mode;

    public PathRequestBean(String origin, String destination, String mode) {
        this.origin = origin;
        this.destination = destination;
        this.mode = mode;
    }

    @Override
    public String toParams() {
        // A LinkedHashMap keeps insertion order, so the output always lists origin, then
        // destination, then mode.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Null values go into the map as they are; how they show up in the text depends on
        // TextUtil.mapToString.
        map.put("origin", origin);
        map.put("destination", destination);
        map.put("mode", mode);
        return TextUtil.mapToString(map);
    }
}
