/*
 * Holds one indoor scenic area as read from a server response: its name, floor, id, coordinates,
 * the spots inside it, two lists of broadcast points and a trial-hall flag that starts as false.
 * It is Serializable, so when an instance is serialized every list element it holds must be
 * Serializable too, or serialization throws NotSerializableException.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class InsideScenicBean implements Serializable {

  String name;
  private List<ScenicSpotsBean> spots;
  String floor;
  String scenic_id;
  private double lng;
  private double lat;


  private List<BroadCastPointBean> broadCastPointBeans;
  private List<BroadCastPointBean> broadCastPointBeans_all;//全部景点的讲解点 ，没有显示地图里面的。

  private boolean isTrialHall = false;

  public boolean isTrialHall() {
    return isTrialHall;
  }

  public void setTrialHall(boolean trialHall) {
    isTrialHall = trialHall;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Returns 0 when scenic_id is null and parses it otherwise, so "42" gives 42 while non-numeric
   * text throws NumberFormatException instead of returning a value.
   */
  public int getId() {
    if (scenic_id == null){
      return 0;
    }
    return Integer.parseInt(scenic_id);
  }

  public List<ScenicSpotsBean> getSpots() {
    return spots;
  }

  public void setSpots(List<ScenicSpotsBean> spots) {
    this.spots = spots;
  }

  public double getLng() {
    return lng;
  }

  public double getLat() {
    return lat;
  }

  public List<BroadCastPointBean> getBroadCastPointBeans() {
    return broadCastPointBeans;
  }

  public void setBroadCastPointBeans(
          List<BroadCastPointBean> broadCastPointBeans) {
    this.broadCastPointBeans = broadCastPointBeans;
  }

  public List<BroadCastPointBean> getBroadCastPointBeans_all() {
    return broadCastPointBeans_all;
  }

  public void setBroadCastPointBeans_all(
          List<BroadCastPointBean> broadCastPointBeans_all) {
    this.broadCastPointBeans_all = broadCastPointBeans_all;
  }
}
