package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

import java.util.List;

/**
 * Parcel output writes only result; the Parcel constructor reads it back with Result's class
 * loader.
 */
public class AllMyCommentBean extends BaseResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public class Result extends BaseEntity {

        /**
         * Instance fields that are never assigned here, so they are null and are not the static
         * CREATOR that Parcelable lookup uses.
         */
        public Creator<Result> CREATOR;

        private My_comment my_comment;
        /**
         * all_index reuses the My_comment type.
         */
        private My_comment all_index;



        public My_comment getMy_comment() {
            return my_comment;
        }

        public My_comment getAll_index() {
            return all_index;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all_index before my_comment; any reader must follow this order.
            dest.writeParcelable(this.all_index, flags);
            dest.writeParcelable(this.my_comment, flags);
        }

        /**
         * Inner classes chain enclosing instances: Result2 needs My_comment, which needs Result.
         */
        public  class My_comment extends BaseEntity {

            public Creator<My_comment> CREATOR;

            private Result2 result;


            public Result2 getResult() {
                return result;
            }




            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(this.result, flags);
            }



            public  class Result2 extends BaseEntity {
                public Creator<Result2> CREATOR;

                private String rule_url;
                private List<TypeListBean> type_list;
                private List<DestinationIndexItemBean> items;

                public String getRule_url() {
                    return rule_url;
                }

                public List<DestinationIndexItemBean> getItems() {
                    return items;
                }

                public List<TypeListBean> getType_list() {
                    return type_list;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // type_list is written before items; both go through writeTypedList.
                    dest.writeTypedList(this.type_list);
                    dest.writeTypedList(this.items);
                }
            }
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.result, flags);
    }

    public AllMyCommentBean() {
    }

    protected AllMyCommentBean(Parcel in) {
        this.result = in.readParcelable(Result.class.getClassLoader());
    }

    public static final Parcelable.Creator<AllMyCommentBean> CREATOR = new Parcelable.Creator<AllMyCommentBean>() {
        @Override
        public AllMyCommentBean createFromParcel(Parcel source) {
            return new AllMyCommentBean(source);
        }

        @Override
        public AllMyCommentBean[] newArray(int size) {
            return new AllMyCommentBean[size];
        }
    };


}
