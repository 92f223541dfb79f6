package com.jalvino.thailandtong.model.bean.response;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MessageCenterBean extends BaseResponseBean{

    public static final Parcelable.Creator<MessageCenterBean> CREATOR = new Parcelable.Creator<MessageCenterBean>() {
        @Override
        public MessageCenterBean createFromParcel(Parcel source) {
            return new MessageCenterBean(source);
        }

        @Override
        public MessageCenterBean[] newArray(int size) {
            return new MessageCenterBean[size];
        }
    };

    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Writes the superclass fields first, then result; the Parcel constructor reads them back in
     * the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public MessageCenterBean() {
    }

    protected MessageCenterBean(Parcel in) {
        super(in);
        // Uses Result's class loader; Result itself has only a null instance CREATOR, so reading
        // it back depends on what readParcelable finds.
        this.result = in.readParcelable(Result.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public class Result extends BaseResponseBean{

        /**
         * Instance field, not static, and never assigned, so it is always null.
         */
        public Parcelable.Creator<Result> CREATOR;

        private MessageCenter message_center;

        public MessageCenter getMessage_center() {
            return message_center;
        }

        /**
         * Each nesting level writes super fields and then its child, so the byte layout follows
         * the Result, MessageCenter, Result1 chain.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(this.message_center, flags);
        }

        @Override
        public int describeContents() {
            return 0;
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

            @SuppressLint("ParcelCreator")
            public class Result1 extends BaseResponseBean{

                /**
                 * Left null, which is why ParcelCreator lint is suppressed on this class.
                 */
                public Parcelable.Creator<Result1> CREATOR;

                private String msg_count;
                private List<MessageNewBean> items;

                public List<MessageNewBean> getItems() {
                    return items;
                }

                /**
                 * Writes msg_count before items; no matching read constructor is shown in this
                 * class.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    super.writeToParcel(dest, flags);
                    dest.writeString(this.msg_count);
                    dest.writeTypedList(this.items);
                }

                @Override
                public int describeContents() {
                    return 0;
                }
            }
        }
    }
}
