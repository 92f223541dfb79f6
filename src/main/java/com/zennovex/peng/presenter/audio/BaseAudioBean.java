/*
 * Serializable holder for an audio id, name and URL with plain getters, setters and a readable
 * toString; protected fields let subclasses set them directly.
 */
package com.zennovex.peng.presenter.audio;

import java.io.Serializable;

public class BaseAudioBean implements Serializable {
  protected int id;
  protected String audioName;
  protected String url;

  public int getId() {
    return id;
  }

  public String getAudioName() {
    return audioName;
  }

  public String getUrl() {
    return url;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setAudioName(String audioName) {
    this.audioName = audioName;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  @Override
  public String toString() {
    return "BaseAudioBean{" +
            "id=" + id +
            ", audioName='" + audioName + '\'' +
            ", url='" + url + '\'' +
            '}';
  }
}
