/*
 * Holds the fields of one payment order in a Param, which the request wraps and which can be
 * passed between Android components as a parcel. The public constructor fills most fields from its
 * arguments, with three exceptions. plat_form is fixed at 2, location is taken from a new
 * LocationParams at that moment, and out_trade_no stays empty until setOutTradeNo is called.
 */
package com.jalvino.thailandtong.model.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvino.thailandtong.presenter.user.PayManager;
import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.common.bean.LocationParams;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

/**
 * 微信支付 Request
 */

public class WeixinPayRequest extends BaseRequestBean {

    public Param param;

    public WeixinPayRequest(Param param) {
        this.param = param;
    }

    @Override
    public String toParams() {
        return null;
    }

    public static class Param extends BaseEntity {
        private String access_token;
        private String price;
        private int obj_type;
        private String obj_id;
        private String telephone;
        private int plat_form;
        private int pay_type = PayManager.PAYTYPE_WALLET;
        /**
         * Starts as an empty string rather than null, so a Param parcelled before setOutTradeNo
         * runs carries "" for this field.
         */
        private String out_trade_no = "";
        private String coupon_id;
        private String location;
        private String product_no;
        private String biz_from;
        private String tag_id;

        /**
         * The argument order differs from the field order: pay_type comes first and obj_type comes
         * after couponId. Callers must follow this signature, not the field list, or two ints or
         * strings can silently trade places.
         */
        public Param(int pay_type, String accessToken, String price, String objId, String telephone, String couponId, int obj_type, String product_no, String biz_from, String tag_id) {
            this.access_token = accessToken;
            this.price = price;
            this.obj_id = objId;
            this.telephone = telephone;
            this.obj_type = obj_type;
            this.plat_form = 2;
            this.pay_type = pay_type;
            this.coupon_id = couponId;
            this.product_no = product_no;
            this.biz_from = biz_from;
            this.tag_id = tag_id;
            // The location string is captured once, here. A Param sent later keeps the position
            // from when it was built, not from when it is sent.
            this.location = new LocationParams().toString();
        }

        public void setOutTradeNo(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        @Override
        public String toString() {
            return "Param{" +
                    "access_token='" + access_token + '\'' +
                    ", price='" + price + '\'' +
                    ", obj_type=" + obj_type +
                    ", obj_id='" + obj_id + '\'' +
                    ", telephone='" + telephone + '\'' +
                    ", plat_form=" + plat_form +
                    ", pay_type=" + pay_type +
                    ", coupon_id='" + coupon_id + '\'' +
                    ", location='" + location + '\'' +
                    ", biz_from='" + biz_from + '\'' +
                    ", tag_id='" + tag_id + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.access_token);
            dest.writeString(this.price);
            dest.writeInt(this.obj_type);
            dest.writeString(this.obj_id);
            dest.writeString(this.telephone);
            dest.writeInt(this.plat_form);
            dest.writeInt(this.pay_type);
            dest.writeString(this.out_trade_no);
            dest.writeString(this.coupon_id);
            dest.writeString(this.location);
            dest.writeString(this.product_no);
            dest.writeString(this.biz_from);
            dest.writeString(this.tag_id);
        }

        protected Param(Parcel in) {
            this.access_token = in.readString();
            this.price = in.readString();
            this.obj_type = in.readInt();
            this.obj_id = in.readString();
            this.telephone = in.readString();
            this.plat_form = in.readInt();
            this.pay_type = in.readInt();
            this.out_trade_no = in.readString();
            this.coupon_id = in.readString();
            this.location = in.readString();
            this.product_no = in.readString();
            this.biz_from = in.readString();
            this.tag_id = in.readString();
        }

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
