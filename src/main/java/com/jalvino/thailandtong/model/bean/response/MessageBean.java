/*
 * Describes one message in a list by id, picture, name, creation time and link, all strings, with
 * getters for all of them but id.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class MessageBean implements Serializable {
  private String id;
  private String main_pic;

  public String getName() {
    return name;
  }

  private String name;
  private String create_time;
  private String link;

  public String getLink() {
    return link;
  }

  public String getMain_pic() {
    return main_pic;
  }

  public String getCreate_time() {
    return create_time;
  }
}
