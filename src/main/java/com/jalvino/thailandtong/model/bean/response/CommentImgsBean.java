/*
 * Models a reply listing comment images, each an image url paired with a nickname, that can also
 * travel through an Android Parcel. The parcel form first writes the base reply fields through the
 * superclass and then writes the whole Result as one Java-serialized object. The Parcel
 * constructor reads them back in that same order.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CommentImgsBean extends BaseResponseBean {
    private Result result = new Result();

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {
        /**
         * Has no default, so getItems can return null.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean implements Serializable {
            private String img_url;
            private String nickname;

            @Override
            public String toString() {
                return "ItemsBean{" +
                        "img_url='" + img_url + '\'' +
                        ", nickname='" + nickname + '\'' +
                        '}';
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }
        }
    }


    public CommentImgsBean() {
        super();
    }

    /**
     * super(in) must run first because the superclass wrote its fields first; reading result
     * before it would misalign the parcel.
     */
    protected CommentImgsBean(Parcel in) {
        super(in);
        this.result = (Result) in.readSerializable();
    }

    public static final Parcelable.Creator<CommentImgsBean> CREATOR = new Parcelable.Creator<CommentImgsBean>() {
        @Override
        public CommentImgsBean createFromParcel(Parcel source) {
            return new CommentImgsBean(source);
        }

        @Override
        public CommentImgsBean[] newArray(int size) {
            return new CommentImgsBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Serializes the whole Result graph, so ItemsBean and anything added to it must stay
        // Serializable.
        dest.writeSerializable(this.result);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
