package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvino.thailandtong.model.bean.SalesPackage;
import com.bratetra.basecomponet.common.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Response envelope for a search; the payload sits in result, which stays null until a parser
 * fills it.
 */
public class SearchResultResponse extends com.bratetra.basecomponet.umeng.BaseResponseBean {
    private Result result;



    public Result getResult() {
        return result;
    }

    /**
     * Search hits grouped by kind, with one ItemResult per category plus destination, search type
     * and package lists.
     */
    public class Result extends BaseEntity
    {
           /**
            * Each field name matches a key in the response payload, so renaming a field changes
            * which key fills it.
            */
           List<SearchDestinationBean> destination;
           ItemResult draw_talk;
           ItemResult everyday_treasure;
           List<SearchTypeBean> search_type;


           ArrayList<SalesPackage> packages;

           ItemResult country;
           ItemResult city;
           ItemResult scenic;
           ItemResult fm_audio;
           ItemResult fm_video;
           ItemResult museum;
           ItemResult course;
           ItemResult province;
           public ArrayList<SalesPackage> getPackages() {
               return packages;
           }

           public List<SearchDestinationBean> getDestination() {
               return destination;
           }

           public ItemResult getDraw_talk() {
               return draw_talk;
           }

           public ItemResult getEveryday_treasure() {
               return everyday_treasure;
           }

           public List<SearchTypeBean> getSearch_type() {
               return search_type;
           }

           public ItemResult getCountry() {
               return country;
           }

           public ItemResult getCity() {
               return city;
           }

           public ItemResult getScenic() {
               return scenic;
           }

           public ItemResult getFm_audio() {
               return fm_audio;
           }

           public ItemResult getFm_video() {
               return fm_video;
           }

           public ItemResult getMuseum() {
               return museum;
           }

           public ItemResult getCourse() {
               return course;
           }

           public ItemResult getProvince() {
            return province;
    }





        public Parcelable.Creator<Result> CREATOR;

        /**
         * Writes the eight category results in this fixed order; anything reading this parcel must
         * read them back in the same order.
         */
        @Override
        public void writeToParcel(Parcel in, int flags) {

            in.writeParcelable(country,flags);
            in.writeParcelable(city,flags);
            in.writeParcelable(scenic,flags);
            in.writeParcelable(fm_audio,flags);
            in.writeParcelable(fm_video,flags);
            in.writeParcelable(museum,flags);
            in.writeParcelable(course,flags);
            in.writeParcelable(province,flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }





    }
    /**
     * One category of search hits; items holds the individual TagBean entries for that category.
     */
    public class ItemResult extends BaseEntity
    {
           private List<TagBean> items;

           public List<TagBean> getItems() {
               return items;
           }

           public Parcelable.Creator<ItemResult> CREATOR;

        @Override
        public void writeToParcel(Parcel in, int flags) {

             // The list is written as a plain list, so each TagBean goes through its own
             // writeToParcel.
             in.writeList(items);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

}
