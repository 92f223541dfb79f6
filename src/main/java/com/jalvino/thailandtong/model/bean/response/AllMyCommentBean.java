/*
 * Response whose result holds two comment sections, my_comment and all_index, each wrapping a
 * Result2 with a rule URL, a type list and a list of destination items. Every level is Parcelable:
 * each writeToParcel writes its children in a fixed order, the matching protected Parcel
 * constructor reads them back in that same order, and a static CREATOR per class rebuilds
 * instances. Parceling the outer bean walks down result, then all_index and my_comment, then each
 * Result2.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

import java.util.List;

public class AllMyCommentBean extends BaseResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result extends BaseEntity {

        /**
         * Static, as Parcelable lookup needs; the nested classes are static for the same reason.
         */
        public static final Creator<Result> CREATOR = new Creator<Result>() {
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
         * my_comment and all_index share the My_comment type, so both sections have the same rule
         * URL, type list and items shape.
         */
        private My_comment my_comment;
        private My_comment all_index;



        public My_comment getMy_comment() {
            return my_comment;
        }

        public My_comment getAll_index() {
            return all_index;
        }

        public Result() {
        }

        /**
         * Reads all_index before my_comment because writeToParcel writes them in that order;
         * swapping only one side would load each section into the other field.
         */
        protected Result(Parcel in) {
            // readParcelable returns null where null was written, so a missing section comes back
            // from a round trip as null.
            this.all_index = in.readParcelable(My_comment.class.getClassLoader());
            this.my_comment = in.readParcelable(My_comment.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.all_index, flags);
            dest.writeParcelable(this.my_comment, flags);
        }

        public static class My_comment extends BaseEntity {

            public static final Creator<My_comment> CREATOR = new Creator<My_comment>() {
                @Override
                public My_comment createFromParcel(Parcel source) {
                    return new My_comment(source);
                }

                @Override
                public My_comment[] newArray(int size) {
                    return new My_comment[size];
                }
            };

            private Result2 result;


            public Result2 getResult() {
                return result;
            }

            public My_comment() {
            }

            /**
             * Reads a single Parcelable, mirroring the one writeParcelable call in writeToParcel.
             */
            protected My_comment(Parcel in) {
                this.result = in.readParcelable(Result2.class.getClassLoader());
            }



            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(this.result, flags);
            }



            public static class Result2 extends BaseEntity {
                public static final Creator<Result2> CREATOR = new Creator<Result2>() {
                    @Override
                    public Result2 createFromParcel(Parcel source) {
                        return new Result2(source);
                    }

                    @Override
                    public Result2[] newArray(int size) {
                        return new Result2[size];
                    }
                };

                private String rule_url;
                /**
                 * type_list and items are separate lists; writeTypedList writes a length and then
                 * each element through its own writeToParcel.
                 */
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

                public Result2() {
                }

                /**
                 * Reads rule_url, type_list, then items, in the order writeToParcel writes them;
                 * createTypedArrayList needs each element class's CREATOR and returns null for a
                 * list written as null.
                 */
                protected Result2(Parcel in) {
                    this.rule_url = in.readString();
                    this.type_list = in.createTypedArrayList(TypeListBean.CREATOR);
                    this.items = in.createTypedArrayList(DestinationIndexItemBean.CREATOR);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // rule_url, then type_list before items; both lists go through writeTypedList.
                    dest.writeString(this.rule_url);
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
        // Writes only result with no super call, and the protected Parcel constructor reads only
        // result back, so nothing else from this object goes through the parcel.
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
