/*
 * Top-level response wrapping one ImpressionResult. toString delegates to the result's own
 * toString and prints "ImpressionResponse{result=null}" while result is unset.
 */
package com.jalvino.thailandtong.model.bean.response.ImpressionResponse;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

/**
 * Description:印象实体类
 */

public class ImpressionResponse extends BaseResponseBean {

  private ImpressionResult result;

  public ImpressionResult getResult() {
    return result;
  }


  @Override
  public String toString() {
    return "ImpressionResponse{" +
            "result=" + result +
            '}';
  }
}
