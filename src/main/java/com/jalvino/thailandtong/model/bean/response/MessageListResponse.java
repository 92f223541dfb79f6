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

  public class Result extends BaseEntity {

    /**
     * Never assigned, so it is always null.
     */
    public Parcelable.Creator<Result> CREATOR;
    public List<MessageBean> items;
    private FmPagination pagination;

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

    /**
     * Writes items as a generic list and pagination as Serializable; reading needs the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeList(items);
      dest.writeSerializable(pagination);
    }
  }


}
