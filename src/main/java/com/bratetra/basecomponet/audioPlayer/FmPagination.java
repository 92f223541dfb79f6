/*
 * Holds paging data for a list response (current page, page size, page count and a total kept as
 * text) and flattens it to a Parcel and back.
 */
package com.bratetra.basecomponet.audioPlayer;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

public class FmPagination extends BaseEntity
{

    /**
     * Page number, page size and page count all default to 0 until they are set or read from a
     * parcel.
     */
    private int page;
    private int size;
    private int total_pages;
    /**
     * Number of entries over all pages (a comment's reply count is shown from it).
     */
    private String total;

    public int getPage()
    {
        return page;
    }

    public void setPage(int page)
    {
        this.page = page;
    }

    public int getSize()
    {
        return size;
    }

    public void setSize(int size)
    {
        this.size = size;
    }

    public int getTotal_pages()
    {
        return total_pages;
    }

    public void setTotal_pages(int total_pages)
    {
        this.total_pages = total_pages;
    }

    /**
     * total has a getter but no setter, so in the shown code only the Parcel constructor assigns
     * it.
     */
    public String getTotal()
    {
        return total;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Three ints in the order page, size, total_pages, then total; the Parcel constructor reads
        // them back in that same order.
        dest.writeInt(this.page);
        dest.writeInt(this.size);
        dest.writeInt(this.total_pages);
        dest.writeString(this.total);
    }

    public FmPagination()
    {
    }

    /**
     * Reads back in the order writeToParcel writes. A null total written with writeString comes
     * back as null.
     */
    protected FmPagination(Parcel in)
    {
        this.page = in.readInt();
        this.size = in.readInt();
        this.total_pages = in.readInt();
        this.total = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Lets the platform rebuild instances, including when Result reads its pagination with
     * readParcelable.
     */
    public static final Parcelable.Creator<FmPagination> CREATOR = new Parcelable.Creator<FmPagination>()
    {
        @Override
        public FmPagination createFromParcel(Parcel source)
        {
            return new FmPagination(source);
        }

        @Override
        public FmPagination[] newArray(int size)
        {
            return new FmPagination[size];
        }
    };
}
