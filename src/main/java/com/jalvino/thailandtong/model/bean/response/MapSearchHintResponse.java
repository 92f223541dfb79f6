/*
 * Carries map search hints in a Result that holds a list of sanmao hints and one Google hint, and
 * moves both levels across Android Parcels. The outer writeToParcel writes the base response
 * fields and then result, and the Parcel constructor reads them back in that same order. Each
 * level has a static CREATOR, which is how the platform rebuilds it from a Parcel. Result follows
 * the same pattern for its own two fields.
 */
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
  
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeParcelable(this.result, flags);
  }

  public MapSearchHintResponse() {
  }

  /**
   * super(in) must run first because the superclass wrote its fields before result; reading result
   * earlier would take bytes from the wrong position.
   */
  protected MapSearchHintResponse(Parcel in) {
    super(in);
    this.result = in.readParcelable(Result.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<MapSearchHintResponse> CREATOR = new Parcelable.Creator<MapSearchHintResponse>() {
    @Override
    public MapSearchHintResponse createFromParcel(Parcel source) {
      return new MapSearchHintResponse(source);
    }

    @Override
    public MapSearchHintResponse[] newArray(int size) {
      return new MapSearchHintResponse[size];
    }
  };

  /**
   * Static, so a parcel rebuilds it through its static CREATOR.
   */
  public static class Result extends BaseEntity{

    public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
      @Override
      public Result createFromParcel(Parcel source) {
        return new Result(source);
      }

      @Override
      public Result[] newArray(int size) {
        return new Result[size];
      }
    };

    public Result() {
    }

    /**
     * Reads sanmao_data before google_data, the same order writeToParcel writes them, since a
     * Parcel is read in sequence with no field names.
     */
    protected Result(Parcel in) {
      this.sanmao_data = in.readArrayList(HintSanmao.class.getClassLoader());
      this.google_data = in.readParcelable(HintGoogle.class.getClassLoader());
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // writeList records each element by its runtime type, so the HintSanmao class loader passed
      // to readArrayList must be able to load those types when the list is read back.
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
