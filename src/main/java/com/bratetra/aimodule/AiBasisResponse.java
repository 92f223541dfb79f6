/*
 * Models a server response whose payload carries one suggestion made of a title, reward tips and a
 * reward amount, all kept as strings. The outer class adds a result field to the base response
 * bean. Result wraps a single Suggest, and both nested types write and read themselves through an
 * Android Parcel so they can be passed in Intents or Bundles. Suggest is flattened into three
 * strings, and Result nests it as a parcelable.
 */
package com.bratetra.aimodule;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.umeng.BaseResponseBean;

public class AiBasisResponse extends BaseResponseBean {

    public static class Result extends BaseEntity {

        public Suggest suggest;

        public Suggest getSuggest() {
            return suggest;
        }

        public void setSuggest(Suggest suggest) {
            this.suggest = suggest;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records the class name before the fields, so the reader can rebuild
            // the Suggest; a null suggest is written as a null marker and reads back as null.
            dest.writeParcelable(this.suggest, flags);
        }

        public Result() {
        }

        protected Result(Parcel in) {
            // Must mirror writeToParcel; the Suggest class loader is passed so the recorded class
            // name can be resolved when unparcelling.
            this.suggest = in.readParcelable(Suggest.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable requires a public static CREATOR field, which Android looks up to rebuild a
         * Result from a parcel.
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
    }

    /**
     * Has only a getter, so code that fills the response assigns this public field directly.
     */
    public Result result;

    public Result getResult() {
        return result;
    }

    public static class Suggest extends BaseEntity {
        private String title;
        private String reward_tips;
        private String reward_amount;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getReward_tips() {
            return reward_tips;
        }

        public void setReward_tips(String reward_tips) {
            this.reward_tips = reward_tips;
        }

        public String getReward_amount() {
            return reward_amount;
        }

        public void setReward_amount(String reward_amount) {
            this.reward_amount = reward_amount;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The strings are written in the order title, tips, amount, and the Parcel constructor
            // must read them back in exactly that order, or the values land in the wrong fields.
            dest.writeString(this.title);
            dest.writeString(this.reward_tips);
            dest.writeString(this.reward_amount);
        }

        public Suggest() {
        }

        protected Suggest(Parcel in) {
            this.title = in.readString();
            this.reward_tips = in.readString();
            this.reward_amount = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Suggest> CREATOR = new Parcelable.Creator<Suggest>() {
            @Override
            public Suggest createFromParcel(Parcel source) {
                return new Suggest(source);
            }

            @Override
            public Suggest[] newArray(int size) {
                return new Suggest[size];
            }
        };
    }
}
