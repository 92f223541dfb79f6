/*
 * Wallet snapshot that keeps recharge_money, give_money, money, share_money and invite_money as
 * floats, scale values and has_rechare as strings, and a MaxPurseRecharge pair. PurseBean itself
 * is Serializable. Its nested MaxPurseRecharge extends BaseEntity and also goes through Parcels,
 * so its write and read order must stay in step.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

import java.io.Serializable;

public class PurseBean implements Serializable{

    private int id;
    private String uid;
    /**
     * Amounts are floats, so widening one to double exposes its binary error: 0.1f becomes
     * 0.10000000149011612. Round when formatting for display.
     */
    private float recharge_money;
    private float give_money;
    private float money;
    private String create_time;
    private String max_scale;
    private String scale;
    /**
     * Kept as a string rather than a boolean, so callers compare its text.
     */
    private String has_rechare;
    private float share_money;
    private float invite_money;
    private MaxPurseRecharge max_purse_recharge;

    public String getHas_rechare() {
        return has_rechare;
    }

    public MaxPurseRecharge getMax_purse_recharge() {
        return max_purse_recharge;
    }

    public float getMoney() {
        return money;
    }

    public float getRecharge_money() {
        return recharge_money;
    }

    public float getGive_money() {
        return give_money;
    }

    /**
     * A static nested class; it writes and reads two floats through a Parcel.
     */
    public static class MaxPurseRecharge extends BaseEntity {

        private float excharge;
        private float give;

        public MaxPurseRecharge() {
        }

        /**
         * Reads excharge then give, the same order writeToParcel uses. Both are raw floats, so
         * swapping the order would silently exchange the two values instead of failing.
         */
        protected MaxPurseRecharge(Parcel in) {
            this.excharge = in.readFloat();
            this.give = in.readFloat();
        }

        public float getExcharge() {
            return excharge;
        }

        public float getGive() {
            return give;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(this.excharge);
            dest.writeFloat(this.give);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This CREATOR rebuilds instances from a Parcel.
         */
        public static final Parcelable.Creator<MaxPurseRecharge> CREATOR = new Parcelable.Creator<MaxPurseRecharge>() {
            @Override
            public MaxPurseRecharge createFromParcel(Parcel source) {
                return new MaxPurseRecharge(source);
            }

            @Override
            public MaxPurseRecharge[] newArray(int size) {
                return new MaxPurseRecharge[size];
            }
        };
    }

    @Override
    public String toString() {
        return "";
    }
}
