/*
 * Holds a search response whose result groups hits by kind, and makes the whole tree writable to
 * and rebuildable from an Android Parcel. SearchResultResponse writes its base fields through
 * super and then its Result. Result writes its lists with writeList and each category with
 * writeParcelable. ItemResult writes its list of TagBean. At every level the Parcel constructor
 * reads in the same order that writeToParcel wrote, and the static CREATOR fields are how
 * readParcelable finds the class to rebuild.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvino.thailandtong.model.bean.SalesPackage;
import com.bratetra.basecomponet.common.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchResultResponse extends com.bratetra.basecomponet.umeng.BaseResponseBean {
    /**
     * Stays null until a parcel or a deserializer sets it; no constructor or setter here assigns
     * it.
     */
    private Result result;



    public Result getResult() {
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first because the Parcel constructor calls super(in) before it reads
        // result; changing either order would misalign every later read.
        super.writeToParcel(dest, flags);
        // writeParcelable writes the class name and then the object, or a null marker, so a null
        // result comes back as null.
        dest.writeParcelable(this.result, flags);
    }

    public SearchResultResponse() {
    }

    protected SearchResultResponse(Parcel in) {
        super(in);
        // Result's class loader lets readParcelable resolve the written class name and reach
        // Result.CREATOR.
        this.result = in.readParcelable(Result.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks this field up by name to rebuild instances, so it must stay public static
     * final and be named CREATOR.
     */
    public static final Parcelable.Creator<SearchResultResponse> CREATOR = new Parcelable.Creator<SearchResultResponse>() {
        @Override
        public SearchResultResponse createFromParcel(Parcel source) {
            return new SearchResultResponse(source);
        }

        @Override
        public SearchResultResponse[] newArray(int size) {
            return new SearchResultResponse[size];
        }
    };

    /**
     * Search hits grouped by kind, with one ItemResult per category plus destination, search type
     * and package lists. Static, as is ItemResult, so a parcel rebuilds each through its static
     * CREATOR.
     */
    public static class Result extends BaseEntity
    {
           /**
            * Written with writeList and read back by readArrayList as an ArrayList of
            * SearchDestinationBean.
            */
           List<SearchDestinationBean> destination;
           ItemResult draw_talk;
           ItemResult everyday_treasure;
           List<SearchTypeBean> search_type;


           /**
            * Sales packages for the hit list; written and read as a list like destination.
            */
           ArrayList<SalesPackage> packages;

           /**
            * Each category result may be null, and writeParcelable and readParcelable carry that
            * null through.
            */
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





        /**
         * readParcelable in SearchResultResponse reaches this CREATOR to rebuild a Result.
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

        public Result() {
        }

        /**
         * Each list is rebuilt through readArrayList with its element class loader, so every
         * element must be a value that writeList can write.
         */
        protected Result(Parcel in) {
            this.destination = in.readArrayList(SearchDestinationBean.class.getClassLoader());
            this.draw_talk = in.readParcelable(ItemResult.class.getClassLoader());
            this.everyday_treasure = in.readParcelable(ItemResult.class.getClassLoader());
            this.search_type = in.readArrayList(SearchTypeBean.class.getClassLoader());
            this.packages = in.readArrayList(SalesPackage.class.getClassLoader());
            this.country = in.readParcelable(ItemResult.class.getClassLoader());
            this.city = in.readParcelable(ItemResult.class.getClassLoader());
            this.scenic = in.readParcelable(ItemResult.class.getClassLoader());
            this.fm_audio = in.readParcelable(ItemResult.class.getClassLoader());
            this.fm_video = in.readParcelable(ItemResult.class.getClassLoader());
            this.museum = in.readParcelable(ItemResult.class.getClassLoader());
            this.course = in.readParcelable(ItemResult.class.getClassLoader());
            this.province = in.readParcelable(ItemResult.class.getClassLoader());
        }

        /**
         * Writes the lists and category results in this fixed order; the Parcel constructor reads
         * them back in the same order.
         */
        @Override
        public void writeToParcel(Parcel in, int flags) {

            // writeList stores a null list as length -1, and readArrayList turns that back into
            // null.
            in.writeList(destination);
            in.writeParcelable(draw_talk,flags);
            in.writeParcelable(everyday_treasure,flags);
            in.writeList(search_type);
            in.writeList(packages);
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
     * Wraps one category's hits as a list of TagBean; each element is written through TagBean's
     * own writeToParcel.
     */
    public static class ItemResult extends BaseEntity
    {
           private List<TagBean> items;

           public List<TagBean> getItems() {
               return items;
           }

           public static final Parcelable.Creator<ItemResult> CREATOR = new Parcelable.Creator<ItemResult>() {
               @Override
               public ItemResult createFromParcel(Parcel source) {
                   return new ItemResult(source);
               }

               @Override
               public ItemResult[] newArray(int size) {
                   return new ItemResult[size];
               }
           };

           public ItemResult() {
           }

           protected ItemResult(Parcel in) {
               // TagBean's class loader lets readArrayList reach TagBean.CREATOR for each element.
               this.items = in.readArrayList(TagBean.class.getClassLoader());
           }

        @Override
        public void writeToParcel(Parcel in, int flags) {

             in.writeList(items);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

}
