/*
 * Describes a map search near a location for a given type, with an optional page token. toParams
 * writes all five keys into a map for TextUtil.mapToString.
 */
package com.zennovex.peng.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.utils.TextUtil;

import java.util.HashMap;

public class MapSearchRequest extends BaseRequestBean {


    private  String location;
    private  int type;
    private  String name;
    private  int radius;
    private  String  pagetoken;


    public MapSearchRequest(String location,int type){
        this.location=location;
       this.type=type;
    }
    /**
     * Same as the two-argument form, plus the page token.
     */
    public MapSearchRequest(String location,int type,String token){
        this.location=location;
        this.type=type;
        this.pagetoken=token;
    }





    @Override
    public String toParams() {
        // No constructor sets name or radius, so name goes in as null and radius as "0". pagetoken
        // is null when the two-argument constructor was used.
        HashMap<String,String> params=new HashMap<>();
        params.put("location",location);
        params.put("type",""+type);
        params.put("name",name);
        params.put("radius",""+radius);
        params.put("pagetoken",pagetoken);

        return TextUtil.mapToString(params);
    }
}
