/*
 * Gathers every section of an impression response into one parcelable bean: area, weather, media,
 * culture package, topic, FM, navigation menu, three scenic-style lists, comment images, comments
 * and map. writeToParcel and the protected constructor must stay in lockstep. Both handle the base
 * fields first, then each section in the same position and with the same parcel method, because a
 * Parcel is read purely by position. The getters return each section as stored.
 */
package com.jalvino.thailandtong.model.bean.response.ImpressionResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvino.thailandtong.model.bean.response.BaseResponseBean;
import com.jalvino.thailandtong.model.bean.response.CommentImgsBean;
import com.jalvino.thailandtong.model.bean.response.CommentListBean;

public class ImpressionResult extends BaseResponseBean {

  private Area area;
  private Weather weather;
  private Media media;
  private Culture_package culture_package;
  private Topic topic;
  private Fm fm;
  private NavMeum nav_menu;
  /**
   * One declaration covers three lists of the same type. Both parcel methods handle them in the
   * order scenic, museum, zhanlan_list.
   */
  private DestinationScenicBean scenic,museum,zhanlan_list;

  private CommentImgsBean comment_img;

  private CommentListBean comment;

  private MapBean map;

  public Fm getFm() {
    return fm;
  }

  public Topic getTopic() {
    return topic;
  }

  public Culture_package getCulture_package() {
    return culture_package;
  }


  public Weather getWeather() {
    return weather;
  }

  public Media getMedia() {
    return media;
  }

  public Area getArea() {
    return area;
  }

  public NavMeum getNav_menu() {
    return nav_menu;
  }

  public DestinationScenicBean getScenic() {
    return scenic;
  }

  public DestinationScenicBean  getMuseum() {
    return museum;
  }

  public DestinationScenicBean getZhanlan_list() {
    return zhanlan_list;
  }

  public CommentImgsBean getComment_img(){return comment_img;}

  public CommentListBean getComment(){return comment;}

  public MapBean getMap(){ return map;}

  /**
   * Sections with a CREATOR of their own (area, comment_img, comment) go in as parcelables, the
   * others, which have none, as serializable; the constructor reads the same kinds in this order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeParcelable(this.area, flags);
    dest.writeSerializable(this.weather);
    dest.writeSerializable(this.media);
    dest.writeSerializable(this.culture_package);
    dest.writeSerializable(this.topic);
    dest.writeSerializable(this.fm);
    dest.writeSerializable(this.nav_menu);
    dest.writeSerializable(this.scenic);
    dest.writeSerializable(this.museum);
    dest.writeSerializable(this.zhanlan_list);
    dest.writeParcelable(this.comment_img, flags);
    dest.writeParcelable(this.comment, flags);
    dest.writeSerializable(this.map);
  }

  public ImpressionResult() {
  }

  protected ImpressionResult(Parcel in) {
    // A new section needs a write and a matching read at the same position in both methods.
    // Otherwise every later field is read from the wrong bytes.
    super(in);
    // Each class loader is passed so the Parcel can find the matching CREATOR when it rebuilds
    // that section.
    this.area = in.readParcelable(Area.class.getClassLoader());
    this.weather = (Weather) in.readSerializable();
    this.media = (Media) in.readSerializable();
    this.culture_package = (Culture_package) in.readSerializable();
    this.topic = (Topic) in.readSerializable();
    this.fm = (Fm) in.readSerializable();
    this.nav_menu = (NavMeum) in.readSerializable();
    this.scenic = (DestinationScenicBean) in.readSerializable();
    this.museum = (DestinationScenicBean) in.readSerializable();
    this.zhanlan_list = (DestinationScenicBean) in.readSerializable();
    this.comment_img = in.readParcelable(CommentImgsBean.class.getClassLoader());
    this.comment = in.readParcelable(CommentListBean.class.getClassLoader());
    this.map = (MapBean) in.readSerializable();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Static creator that sends unparcelling to the protected constructor, so the read order defined
   * there is the one used.
   */
  public static final Parcelable.Creator<ImpressionResult> CREATOR = new Parcelable.Creator<ImpressionResult>() {
    @Override
    public ImpressionResult createFromParcel(Parcel source) {
      return new ImpressionResult(source);
    }

    @Override
    public ImpressionResult[] newArray(int size) {
      return new ImpressionResult[size];
    }
  };
}
