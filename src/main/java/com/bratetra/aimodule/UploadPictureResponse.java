/*
 * Read-only reply holder for an upload; the server path is reached as getResult().getPath().
 */
package com.bratetra.aimodule;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.io.Serializable;

/**
 * Reply of ai/upload: the server path of the uploaded picture, which the error report sends back
 * in its image url lists.
 */
public class UploadPictureResponse extends BaseResponseBean {

    /**
     * result has no default and may be null.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Serializable, so the result can be put in an Intent or Bundle.
     */
    public static class Result implements Serializable {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
