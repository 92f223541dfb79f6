/*
 * Request object for removing a favorite. It carries the access token, held in the inherited
 * accessToken field, and a Param naming the favorite's id and type code.
 * CollectManager.cancelCollect wraps an instance in a JsonBody and posts it to the cancel
 * endpoint.
 */
package com.bratetra.basecomponet.collect;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class CancelCollectRequest extends BaseRequestBean{
    private Param param;
    /**
     * The token is stored in the field inherited from BaseRequestBean.
     */
    public CancelCollectRequest(String accessToke, Param param) {
        this.accessToken = accessToke;
        this.param = param;
    }

    /**
     * Returns null; cancelCollect sends this object as a JSON body rather than as URL parameters.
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
        private int favoriteIds;
        /** 收藏类型 */
        private int type;

        /**
         * id is stored in favoriteIds, which the getFavId and setFavId accessors read and write.
         */
        public Param(int id, int type) {
            this.favoriteIds = id;
            this.type = type;
        }

        public int getFavId() {
            return favoriteIds;
        }

        public void setFavId(int favoriteIds) {
            this.favoriteIds = favoriteIds;
        }



        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the id first and then the type; Param(Parcel) must read them back in this
            // same order.
            dest.writeInt(this.favoriteIds);
            dest.writeInt(this.type);
        }

        protected Param(Parcel in) {
            this.favoriteIds = in.readInt();
            this.type = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this static CREATOR to rebuild Param objects from a Parcel.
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
