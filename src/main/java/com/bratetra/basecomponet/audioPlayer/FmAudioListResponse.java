/*
 * Models a paged FM audio list response. The outer response carries one Result, which holds the
 * audio items, an FmPagination and a promoted list wrapped in ResultList. Result can travel in a
 * Parcel: its constructor and writeToParcel handle the same three fields in the same order, so
 * changing only one side would shift every later read.
 */
package com.bratetra.basecomponet.audioPlayer;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FmAudioListResponse extends BaseResponseBean
{

    private Result result;

    public Result getResult()
    {
        return result;
    }

    public void setResult(Result result)
    {
        this.result = result;
    }

    /**
     * Holds the promoted audio items. Result writes and reads it as one Serializable object rather
     * than field by field, and its list starts empty instead of null.
     */
    public class ResultList implements Serializable
    {
        private List<FmAudioItemBean> items = new ArrayList<>();

        public List<FmAudioItemBean> getItems()
        {
            return items;
        }

        public void setItems(List<FmAudioItemBean> items)
        {
            this.items = items;
        }

    }

    /**
     * Static nested class, so its CREATOR is a static field the system can look up without an
     * outer instance.
     */
    public static class Result extends BaseEntity
    {

        /**
         * Starts as an empty list, so getItems gives an empty list rather than null until setItems
         * replaces it.
         */
        public List<FmAudioItemBean> items = new ArrayList<>();

        private FmPagination pagination;

        public ResultList promote_audio_list;


        public Result()
        {
        }

        /**
         * Reads items, then pagination, then promote_audio_list, which is the order writeToParcel
         * writes them. The cast throws ClassCastException if the parcel holds a different
         * Serializable at that point.
         */
        protected Result(Parcel childParcel)
        {
            items = childParcel.createTypedArrayList(FmAudioItemBean.CREATOR);
            pagination = childParcel.readParcelable(FmPagination.class.getClassLoader());
            promote_audio_list = (ResultList) childParcel.readSerializable();
        }

        public FmPagination getPagination()
        {
            return pagination;
        }

        public void setPagination(FmPagination pagination)
        {
            this.pagination = pagination;
        }

        public List<FmAudioItemBean> getItems()
        {
            return items;
        }

        public void setItems(List<FmAudioItemBean> items)
        {
            this.items = items;
        }

        public ResultList getPromote_audio_list()
        {
            return promote_audio_list;
        }

        public void setPromote_audio_list(ResultList promote_audio_list)
        {
            this.promote_audio_list = promote_audio_list;
        }


        /**
         * Used by the platform to rebuild Result instances and typed arrays from a Parcel.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>()
        {
            @Override
            public Result createFromParcel(Parcel source)
            {
                return new Result(source);
            }

            @Override
            public Result[] newArray(int size)
            {
                return new Result[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeTypedList(items);
            dest.writeParcelable(pagination, flags);
            dest.writeSerializable(promote_audio_list);
        }

        @Override
        public int describeContents()
        {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

    }

}
