/*
 * Asks for home content by type, optionally limited to one country. toParams always sends both
 * keys through TextUtil.mapToString.
 */
package com.zennovex.peng.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.utils.TextUtil;

import java.util.HashMap;

public class HomeRequestBean extends BaseRequestBean {
    private int country_id;
    private int type;

    public HomeRequestBean(int country_id, int type) {
        this.country_id = country_id;
        this.type = type;
    }

    /**
     * country_id keeps its default 0, so toParams sends country_id "0" with the given type; for
     * example, type 2 gives country_id "0" and type "2".
     */
    public HomeRequestBean(int type) {
        this.type = type;
    }


    @Override
    public String toParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("country_id", String.valueOf(country_id));
        params.put("type", String.valueOf(type));
        return TextUtil.mapToString(params);
    }

}
