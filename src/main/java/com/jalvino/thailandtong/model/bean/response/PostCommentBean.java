/*
 * Comment-post response: Result holds two result beans, AddBean and ZhanlanCommentAddBean, and
 * each carries its own errorCode, errorMsg and result. All three nested classes extend BaseEntity.
 * Each one writes itself to a Parcel and is rebuilt through a Parcel constructor reached by a
 * static CREATOR. Each writeToParcel must write its fields in exactly the order its constructor
 * reads them. Result nests the two beans with writeParcelable, so their own CREATORs rebuild them.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

public class PostCommentBean extends BaseResponseBean {

    /**
     * Created eagerly, so getResult is non-null, but add and zhanlan_comment_add inside it stay
     * null until filled.
     */
    private Result result=new Result();

    public Result getResult() {
        return result;
    }

    public static class Result extends BaseEntity {

        private AddBean add;
        private ZhanlanCommentAddBean zhanlan_comment_add;

        public AddBean getAdd() {
            return add;
        }

        public ZhanlanCommentAddBean getZhanlan_comment_add() {
            return zhanlan_comment_add;
        }

        /**
         * Writes add before zhanlan_comment_add, and the Parcel constructor reads them in the same
         * order. writeParcelable records the class name, and a null field is written as null and
         * read back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.add, flags);
            dest.writeParcelable(this.zhanlan_comment_add, flags);
        }

        public Result() {
        }

        /**
         * The nested types' class loaders are passed so that readParcelable can locate their
         * CREATOR fields.
         */
        protected Result(Parcel in) {
            this.add = in.readParcelable(AddBean.class.getClassLoader());
            this.zhanlan_comment_add = in.readParcelable(ZhanlanCommentAddBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this public static CREATOR field to rebuild Result from a Parcel;
         * newArray only allocates an array of the requested size.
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

        /**
         * Holds its own errorCode and errorMsg plus a string result; result has no getter and is
         * still parcelled.
         */
        public static class ZhanlanCommentAddBean extends BaseEntity{

            private int errorCode;
            private String errorMsg;
            private String result;

            public int getErrorCode() {
                return errorCode;
            }

            public String getErrorMsg() {
                return errorMsg;
            }

            /**
             * The write order is int, string, string, and it must match the Parcel constructor
             * below. Swapping any pair would shift every later read.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.errorCode);
                dest.writeString(this.errorMsg);
                dest.writeString(this.result);
            }

            public ZhanlanCommentAddBean() {
            }

            protected ZhanlanCommentAddBean(Parcel in) {
                this.errorCode = in.readInt();
                this.errorMsg = in.readString();
                this.result = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Parcelable.Creator<ZhanlanCommentAddBean> CREATOR = new Parcelable.Creator<ZhanlanCommentAddBean>() {
                @Override
                public ZhanlanCommentAddBean createFromParcel(Parcel source) {
                    return new ZhanlanCommentAddBean(source);
                }

                @Override
                public ZhanlanCommentAddBean[] newArray(int size) {
                    return new ZhanlanCommentAddBean[size];
                }
            };
        }

        /**
         * Same shape as ZhanlanCommentAddBean except that result is typed Object, which changes
         * how it is parcelled.
         */
        public static class AddBean extends BaseEntity{


            private int errorCode;
            private String errorMsg;
            private Object result;

            public int getErrorCode() {
                return errorCode;
            }

            public String getErrorMsg() {
                return errorMsg;
            }


            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // result is declared as Object and is written with writeValue, which records its
                // type so strings, numbers, maps and parcelables can all be parcelled.
                dest.writeValue(this.result);
                dest.writeInt(this.errorCode);
                dest.writeString(this.errorMsg);
            }

            public AddBean() {
            }

            /**
             * Reads result first with readValue, mirroring writeValue. AddBean's class loader
             * resolves any parcelable value stored inside result.
             */
            protected AddBean(Parcel in) {
                this.result =  in.readValue(AddBean.class.getClassLoader());
                this.errorCode = in.readInt();
                this.errorMsg = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Parcelable.Creator<AddBean> CREATOR = new Parcelable.Creator<AddBean>() {
                @Override
                public AddBean createFromParcel(Parcel source) {
                    return new AddBean(source);
                }

                @Override
                public AddBean[] newArray(int size) {
                    return new AddBean[size];
                }
            };
        }
    }
}
