/*
 * Response whose result holds three string flags. activity_status and is_show_vip_ad have getters,
 * while is_show_img has none and can only be reached from this package.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class singleActivityResponse extends com.bratetra.basecomponet.umeng.BaseResponseBean {

  private Result result;

  public Result getResult() {
    return result;
  }

  public class Result implements Serializable{
    String activity_status;
    String is_show_vip_ad;
    String is_show_img;

    public String getIs_show_vip_ad() {
      return is_show_vip_ad;
    }


    public String getActivity_status() {
      return activity_status;
    }
  }
}
