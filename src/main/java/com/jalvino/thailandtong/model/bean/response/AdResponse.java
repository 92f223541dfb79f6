/*
 * Wraps a boot ad in two layers reached as getResult().getBoot_index().getResult(); result starts
 * as an empty Result, so getResult is non-null on a fresh instance while boot_index may be null.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class AdResponse extends BaseResponseBean implements Serializable {

    private Result result=new Result();

    public  static  class Result implements Serializable {
        Detail boot_index;

        public Detail getBoot_index() {
            return boot_index;
        }
    }

    public  static  class  Detail extends BaseResponseBean implements Serializable {
        AdBean result;

        public AdBean getResult() {
            return result;
        }
    }

    public Result getResult() {
        return result;
    }
}
