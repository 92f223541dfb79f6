package com.jalvino.thailandtong.model.bean.response;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MessageCenterListBean extends BaseResponseBean{

    public static final Parcelable.Creator<MessageCenterListBean> CREATOR = new Parcelable.Creator<MessageCenterListBean>() {
        @Override
        public MessageCenterListBean createFromParcel(Parcel source) {
            return new MessageCenterListBean(source);
        }

        @Override
        public MessageCenterListBean[] newArray(int size) {
            return new MessageCenterListBean[size];
        }
    };

    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Same layout as MessageCenterBean: super fields first, then result.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public MessageCenterListBean() {
    }

    protected MessageCenterListBean(Parcel in) {
        super(in);
        this.result = in.readParcelable(Result.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressLint("ParcelCreator")
    public class Result extends BaseResponseBean{

        private MessageCenter message_list;

        public MessageCenter getMessage_list() {
            return message_list;
        }

        public class MessageCenter extends BaseResponseBean{

            public Parcelable.Creator<MessageCenter> CREATOR;

            private Result1 result;

            public Result1 getResult() {
                return result;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                super.writeToParcel(dest, flags);
                dest.writeParcelable(this.result, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Result1 adds no writeToParcel override, so items and msg_group_name are not written
             * by the shown code.
             */
            @SuppressLint("ParcelCreator")
            public class Result1 extends BaseResponseBean{
                private List<MessageNewBean> items;
                private String msg_group_name;

                public List<MessageNewBean> getItems() {
                    return items;
                }
                public String getMsg_group_name() {
                    return msg_group_name;
                }
            }
        }

    }
}
