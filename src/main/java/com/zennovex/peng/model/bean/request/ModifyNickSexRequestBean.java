/*
 * Holds an access token in the inherited field and a Param with nickname, gender and type for a
 * profile update. toParams serialises an empty map, so Param's values do not appear in its result.
 */
package com.zennovex.peng.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.utils.TextUtil;

import java.util.HashMap;

public class ModifyNickSexRequestBean extends BaseRequestBean {
    private Param param;

    public ModifyNickSexRequestBean(String accessToken, Param param) {
        this.accessToken = accessToken;
        this.param = param;
    }


    @Override
    public String toParams() {
        HashMap<String, String> params = new HashMap<>();

        return TextUtil.mapToString(params);
    }

    public static class Param {
        /**
         * Defaults to 1; the constructor sets only nick and gender.
         */
        private int type = 1;
        private String nick;
        private int gender;

        public Param(String nickName, int gender) {
            this.nick = nickName;
            this.gender = gender;
        }
    }
}
