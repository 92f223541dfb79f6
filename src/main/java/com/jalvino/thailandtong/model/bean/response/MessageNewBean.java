/*
 * Represents one message-center entry: id, title, content, time, type, group id, jump type and
 * target, formatted date, unread count and activity status. It serves as a row in a multi-type
 * list adapter by reporting its group id as the view type, and travels in Parcels in a fixed field
 * order that both message-center beans rely on through CREATOR.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bratetra.basecomponet.common.base.BaseEntity;

public class MessageNewBean extends BaseEntity implements MultiItemEntity {

    private String id;
    private String title;
    private String content;
    private String time;
    private int msg_type;
    private int msg_group_id;
    private String jump_type;
    private String jump_str;
    private String format_date;
    private String no_read_count;//未读消息
    private String activity_status;//活动状态 1 进行中 0 已经结束

    public String getId() {
        return id;
    }

    public String getActivity_status() {
        return activity_status;
    }

    public String getTitle() {
        return title;
    }


    public String getContent() {
        return content;
    }


    public int getMsg_type() {
        return msg_type;
    }

    public int getMsg_group_id() {
        return msg_group_id;
    }

    public String getJump_type() {
        return jump_type;
    }

    public String getJump_str() {
        return jump_str;
    }

    public String getFormat_date() {
        return format_date;
    }

    public String getNo_read_count() {
        return no_read_count;
    }

    public MessageNewBean() {
    }

    /**
     * Returns msg_group_id, so the adapter picks one layout per group; entries with group 3, for
     * example, all use whatever layout is registered for type 3.
     */
    @Override
    public int getItemType() {
        return msg_group_id;
    }


    /**
     * Writes title first and id last, eleven values in all, with msg_type and msg_group_id as ints
     * in the middle; the Parcel constructor reads the same sequence, so a new field must go at the
     * same position in both or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.time);
        dest.writeInt(this.msg_type);
        dest.writeInt(this.msg_group_id);
        dest.writeString(this.jump_type);
        dest.writeString(this.jump_str);
        dest.writeString(this.format_date);
        dest.writeString(this.no_read_count);
        dest.writeString(this.activity_status);
        dest.writeString(this.id);
    }

    protected MessageNewBean(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.time = in.readString();
        this.msg_type = in.readInt();
        this.msg_group_id = in.readInt();
        this.jump_type = in.readString();
        this.jump_str = in.readString();
        this.format_date = in.readString();
        this.no_read_count = in.readString();
        this.activity_status = in.readString();
        this.id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by createTypedArrayList in MessageCenterBean and MessageCenterListBean to rebuild each
     * item of their lists.
     */
    public static final Parcelable.Creator<MessageNewBean> CREATOR = new Parcelable.Creator<MessageNewBean>() {
        @Override
        public MessageNewBean createFromParcel(Parcel source) {
            return new MessageNewBean(source);
        }

        @Override
        public MessageNewBean[] newArray(int size) {
            return new MessageNewBean[size];
        }
    };
}
