/*
 * Recharge request carrying the token twice: once in the inherited accessToken field and once
 * inside a Parcelable Param with price, pay type, source and tag id. Param is written to and read
 * from a Parcel in one fixed field order, and both classes print their contents through toString.
 */
package com.jalvino.thailandtong.model.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class RechargeAddRequest extends BaseRequestBean {

    private Param param;

    public RechargeAddRequest(String access_token, Param param) {
        this.param = param;
        this.accessToken = access_token;
    }

    @Override
    public String toString() {
        // Delegates to Param.toString, so the output nests Param's whole field list, access token
        // included.
        return "RechargeAddRequest{" +
                "param=" + param +
                '}';
    }

    @Override
    public String toParams() {
        return null;
    }

    public static class Param extends BaseEntity{
        private String access_token;
        private String price;
        private String pay_type;
        private String biz_from;
        private String tag_id;

        /**
         * Arguments come as pay_type then price, while the fields and the parcel use price then
         * pay_type; e.g. Param(t, "1", "9.90", b, g) stores pay_type "1" and price "9.90".
         */
        public Param(String access_token, String pay_type, String price, String biz_from, String tag_id) {
            this.access_token = access_token;
            this.pay_type = pay_type;
            this.price = price;
            this.biz_from = biz_from;
            this.tag_id = tag_id;
        }

        @Override
        public String toString() {
            return "Param{" +
                    "access_token='" + access_token + '\'' +
                    ", price='" + price + '\'' +
                    ", pay_type='" + pay_type + '\'' +
                    ", biz_from='" + biz_from + '\'' +
                    ", tag_id='" + tag_id + '\'' +
                    '}';
        }

        /**
         * Order is access_token, price, pay_type, biz_from, tag_id; the Parcel constructor must
         * read in this same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.access_token);
            dest.writeString(this.price);
            dest.writeString(this.pay_type);
            dest.writeString(this.biz_from);
            dest.writeString(this.tag_id);
        }

        protected Param(Parcel in) {
            this.access_token = in.readString();
            this.price = in.readString();
            this.pay_type = in.readString();
            this.biz_from = in.readString();
            this.tag_id = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this public static CREATOR to rebuild Param instances and arrays from a
         * Parcel.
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
