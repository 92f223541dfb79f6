/*
 * Request whose only parameter is the access_token inherited from BaseRequestBean, put into a map
 * and turned into a string by TextUtil.mapToString.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.utils.TextUtil;

import java.util.HashMap;

public class ActivityRequest extends BaseRequestBean {


    @Override
    public String toParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("access_token",access_token);
        return TextUtil.mapToString(map);
    }


}
