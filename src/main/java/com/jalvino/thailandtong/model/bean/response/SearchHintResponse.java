/*
 * Adds an untyped result list to the response envelope; elements are plain Objects, so callers
 * must check and cast each one.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.util.List;

/**
 * 搜索提示接口
 */

public class SearchHintResponse extends com.bratetra.basecomponet.umeng.BaseResponseBean {
    public List<Object> result;

    @Override
    public String toString() {
        return "SearchHintResponse{" +
                "result=" + result +
                '}';
    }
}
