/*
 * Response bean whose private result has an empty Result type, so it adds no readable data to its
 * base class.
 */
package com.jalvino.thailandtong.model.bean.response.ImpressionResponse;

import com.jalvino.thailandtong.model.bean.response.BaseResponseBean;

public class DestinationCommentImg extends BaseResponseBean {
    private Result result;

    public class Result {
    }
}
