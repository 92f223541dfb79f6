/*
 * Holds a response whose result carries info text and a URL for a share offer and info text and a
 * URL for a good-comment return.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class MemberGetfreeBean extends BaseResponseBean {


  private Result result;

  public static class Result implements Serializable {

    private String share_free_use_info;
    private String share_free_use_url;
    private String good_comment_return_info;
    private String good_comment_return_url;
  }
}
