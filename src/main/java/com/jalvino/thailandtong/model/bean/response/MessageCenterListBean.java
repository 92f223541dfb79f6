/*
 * Models a message-list response nested four levels deep, from the outer bean through Result,
 * whose field is message_list, and MessageCenter to Result1, which holds a list of MessageNewBean
 * items and a group name. Each level extends BaseResponseBean, writes its superclass fields before
 * its own field, reads them back in that same order in its Parcel constructor and exposes a static
 * CREATOR for rebuilding. The nested classes have the same simple names as those in
 * MessageCenterBean but are separate types, so code must reach them through the right outer class.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MessageCenterListBean extends BaseResponseBean{

    /**
     * readParcelable finds this public static field by name to rebuild the outer bean; without it,
     * unparcelling this type fails at run time.
     */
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public MessageCenterListBean() {
    }

    /**
     * super(in) runs before result is read because the superclass wrote its fields first; result
     * is then read with Result's class loader.
     */
    protected MessageCenterListBean(Parcel in) {
        super(in);
        this.result = in.readParcelable(Result.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static, as Parcelable lookup needs; the nested classes are static for the same reason.
     */
    public static class Result extends BaseResponseBean{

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

        private MessageCenter message_list;

        public Result() {
        }

        /**
         * Reads the base fields, then message_list, matching the order writeToParcel below uses.
         */
        protected Result(Parcel in) {
            super(in);
            this.message_list = in.readParcelable(MessageCenter.class.getClassLoader());
        }

        public MessageCenter getMessage_list() {
            return message_list;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(this.message_list, flags);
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

                private List<MessageNewBean> items;
                private String msg_group_name;

                public Result1() {
                }

                /**
                 * createTypedArrayList rebuilds each element through MessageNewBean.CREATOR and
                 * pairs only with writeTypedList, so items must be read before msg_group_name,
                 * exactly as they were written.
                 */
                protected Result1(Parcel in) {
                    super(in);
                    this.items = in.createTypedArrayList(MessageNewBean.CREATOR);
                    this.msg_group_name = in.readString();
                }

                public List<MessageNewBean> getItems() {
                    return items;
                }
                public String getMsg_group_name() {
                    return msg_group_name;
                }

                /**
                 * Writes items before msg_group_name; the Parcel constructor reads them in this
                 * order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    super.writeToParcel(dest, flags);
                    dest.writeTypedList(this.items);
                    dest.writeString(this.msg_group_name);
                }

                @Override
                public int describeContents() {
                    return 0;
                }
            }
        }

    }
}
