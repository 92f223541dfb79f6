/*
 * Records a local image path for an id together with an HD flag that this class can set but offers
 * no getter for.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class LocalHDBean implements Serializable {


  String id;
  String localImg;

  boolean isHD;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getLocalImg() {
    return localImg;
  }

  public void setLocalImg(String localImg) {
    this.localImg = localImg;
  }

  public void setHD(boolean HD) {
    isHD = HD;
  }
}
