/*
 * Collects the sections of a home response in one nested Result: banner ad, audio lists, scenic
 * and museum lists, courses, guides, news lists, destinations and others. The whole tree can be
 * parcelled. Writing goes from outer to inner: the base response fields through super, then
 * result, then errorCode and errorMsg. Result itself writes its base fields, fourteen section
 * objects, and its own errorCode and errorMsg. Each Parcel constructor reads in the same order, so
 * each section must keep the form it is written in: Serializable for most, Parcelable for guider
 * and zhanlan_list.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.bean.response.IconActivateResponse;
import com.bratetra.fmmodule.model.FmAudioResponse;

public class HomeResponseBean extends BaseResponseBean {


    private Result result = new Result();

    public Result getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Prints result through its own toString together with errorCode and errorMsg, which are
        // inherited from the base class.
        return "HomeResponseBean{" +
                "result=" + result +
                ", errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

    /**
     * Extends BaseResponseBean, so it carries base fields of its own, which its Parcel constructor
     * reads through super(in) before any section.
     */
    public static class Result extends BaseResponseBean {



        BannerResponse ad;

        public IconActivateResponse getDesktop_icon() {
            return desktop_icon;
        }

        IconActivateResponse desktop_icon;


        public MenuIconResponse getMenu() {
            return menu;
        }

        MenuIconResponse menu;

        public DestinationResponse getDestination() {
            return destination;
        }

        DestinationResponse destination;

        public SimpleBaoResponse getDraw_talk() {
            return draw_talk;
        }

        SimpleBaoResponse draw_talk;

        public BigShotResponse getBig_shot() {
            return big_shot;
        }

        BigShotResponse big_shot;

        public NewsListsResponse getZhanlan_list() {
            return zhanlan_list;
        }

        NewsListsResponse zhanlan_list;

        public FavGuiderListResponse getGuider() {
            return guider;
        }

        FavGuiderListResponse guider;

        public HotCourseResponse getNew_course() {
            return new_course;
        }

        HotCourseResponse new_course;

        public HotCourseResponse getHot_course() {
            return hot_course;
        }

        HotCourseResponse hot_course;

        public SimpleBaoResponse getEveryday_treasure() {
            return everyday_treasure;
        }

        SimpleBaoResponse everyday_treasure;
        /**
         * fm and vod share the FmAudioResponse type, and scenic and museum share
         * ScenicListResponse, so in the parcel they are told apart only by position.
         */
        FmAudioResponse fm, vod;
        HotCountryResponse hot_country;

        ScenicListResponse scenic, museum;

        public FmAudioResponse getFm() {
            return fm;
        }

        public BannerResponse getAd() {
            return ad;
        }

        public ScenicListResponse getScenic() {
            return scenic;
        }

        /**
         * Returns the museum field; no getter is named after museum.
         */
        public ScenicListResponse getLibrary() {
            return museum;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order below is the parcel format that the Parcel constructor repeats. Most
            // sections use writeSerializable and only guider and zhanlan_list use writeParcelable,
            // so moving a section between Serializable and Parcelable means changing both its
            // write and its read.
            super.writeToParcel(dest, flags);
            dest.writeSerializable(fm);
            dest.writeSerializable(vod);
            dest.writeSerializable(hot_country);
            dest.writeSerializable(ad);
            dest.writeSerializable(scenic);
            dest.writeSerializable(museum);
            dest.writeSerializable(everyday_treasure);
           dest.writeSerializable(new_course);
           dest.writeSerializable(hot_course);
           dest.writeParcelable(guider, flags);
           dest.writeParcelable(zhanlan_list, flags);
           dest.writeSerializable(big_shot);
           dest.writeSerializable(draw_talk);
           dest.writeSerializable(destination);
            dest.writeString(errorCode);
            dest.writeString(errorMsg);
        }

        public Result() {
        }

        protected Result(Parcel in) {
            super(in);
            // Each cast must match the type written at the same position, otherwise reading the
            // parcel throws ClassCastException.
            this.fm = (FmAudioResponse) in.readSerializable();
            this.vod = (FmAudioResponse) in.readSerializable();
            this.hot_country = (HotCountryResponse) in.readSerializable();
            this.ad = (BannerResponse) in.readSerializable();
            this.scenic = (ScenicListResponse) in.readSerializable();
            this.museum = (ScenicListResponse) in.readSerializable();
            this.everyday_treasure = (SimpleBaoResponse) in.readSerializable();
            this.new_course = (HotCourseResponse) in.readSerializable();
            this.hot_course = (HotCourseResponse) in.readSerializable();
            // guider and zhanlan_list are rebuilt through the CREATOR of their own classes, found
            // through FavGuiderListResponse's and NewsListsResponse's loaders.
            this.guider = in.readParcelable(FavGuiderListResponse.class.getClassLoader());
            this.zhanlan_list = in.readParcelable(NewsListsResponse.class.getClassLoader());
            this.big_shot = (BigShotResponse) in.readSerializable();
            this.draw_talk = (SimpleBaoResponse) in.readSerializable();
            this.destination = (DestinationResponse) in.readSerializable();
            this.errorCode = in.readString();
            this.errorMsg = in.readString();
        }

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

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // result is written after the base fields and before errorCode and errorMsg, and the
        // Parcel constructor below reads in that order.
        dest.writeParcelable(this.result, flags);
        dest.writeString(this.errorCode);
        dest.writeString(this.errorMsg);
    }

    public HomeResponseBean() {
    }

    protected HomeResponseBean(Parcel in) {
        super(in);
        // readParcelable uses Result.CREATOR, which runs the nested Parcel constructor with its
        // own base fields and fourteen sections.
        this.result = in.readParcelable(Result.class.getClassLoader());
        this.errorCode = in.readString();
        this.errorMsg = in.readString();
    }

    public static final Parcelable.Creator<HomeResponseBean> CREATOR = new Parcelable.Creator<HomeResponseBean>() {
        @Override
        public HomeResponseBean createFromParcel(Parcel source) {
            return new HomeResponseBean(source);
        }

        @Override
        public HomeResponseBean[] newArray(int size) {
            return new HomeResponseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
