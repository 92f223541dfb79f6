/*
 * Models a reply that holds one AdConfigBean in result, readable through the public adv_config
 * field or its getter.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.fmmodule.model.BaseResponse;

import java.io.Serializable;

public class CommentAdResponse extends BaseResponse {
    private Result result = new Result();

    public Result getResult() {
        return result;
    }

    public class Result implements Serializable {
        public AdConfigBean adv_config;

        public AdConfigBean getAdv_config() {
            return adv_config;
        }
    }
}
