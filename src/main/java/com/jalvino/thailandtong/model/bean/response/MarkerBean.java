/*
 * Groups map markers from two sources, sanmao scenic beans and Google data; it has only getters,
 * so other code can read the two lists but not replace them.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class MarkerBean implements Serializable {

  private List<ScenicBean> sanmao_data;

  private List<GoogleData> google_data;

  public List<GoogleData> getGoogle_data() {
    return google_data;
  }

  public List<ScenicBean> getSanmao_data() {
    return sanmao_data;
  }

}
