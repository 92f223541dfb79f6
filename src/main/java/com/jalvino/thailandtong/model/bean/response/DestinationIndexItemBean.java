/*
 * Holds one comment or reply entry and carries it across Android parcels. An entry has its author,
 * text, counts and images, plus a nested list of replies of the same type. writeToParcel writes
 * nineteen values in a fixed order, and the Parcel constructor reads the same nineteen in the same
 * order. img_list is rebuilt through Img_list.CREATOR and reply_list through this class's own
 * CREATOR, so a reply tree round-trips level by level. Img_list follows the same pattern for its
 * six values.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

import java.util.List;

public class DestinationIndexItemBean extends BaseEntity {
    private String id;
    private String cdate;
    private String user_id;
    private String content;
    private String nickname;
    private String headerimg;
    /**
     * Counts such as upvote_cnt are kept as text while click is an int, and the parcel code pairs
     * each with writeString/readString or writeInt/readInt to match.
     */
    private String upvote_cnt;
    private List<Img_list> img_list;
    private int click;
    private String reply_id;
    private String parent_nickname;
    private String city_id;
    private String is_good;




    private String op_status;
    private String obj_title;
    private String obj_headerimg;
    private String type;
    private String comment_id;
    private String from;
    public String getFrom() {
        return from;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getObj_title() {
        return obj_title;
    }

    public String getObj_headerimg() {
        return obj_headerimg;
    }

    public String getParent_nickname() {
        return parent_nickname;
    }

    public void setParent_nickname(String parent_nickname) {
        this.parent_nickname = parent_nickname;
    }

    public List<DestinationIndexItemBean> getReply_list() {
        return reply_list;
    }

    /**
     * Replies nest as the same type, so each reply can carry its own reply_list, and the parcel
     * code recurses through CREATOR for each level.
     */
    private List<DestinationIndexItemBean> reply_list;

    public String getIs_good() {
        return is_good;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeaderimg() {
        return headerimg;
    }

    public void setHeaderimg(String headerimg) {
        this.headerimg = headerimg;
    }

    public String getUpvote_cnt() {
        return upvote_cnt;
    }

    public void setUpvote_cnt(String upvote_cnt) {
        this.upvote_cnt = upvote_cnt;
    }

    public List<Img_list> getImg_list() {
        return img_list;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    /**
     * One attached image: its ids, its address, a delete flag as text, and its size as height and
     * width.
     */
    public static class Img_list extends BaseEntity {
        private String id;
        private String comment_id;
        private String img_url;
        private String is_delete;

        public String getImg_url() {
            return img_url;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        private int height;
        private int width;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order id, comment_id, img_url, is_delete, height, width must match the
            // Parcel constructor read for read.
            dest.writeString(this.id);
            dest.writeString(this.comment_id);
            dest.writeString(this.img_url);
            dest.writeString(this.is_delete);
            dest.writeInt(this.height);
            dest.writeInt(this.width);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Img_list() {
        }

        /**
         * Reads the four strings, then the two ints, in write order; swapping height and width on
         * one side alone would give a 300x200 image back as 200x300.
         */
        protected Img_list(Parcel in) {
            this.id = in.readString();
            this.comment_id = in.readString();
            this.img_url = in.readString();
            this.is_delete = in.readString();
            this.height = in.readInt();
            this.width = in.readInt();
        }

        public static final Parcelable.Creator<Img_list> CREATOR = new Parcelable.Creator<Img_list>() {
            @Override
            public Img_list createFromParcel(Parcel source) {
                return new Img_list(source);
            }

            @Override
            public Img_list[] newArray(int size) {
                return new Img_list[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here fixes the parcel layout. Any change must be mirrored in the Parcel
        // constructor, or each later field reads bytes meant for another.
        dest.writeString(this.id);
        dest.writeString(this.cdate);
        dest.writeString(this.user_id);
        dest.writeString(this.content);
        dest.writeString(this.nickname);
        dest.writeString(this.headerimg);
        dest.writeString(this.upvote_cnt);
        // writeTypedList writes the size and then each image; a null list is written as a marker
        // that reads back as null.
        dest.writeTypedList(this.img_list);
        dest.writeInt(this.click);
        dest.writeString(this.reply_id);
        dest.writeString(this.parent_nickname);
        // Each reply is written through its own writeToParcel, so a reply that has replies nests
        // its list inside this one.
        dest.writeTypedList(this.reply_list);
        dest.writeString(this.city_id);
        dest.writeString(this.is_good);
        dest.writeString(this.op_status);
        dest.writeString(this.obj_title);
        dest.writeString(this.obj_headerimg);
        dest.writeString(this.type);
        dest.writeString(this.comment_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public DestinationIndexItemBean() {
    }

    protected DestinationIndexItemBean(Parcel in) {
        this.id = in.readString();
        this.cdate = in.readString();
        this.user_id = in.readString();
        this.content = in.readString();
        this.nickname = in.readString();
        this.headerimg = in.readString();
        this.upvote_cnt = in.readString();
        // Read at the same position img_list was written, between upvote_cnt and click.
        this.img_list = in.createTypedArrayList(Img_list.CREATOR);
        this.click = in.readInt();
        this.reply_id = in.readString();
        this.parent_nickname = in.readString();
        // Recursion through this class's CREATOR rebuilds the nested replies; an empty list reads
        // back as an empty ArrayList and a null one as null.
        this.reply_list = in.createTypedArrayList(DestinationIndexItemBean.CREATOR);
        this.city_id = in.readString();
        this.is_good = in.readString();
        this.op_status = in.readString();
        this.obj_title = in.readString();
        this.obj_headerimg = in.readString();
        this.type = in.readString();
        this.comment_id = in.readString();
    }

    /**
     * Used by createTypedArrayList here and in the response beans that hold lists of entries.
     */
    public static final Parcelable.Creator<DestinationIndexItemBean> CREATOR = new Parcelable.Creator<DestinationIndexItemBean>() {
        @Override
        public DestinationIndexItemBean createFromParcel(Parcel source) {
            return new DestinationIndexItemBean(source);
        }

        @Override
        public DestinationIndexItemBean[] newArray(int size) {
            return new DestinationIndexItemBean[size];
        }
    };

}
