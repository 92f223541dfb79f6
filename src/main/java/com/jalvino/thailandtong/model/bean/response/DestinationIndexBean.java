/*
 * Models the destination index reply and moves it across Android parcels. result holds a
 * Destination_index whose Result2 carries a comment count as text and a list of
 * DestinationIndexItemBean entries. Each class writes its fields in writeToParcel and reads them
 * in the same order in its Parcel constructor, and its static CREATOR calls that constructor.
 * Callers reach the entries by getResult().getDestination_index().getResult().getItems() and
 * should check for null at each step, since any level may be absent.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

import java.util.List;

public class DestinationIndexBean extends BaseResponseBean {
    /**
     * Left null by the default constructor; it is filled by whatever decodes the reply or by the
     * Parcel constructor.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Static nested class holding the index data, so a parcel rebuilds it through its static
     * CREATOR; the nested classes are static for the same reason.
     */
    public static class Result extends BaseResponseBean {
        Destination_index destination_index;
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

        public Result() {
        }

        /**
         * Reads only destination_index, matching writeToParcel. Unlike
         * DestinationCommentBean.Result, neither side parcels the BaseResponseBean part.
         */
        protected Result(Parcel in) {
            this.destination_index = in.readParcelable(Destination_index.class.getClassLoader());
        }

        public Destination_index getDestination_index() {
            return destination_index;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.destination_index, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static class Destination_index extends BaseEntity {
            public static final Parcelable.Creator<Destination_index> CREATOR = new Parcelable.Creator<Destination_index>() {
                @Override
                public Destination_index createFromParcel(Parcel source) {
                    return new Destination_index(source);
                }

                @Override
                public Destination_index[] newArray(int size) {
                    return new Destination_index[size];
                }
            };

            public Destination_index() {
            }

            protected Destination_index(Parcel in) {
                // Passing Result2's class loader lets readParcelable locate Result2's CREATOR.
                this.result = in.readParcelable(Result2.class.getClassLoader());
            }

            public Result2 getResult() {
                return result;
            }

            private Result2 result;

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the nested Result2, or a null marker that makes the read side return
                // null.
                dest.writeParcelable(this.result, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Holds the index page: the total comment count, kept as text, and the comment
             * entries.
             */
            public static class Result2 extends BaseEntity {

                public String getAll_comment_count() {
                    return all_comment_count;
                }

                private String all_comment_count;

                public List<DestinationIndexItemBean> getItems() {
                    return items;
                }

                private List<DestinationIndexItemBean> items;
                public static final Parcelable.Creator<Result2> CREATOR = new Parcelable.Creator<Result2>() {
                    @Override
                    public Result2 createFromParcel(Parcel source) {
                        return new Result2(source);
                    }

                    @Override
                    public Result2[] newArray(int size) {
                        return new Result2[size];
                    }
                };

                public Result2() {
                }

                /**
                 * Reads all_comment_count before items, the same order writeToParcel uses; for
                 * example, a count of "12" with three entries comes back as "12" and a three-item
                 * ArrayList.
                 */
                protected Result2(Parcel in) {
                    this.all_comment_count = in.readString();
                    // Returns null instead of an empty list when a null items list was written.
                    this.items = in.createTypedArrayList(DestinationIndexItemBean.CREATOR);
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.all_comment_count);
                    dest.writeTypedList(this.items);
                }

                @Override
                public int describeContents() {
                    return 0;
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
        // Only result is written, matching the Parcel constructor below, which reads only result.
        dest.writeParcelable(this.result, flags);
    }

    public DestinationIndexBean() {
    }

    protected DestinationIndexBean(Parcel in) {
        this.result = in.readParcelable(Result.class.getClassLoader());
    }

    /**
     * Rebuilds the whole tree through the Parcel constructor; newArray only allocates an array of
     * nulls.
     */
    public static final Parcelable.Creator<DestinationIndexBean> CREATOR = new Parcelable.Creator<DestinationIndexBean>() {
        @Override
        public DestinationIndexBean createFromParcel(Parcel source) {
            return new DestinationIndexBean(source);
        }

        @Override
        public DestinationIndexBean[] newArray(int size) {
            return new DestinationIndexBean[size];
        }
    };
}
