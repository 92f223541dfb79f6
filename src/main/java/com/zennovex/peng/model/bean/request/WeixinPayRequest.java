/*
 * Payment request wrapping a Param of token, price, object id, phone and payment settings. Both
 * Param constructors fix obj_type at 1 and plat_form at 2, and both take pay_type from their first
 * argument. Only the six-argument constructor also stores a coupon id and a location string. The
 * outer bean just holds the Param in a public field, and toParams returns null.
 */
package com.zennovex.peng.model.bean.request;

import com.bratetra.basecomponet.common.bean.LocationParams;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.zennovex.peng.presenter.user.PayManager;

public class WeixinPayRequest extends BaseRequestBean {

    public static class Param {
        /**
         * Leaves coupon_id and location null, so toString shows both as null.
         */
        public Param(int pay_type,String access_token, String price, String obj_id, String telephone) {
            super();
            this.access_token = access_token;
            this.price = price;
            this.obj_id = obj_id;
            this.telephone = telephone;
            this.obj_type = 1;
            this.plat_form = 2;
            this.pay_type=pay_type;
        }

        public Param(int pay_type,String access_token, String price, String obj_id, String telephone,String coupon_id) {
            super();
            this.access_token = access_token;
            this.price = price;
            this.obj_id = obj_id;
            this.telephone = telephone;
            this.obj_type = 1;
            this.plat_form = 2;
            this.pay_type=pay_type;
            this.coupon_id = coupon_id;
            // Stored as a string once, during construction; changing it afterwards needs
            // setLocation.
            location = new LocationParams().toString();
        }
        private String access_token;
        private String price;
        private String obj_id;
        private String telephone;
        /**
         * Starts as an empty string rather than null; it has a setter but no getter and is left
         * out of toString.
         */
        private String out_trade_no ="";

        public void setOutTradeNo(String s) {
            out_trade_no = s;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token( String access_token ) {
            this.access_token = access_token;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice( String price ) {
            this.price = price;
        }

        public int getObj_type() {
            return obj_type;
        }

        public void setObj_type( int obj_type ) {
            this.obj_type = obj_type;
        }

        public String getObj_id() {
            return obj_id;
        }

        public void setObj_id( String obj_id ) {
            this.obj_id = obj_id;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone( String telephone ) {
            this.telephone = telephone;
        }

        public int getPlat_form() {
            return plat_form;
        }

        public void setPlat_form( int plat_form ) {
            this.plat_form = plat_form;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type( int pay_type ) {
            this.pay_type = pay_type;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id( String coupon_id ) {
            this.coupon_id = coupon_id;
        }

        /**
         * Both constructors set obj_type to 1 and plat_form to 2; only their setters change them
         * afterwards.
         */
        private int obj_type;
        private int plat_form;
        /**
         * Both constructors overwrite this default with their pay_type argument, so it holds only
         * until the constructor body runs.
         */
        private int pay_type= PayManager.PAYTYPE_WALLET;
        private String coupon_id;
        private String location;

        public String getLocation() {
            return location;
        }

        public void setLocation( String location ) {
            this.location = location;
        }

        /**
         * Lists every field except out_trade_no; a missing coupon or location prints as null.
         */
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
                    '}';
        }
    }

    public Param param;

    public WeixinPayRequest( Param param ) {
        this.param = param;
    }

    @Override
    public String toParams() {
        return null;
    }
}
