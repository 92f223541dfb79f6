/*
 * Map search request that flattens location, type, name, radius and page token into one parameter
 * string through TextUtil.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.utils.TextUtil;

import java.util.HashMap;
import java.util.Map;

public class MapSearchRequest extends BaseRequestBean {

    private String location;
    private int type;

    public MapSearchRequest(String location,int type){
        this.location = location;
        this.type = type;
    }
    /**
     * The three-argument form also sets pagetoken; the two-argument form leaves it null.
     */
    public MapSearchRequest(String location,int type,String pagetoken){
        this.location = location;
        this.type = type;
        this.pagetoken = pagetoken;
    }

    private String name;
    private int radius;
    private String pagetoken;

    @Override
    public String toParams() {
        // Neither constructor sets name or radius, so as built here name maps to null and radius
        // to "0"; type becomes its decimal text, e.g. 3 to "3". HashMap gives no guaranteed entry
        // order.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("location",location);
        paramMap.put("type",""+type);
        paramMap.put("name",name);
        paramMap.put("radius",""+radius);
        paramMap.put("pagetoken",pagetoken);
        return TextUtil.mapToString(paramMap);
    }
}
