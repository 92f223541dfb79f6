/*
 * Wraps a login reply whose result is the account info from the base user component.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.basecomponet.user.model.AccountInfoBean;

public class LoginResponseBean  extends com.bratetra.basecomponet.umeng.BaseResponseBean {

  public AccountInfoBean result;

  public AccountInfoBean getResult() {
    return result;
  }

 /**
  * Joins the parts without separators, so errorCode 0 and errorMsg ok give text starting
  * "errorCode=0errorMsgokLoginResponseBean{result=".
  */
 @Override
  public String toString() {

    return "errorCode="+errorCode+"errorMsg"+errorMsg+
        "LoginResponseBean{" +
        "result=" + result +
        '}';
  }
}
