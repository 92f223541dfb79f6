/*
 * Wraps the chapter detail reply in two levels: result holds detail, and detail's own result is
 * the ChapterDetailBean, so callers reach the data through getResult().getDetail().getResult().
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class ChapterResponse extends BaseResponseBean implements Serializable {
    private Result result = new Result();

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {
        ChapterDetailResponse detail;

        public ChapterDetailResponse getDetail() {
            return detail;
        }

    }

    public class ChapterDetailResponse extends BaseResponseBean implements Serializable {
        private ChapterDetailBean result;

        public ChapterDetailBean getResult() {
            return result;
        }

    }

}
