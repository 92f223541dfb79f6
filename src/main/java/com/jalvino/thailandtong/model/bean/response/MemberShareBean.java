/*
 * Holds a share response whose Result carries info text, coupon_money, share_code and qcode_url,
 * all strings, and can travel inside an Android Parcel.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

public class MemberShareBean extends BaseResponseBean {


  private Result result;

  public static class Result extends BaseEntity {

    private String info;
    private String coupon_money;
    private String share_code;

    public Result() {
    }

    private String qcode_url;

    /**
     * Writes the four strings in a fixed order, and the Parcel constructor below reads them in the
     * same order; a new field must go at the same position in both or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.info);
      dest.writeString(this.coupon_money);
      dest.writeString(this.share_code);
      dest.writeString(this.qcode_url);
    }

    protected Result(Parcel in) {
      this.info = in.readString();
      this.coupon_money = in.readString();
      this.share_code = in.readString();
      this.qcode_url = in.readString();
    }

    @Override
    public int describeContents() {
      return 0;
    }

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
  }
}
