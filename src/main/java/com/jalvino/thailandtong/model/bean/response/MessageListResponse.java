/*
 * Holds a paged message list, where Result carries MessageBean items and an FmPagination. The
 * outer response and its Result both travel in Parcels, each writing and reading its fields in the
 * same order, and each has a static CREATOR for rebuilding.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.audioPlayer.FmPagination;

import java.util.List;

public class MessageListResponse extends com.bratetra.basecomponet.umeng.BaseResponseBean {

  private Result result;

  public Result getResult() {
    return result;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeParcelable(this.result, flags);
  }

  public MessageListResponse() {
  }

  /**
   * super(in) must come first because the superclass wrote its fields before result.
   */
  protected MessageListResponse(Parcel in) {
    super(in);
    this.result = in.readParcelable(Result.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<MessageListResponse> CREATOR = new Parcelable.Creator<MessageListResponse>() {
    @Override
    public MessageListResponse createFromParcel(Parcel source) {
      return new MessageListResponse(source);
    }

    @Override
    public MessageListResponse[] newArray(int size) {
      return new MessageListResponse[size];
    }
  };

  public static class Result extends BaseEntity {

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
    /**
     * items is public, so other code can replace the list directly, while pagination can only be
     * read through its getter.
     */
    public List<MessageBean> items;
    private FmPagination pagination;

    public Result() {
    }

    /**
     * readArrayList rebuilds each element by the type writeList recorded; MessageBean is only
     * Serializable, so each item goes through Java serialization. pagination is read with
     * readSerializable and cast back, so a different type in the stream throws ClassCastException.
     */
    protected Result(Parcel in) {
      this.items = in.readArrayList(MessageBean.class.getClassLoader());
      this.pagination = (FmPagination) in.readSerializable();
    }

    public FmPagination getPagination() {
      return pagination;
    }

    public List<MessageBean> getItems() {
      return items;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeList(items);
      dest.writeSerializable(pagination);
    }
  }


}
