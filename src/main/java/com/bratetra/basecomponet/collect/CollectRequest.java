/*
 * Request object for adding a favorite. It carries the access token, held in the inherited
 * accessToken field, and a Param with the favorite's id and type code. CollectManager.addCollect
 * wraps an instance in a JsonBody and posts it to the add endpoint. The class also defines the
 * integer type codes that identify the kind of item being favorited.
 */
package com.bratetra.basecomponet.collect;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

/**
 * The type codes below are the values that go into Param.type.
 */
public class CollectRequest extends BaseRequestBean {
    /**
     * Set once by the constructor, and the only payload besides the token.
     */
    private Param param;
    /** 景点 */
    public static final int TYPE_SCENIC = 1;

    /** 游记 */
    public static final int TYPE_STATEGY = 5;

    /**
     * The codes are spread out (13 to 19, then 21). Each code must match the value the server
     * expects for that kind of item.
     */
    public static final int TYPE_AUDIO = 13;

    public static final int TYPE_MUSEUM = 14;

    public static final int TYPE_SPOT_DETAIL = 15;

    public static final int TYPE_GUIDER = 16;

    public static final int TYPE_COURSE = 17;

    public static final int TYPE_PAINTING = 18;

    public static final int TYPE_BAO =19;

    public static final int TYPE_VIDEO =21;

    /**
     * The token is stored in the accessToken field inherited from BaseRequestBean.
     */
    public CollectRequest(String accessToke, Param param) {
        this.accessToken = accessToke;
        this.param = param;
    }

    /**
     * Returns null because addCollect sends this object as a JSON body rather than as URL
     * parameters.
     */
    @Override
    public String toParams() {
        return null;
    }

    /**
     * 收藏对象(Param)
     */
    public static class Param extends BaseEntity {
        /** 收藏的ID */
        private int favId;
        /** 收藏类型 */
        private int type;

        public Param(int id, int type) {
            this.favId = id;
            this.type = type;
        }

        public int getFavId() {
            return favId;
        }

        public void setFavId(int favId) {
            this.favId = favId;
        }



        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Writes favId first and then type; Param(Parcel) reads them in this same order, and
         * changing one side alone would swap the values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.favId);
            dest.writeInt(this.type);
        }

        protected Param(Parcel in) {
            this.favId = in.readInt();
            this.type = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android requires this static CREATOR to rebuild Param objects from a Parcel.
         */
        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel source) {
                return new Param(source);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }
}
