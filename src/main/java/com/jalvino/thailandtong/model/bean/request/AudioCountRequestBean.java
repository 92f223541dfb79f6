/*
 * Request whose toParams always converts an empty map, so this class adds no key-value pairs; the
 * nested Params declares no members.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.utils.TextUtil;

import java.util.HashMap;

public class AudioCountRequestBean extends BaseRequestBean {
    private Params param;
    @Override
    public String toParams() {
        HashMap<String, String> map = new HashMap<>();
        return TextUtil.mapToString(map);
    }

    public static class Params{

    }
}
