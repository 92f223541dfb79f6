/*
 * Models a message-center response nested four levels deep, from the outer bean through Result and
 * MessageCenter to Result1, which holds a message count and a list of MessageNewBean items. Each
 * level extends BaseResponseBean and follows one Parcel pattern: writeToParcel calls super first
 * and then writes its own field, the Parcel constructor calls super(in) and then reads that field,
 * and a static CREATOR rebuilds the level. The read order in each constructor must match the write
 * order exactly, because a Parcel is read in sequence with no field names.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MessageCenterBean extends BaseResponseBean{

    /**
     * readParcelable finds this public static field by name to rebuild the outer bean; without it,
     * unparcelling this type fails at run time.
     */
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public MessageCenterBean() {
    }

    /**
     * super(in) runs before result is read because the superclass wrote its fields first; result
     * then comes back through readParcelable with Result's class loader.
     */
    protected MessageCenterBean(Parcel in) {
        super(in);
        this.result = in.readParcelable(Result.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class Result extends BaseResponseBean{

        /**
         * Static, as Parcelable lookup needs; the nested classes are static for the same reason.
         */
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

        private MessageCenter message_center;

        public Result() {
        }

        /**
         * Follows the same super-first order as the outer constructor, then reads the nested
         * MessageCenter with its own class loader.
         */
        protected Result(Parcel in) {
            super(in);
            this.message_center = in.readParcelable(MessageCenter.class.getClassLoader());
        }

        public MessageCenter getMessage_center() {
            return message_center;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(this.message_center, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static class MessageCenter extends BaseResponseBean{

            public static final Parcelable.Creator<MessageCenter> CREATOR = new Parcelable.Creator<MessageCenter>() {
                @Override
                public MessageCenter createFromParcel(Parcel source) {
                    return new MessageCenter(source);
                }

                @Override
                public MessageCenter[] newArray(int size) {
                    return new MessageCenter[size];
                }
            };

            private Result1 result;

            public MessageCenter() {
            }

            /**
             * Reads the base fields and then Result1; a result that was null when written comes
             * back as null.
             */
            protected MessageCenter(Parcel in) {
                super(in);
                this.result = in.readParcelable(Result1.class.getClassLoader());
            }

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

            public static class Result1 extends BaseResponseBean{

                public static final Parcelable.Creator<Result1> CREATOR = new Parcelable.Creator<Result1>() {
                    @Override
                    public Result1 createFromParcel(Parcel source) {
                        return new Result1(source);
                    }

                    @Override
                    public Result1[] newArray(int size) {
                        return new Result1[size];
                    }
                };

                private String msg_count;
                private List<MessageNewBean> items;

                public Result1() {
                }

                /**
                 * createTypedArrayList rebuilds each element through MessageNewBean.CREATOR and
                 * pairs only with writeTypedList, so writing items any other way would misread
                 * everything after msg_count.
                 */
                protected Result1(Parcel in) {
                    super(in);
                    this.msg_count = in.readString();
                    this.items = in.createTypedArrayList(MessageNewBean.CREATOR);
                }

                public List<MessageNewBean> getItems() {
                    return items;
                }

                /**
                 * Writes msg_count before items; the Parcel constructor reads them in this order.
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
