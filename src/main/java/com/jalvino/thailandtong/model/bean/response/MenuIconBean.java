/*
 * Holds one menu icon's URL as given in a response.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class MenuIconBean implements Serializable{
  private String icon_url;

  public String getIcon_url() {
    return icon_url;
  }
}
