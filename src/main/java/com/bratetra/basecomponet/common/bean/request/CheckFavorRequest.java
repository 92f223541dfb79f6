/*
 * Holds a fav_id, a type and a token, and toParams renders all three through TextUtil.mapToString.
 */
package com.bratetra.basecomponet.common.bean.request;

import com.bratetra.basecomponet.common.utils.TextUtil;

import java.util.HashMap;

public class CheckFavorRequest extends BaseRequestBean
{
    private int fav_id;
    private int type;
    /**
     * Declaring this field again hides the base class's protected access_token. The getter, setter
     * and toParams see only this field, which starts null until setAccess_token is called.
     */
    private String access_token;

    public int getId()
    {
        return fav_id;
    }


    public int getType()
    {
        return type;
    }


    public String getAccess_token()
    {
        return access_token;
    }


    public void setId(int id)
    {
        this.fav_id = id;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public void setAccess_token(String access_token)
    {
        this.access_token = access_token;
    }

    /**
     * HashMap keeps no key order, so the order of the three keys in the text depends on
     * mapToString.
     */
    @Override
    public String toParams()
    {
        HashMap<String,String> map = new HashMap<>();
        map.put("fav_id",String.valueOf(fav_id));
        map.put("type",String.valueOf(type));
        map.put("access_token",access_token);
        return TextUtil.mapToString(map);
    }
}
