/*
 * Carries the category list response and moves it between Android components as a Parcelable.
 * ScenicsCateBean writes the base fields, then its Result; Result writes its ItemsList entries as
 * a list; each ItemsList writes its id, name and check flag. Every read constructor consumes
 * values in exactly the order its writeToParcel produced them.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

import java.util.List;

/**
 * 分类：全部，北京，上海，香港
 */

public class ScenicsCateBean extends BaseResponseBean {


    /**
     * msg : success
     * result : {"items":[{"cate_id":"1","cate_name":"全部"},{"cate_id":"2","cate_name":"北京"},{"cate_id":"3","cate_name":"上海"},{"cate_id":"4","cate_name":"香港"}]}
     * content :
     * code : 200
     */

    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Writes the parent's fields first, so the parcel constructor can hand the same stream to
     * super(in) before reading result.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records Result's class name ahead of its contents, and writes a null
        // marker if result is null.
        dest.writeParcelable(this.result, flags);
    }

    public ScenicsCateBean() {
    }

    protected ScenicsCateBean(Parcel in) {
        super(in);
        // The class loader lets readParcelable find Result.CREATOR by that recorded name; a null
        // marker gives null.
        this.result = in.readParcelable(Result.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the object, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<ScenicsCateBean> CREATOR = new Parcelable.Creator<ScenicsCateBean>() {
        @Override
        public ScenicsCateBean createFromParcel(Parcel source) {
            return new ScenicsCateBean(source);
        }

        @Override
        public ScenicsCateBean[] newArray(int size) {
            return new ScenicsCateBean[size];
        }
    };

    /**
     * Static nested class with a static CREATOR that rebuilds a Result from a parcel.
     */
    public static class Result extends BaseEntity {
        /**
         * items : [{"cate_id":"1","cate_name":"全部"},{"cate_id":"2","cate_name":"北京"},{"cate_id":"3","cate_name":"上海"},{"cate_id":"4","cate_name":"香港"}]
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
        private List<ItemsList> items;

        public Result() {
        }

        /**
         * readArrayList returns a raw ArrayList, hence the suppressed unchecked warning; each
         * element is rebuilt through ItemsList.CREATOR, found with the given class loader.
         */
        @SuppressWarnings("unchecked")
        protected Result(Parcel in) {
            this.items = in.readArrayList(ItemsList.class.getClassLoader());
        }

        public List<ItemsList> getItems() {
            return items;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeList writes each ItemsList as a Parcelable with its class name, which
            // readArrayList needs to find the creator.
            dest.writeList(this.items);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * One category: an id, a name and a local ischeck selection flag set through setIscheck.
         */
        public static class ItemsList extends BaseEntity {
            /**
             * cate_id : 1
             * cate_name : 全部
             */

            public static final Parcelable.Creator<ItemsList> CREATOR = new Parcelable.Creator<ItemsList>() {
                @Override
                public ItemsList createFromParcel(Parcel source) {
                    return new ItemsList(source);
                }

                @Override
                public ItemsList[] newArray(int size) {
                    return new ItemsList[size];
                }
            };
            private int cate_id;
            private String cate_name;
            private boolean ischeck;

            public ItemsList() {
            }

            /**
             * Reads int, string, byte in the order writeToParcel writes them; reordering either
             * side shifts every later value.
             */
            protected ItemsList(Parcel in) {
                this.cate_id = in.readInt();
                this.cate_name = in.readString();
                this.ischeck = in.readByte() != 0;
            }

            public int getCate_id() {
                return cate_id;
            }

            public String getCate_name() {
                return cate_name;
            }

            public boolean isIscheck() {
                return ischeck;
            }

            public void setIscheck(boolean ischeck) {
                this.ischeck = ischeck;
            }
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.cate_id);
                dest.writeString(this.cate_name);
                // The boolean travels as one byte, 1 or 0, and the reader maps any non-zero byte
                // back to true.
                dest.writeByte(this.ischeck ? (byte) 1 : (byte) 0);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

    }
}
