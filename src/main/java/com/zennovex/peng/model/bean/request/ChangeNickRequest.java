/*
 * Carries an access token and a new nickname as a litesuits HttpParamModel. The nickname is stored
 * exactly as given, with no trimming or checks.
 */
package com.zennovex.peng.model.bean.request;

import com.litesuits.http.request.param.HttpParamModel;

public class ChangeNickRequest implements HttpParamModel {
    private Param param;
    private String accessToken;

    public ChangeNickRequest(String accessToken, Param param) {
        this.param = param;
        this.accessToken = accessToken;
    }

    public static class Param {
        private String nick;

        public Param(String nick) {
            this.nick = nick;
        }
    }
}
