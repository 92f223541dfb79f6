package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

import java.util.List;

public class MapSearchHintResponse extends com.bratetra.basecomponet.umeng.BaseResponseBean {

  private Result result;

  public Result getResult() {
    return result;
  }
  
  /**
   * Inner (non-static) class, so each instance holds a reference to its enclosing response.
   */
  public class Result extends BaseEntity{

    /**
     * Instance field left null, so a static CREATOR lookup by Parcelable does not find it.
     */
    public Parcelable.Creator<Result> CREATOR;

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * Writes sanmao_data then google_data; any reader must consume them in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeList(sanmao_data);
      dest.writeParcelable(google_data, flags);
    }

    private List<HintSanmao> sanmao_data;

    public List<HintSanmao> getSanmao_data() {
      return sanmao_data;
    }

    public HintGoogle getGoogle_data() {
      return google_data;
    }

    private HintGoogle google_data;
  }

}
