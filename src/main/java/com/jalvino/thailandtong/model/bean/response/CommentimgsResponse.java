/*
 * Models a reply whose Result declares no fields, and whose result has no getter.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.fmmodule.model.BaseResponse;

import java.io.Serializable;

public class CommentimgsResponse extends BaseResponse {
    private Result result = new Result();

    public class Result implements Serializable {
    }
}
