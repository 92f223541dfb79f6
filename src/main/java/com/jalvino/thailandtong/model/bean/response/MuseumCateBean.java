/*
 * Models a response whose result is a list of categories, each with an id, a name and a selection
 * flag the app can toggle. All three levels can be parcelled. The outer bean writes its code, its
 * message and the nested result; ResultBean writes its item list with writeList; each ItemsBean
 * writes its own three fields. Each Parcel constructor reads its values back in the order they
 * were written.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class MuseumCateBean extends BaseEntity {

    private int errorCode;
    private String errorMsg;
    private ResultBean result;

    public ResultBean getResult() {
        // Returns the held object itself, so callers see later changes to the item list and to
        // each item's flag.
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.errorCode);
        dest.writeString(this.errorMsg);
        dest.writeParcelable(this.result, flags);
    }

    public MuseumCateBean() {
    }

    protected MuseumCateBean(Parcel in) {
        this.errorCode = in.readInt();
        this.errorMsg = in.readString();
        this.result = in.readParcelable(ResultBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<MuseumCateBean> CREATOR = new Parcelable.Creator<MuseumCateBean>() {
        @Override
        public MuseumCateBean createFromParcel(Parcel source) {
            return new MuseumCateBean(source);
        }

        @Override
        public MuseumCateBean[] newArray(int size) {
            return new MuseumCateBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static class ResultBean extends BaseEntity{
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each ItemsBean is a BaseEntity, which is Parcelable, so writeList writes every
            // element through the element's own writeToParcel.
            dest.writeList(this.items);
        }

        public ResultBean() {
        }

        protected ResultBean(Parcel in) {
            this.items = new ArrayList<ItemsBean>();
            // readList finds each element's CREATOR through the given class loader. The list is
            // created first, so a list written as null reads back as empty.
            in.readList(this.items, ItemsBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<ResultBean> CREATOR = new Parcelable.Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public static class ItemsBean extends BaseEntity{

            private int id;
            private String name;
            //记录分类是否选中
            private boolean onSelect;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isOnSelect() {
                return onSelect;
            }

            public void setOnSelect(boolean onSelect) {
                // Changes only this item. Nothing here clears the flag on the other items in the
                // list, so if only one item may be selected at a time, the caller must enforce
                // that.
                this.onSelect = onSelect;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.name);
                // The boolean is sent as one byte: true writes 1 and false writes 0. The
                // constructor treats any non-zero byte as true, so a written 1 reads back as true.
                dest.writeByte(this.onSelect ? (byte) 1 : (byte) 0);
            }

            public ItemsBean() {
            }

            protected ItemsBean(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
                this.onSelect = in.readByte() != 0;
            }

            public static final Parcelable.Creator<ItemsBean> CREATOR = new Parcelable.Creator<ItemsBean>() {
                @Override
                public ItemsBean createFromParcel(Parcel source) {
                    return new ItemsBean(source);
                }

                @Override
                public ItemsBean[] newArray(int size) {
                    return new ItemsBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
