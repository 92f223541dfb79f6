/*
 * Avatar upload response; result wraps a single path string.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 上传头像的结果，result.path 为新头像地址
 */
public class ChangeHeadViewResponse extends BaseResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {

        private String path;

        public String getPath() {
            return path;
        }

    }
}
