package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 加入购物车的结果，result.count 为购物车里的件数
 */
public class AddCartResponse extends BaseResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {

        private int count;

        public int getCount() {
            return count;
        }

    }
}
