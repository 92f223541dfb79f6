/*
 * Collects the values for one such call in thirteen fields. They are set through three
 * constructors (empty, topic id only, or topic id with audio time and city id) and through
 * setters. topic_id, audio_time and city_id can only be set through the constructors. The object
 * can also be passed as a parcel, with the base class part written before this class's fields.
 */
package com.jalvino.thailandtong.model.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

/**
 * 点赞、取消点赞、评论和回复的请求参数
 */
public class setLikesRequest extends BaseRequestBean {
    private String topic_id;//    主题id
    private int audio_time;//    语音发表时长
    private String city_id;//    城市id
    private String comment_id;//    评论id (回复评论时需要填取回复评论的id)
    private String id;//    主题id
    private String name;//    主题名称
    private String content;//    评论内容
    private int page;//    页码
    private String obj_id;//共用参数
    private String obj_type_id; // 收藏必填
    private String reply_comment_id;// *必填,如果回复评论,那么就是评论id 如果没有就传0
    private String type_id;
    private String type ;
    public void setType(String type) {
        this.type = type;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public void setObj_type_id(String obj_type_id) {
        this.obj_type_id = obj_type_id;
    }

    public void setReply_comment_id(String reply_comment_id) {
        this.reply_comment_id = reply_comment_id;
    }




    public void setContent(String content) {
        this.content = content;
    }

    public void setPage(int page) {
        this.page = page;
    }


    public void setId(String id) {
        this.id = id;
    }






    public setLikesRequest() {
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    /**
     * Leaves audio_time at 0 and city_id null.
     */
    public setLikesRequest(String topic_id) {
        this.topic_id = topic_id;
    }

    /**
     * The only way to give audio_time and city_id a value, since neither field has a setter.
     */
    public setLikesRequest(String topic_id, int audio_time, String city_id) {
        this.topic_id = topic_id;
        this.audio_time = audio_time;
        this.city_id = city_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the base part first, then thirteen values in the order the Parcel constructor
        // reads them. audio_time and page are ints at the second and eighth positions, so writeInt
        // and readInt must stay aligned there.
        super.writeToParcel(dest, flags);
        dest.writeString(this.topic_id);
        dest.writeInt(this.audio_time);
        dest.writeString(this.city_id);
        dest.writeString(this.comment_id);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.content);
        dest.writeInt(this.page);
        dest.writeString(this.obj_id);
        dest.writeString(this.obj_type_id);
        dest.writeString(this.reply_comment_id);
        dest.writeString(this.type_id);
        dest.writeString(this.type);
    }

    protected setLikesRequest(Parcel in) {
        super(in);
        this.topic_id = in.readString();
        this.audio_time = in.readInt();
        this.city_id = in.readString();
        this.comment_id = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.content = in.readString();
        this.page = in.readInt();
        this.obj_id = in.readString();
        this.obj_type_id = in.readString();
        this.reply_comment_id = in.readString();
        this.type_id = in.readString();
        this.type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds the object through the protected Parcel constructor, which calls super(in) first.
     */
    public static final Parcelable.Creator<setLikesRequest> CREATOR = new Parcelable.Creator<setLikesRequest>() {
        @Override
        public setLikesRequest createFromParcel(Parcel source) {
            return new setLikesRequest(source);
        }

        @Override
        public setLikesRequest[] newArray(int size) {
            return new setLikesRequest[size];
        }
    };

}
