/*
 * Describes a paged query for message groups. Callers fill it through setters for the group id,
 * city id, page, page size, read filter, item id and type, and the object can be passed as a
 * parcel. writeToParcel and the Parcel constructor both let BaseRequestBean handle its own part
 * first, then handle the seven fields here in one fixed order.
 */
package com.jalvino.thailandtong.model.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class message_listBean extends BaseRequestBean {
    private String msg_group_id;//       消息分组id
    private String city_id;//       城市id
    /**
     * page and page_size are ints, so they stay 0 until their setters run.
     */
    private int page;//       页码
    private int page_size;//       分页数
    private String includes;//是否包括已读未读消息(1:已读消息分组;2:未读消息分组)
    private String id;//citysms_id citycommond_id
    private String type;
    public void setType(String type) {
        this.type = type;
    }

    public void setIncludes(String includes) {
        this.includes = includes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setMsg_group_id(String msg_group_id) {
        this.msg_group_id = msg_group_id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }


    public message_listBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base part must come first, because the Parcel constructor calls super(in) before it
        // reads the fields here. Writing the base part later would shift every value that follows.
        super.writeToParcel(dest, flags);
        dest.writeString(this.msg_group_id);
        dest.writeString(this.city_id);
        dest.writeInt(this.page);
        dest.writeInt(this.page_size);
        dest.writeString(this.includes);
        dest.writeString(this.id);
        dest.writeString(this.type);
    }

    protected message_listBean(Parcel in) {
        super(in);
        this.msg_group_id = in.readString();
        this.city_id = in.readString();
        this.page = in.readInt();
        this.page_size = in.readInt();
        this.includes = in.readString();
        this.id = in.readString();
        this.type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds the object through the protected Parcel constructor, which restores the base fields
     * via super(in) before reading this class's own.
     */
    public static final Parcelable.Creator<message_listBean> CREATOR = new Parcelable.Creator<message_listBean>() {
        @Override
        public message_listBean createFromParcel(Parcel source) {
            return new message_listBean(source);
        }

        @Override
        public message_listBean[] newArray(int size) {
            return new message_listBean[size];
        }
    };
}
