/*
 * Carries a callback string and a second order value; only the callback has a getter.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class LoginCallBackBean implements Serializable {

  String callback;
  String app_manual_order;

  public String getCallback() {
    return callback;
  }
}
