/*
 * Holds a guide's profile (identity, display text, counts, follow state, share data and tags) and
 * flattens it to a Parcel for passing between components. writeToParcel and the Parcel constructor
 * share one fixed order of 14 values, so a field added to one method must go in at the same
 * position in the other.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.umeng.ShareInfoAll;

import java.util.ArrayList;
import java.util.List;

public  class GuiderInfoBean extends BaseEntity{
    String uid;

    public String getType() {
        return type;
    }



    String type;
    /**
     * Public and created at declaration, so the Parcel constructor can append into it with
     * readList and a default-constructed object returns an empty list.
     */
    public List<TagsBean> tags = new ArrayList<>();
    /**
     * Counts such as listen_cnt and fans_num are kept as strings and passed through the parcel
     * unchanged as strings.
     */
    String nickname, avatar_url, guider_slogan,guider_rank, guider_tips,default_bg,listen_cnt,fans_num;

    public ShareInfoAll getShare_info() {
        return share_info;
    }

    public ShareInfoAll share_info;
    public String getDefault_bg() {
        return default_bg;
    }


    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getGuider_slogan() {
        return guider_slogan;
    }

    public String getGuider_tips() {
        return guider_tips;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public int getIs_following() {
        return is_following;
    }

    /**
     * Parcelled as an int, unlike the string fields around it, so its read has to stay readInt at
     * the matching position.
     */
    int is_following;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel format; the Parcel constructor reads these 14 values
        // back in this same order.
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(avatar_url);
        dest.writeString(guider_slogan);
        dest.writeString(guider_rank);
        dest.writeString(guider_tips);
        dest.writeString(default_bg);
        dest.writeString(listen_cnt);
        dest.writeString(fans_num);
        dest.writeString(is_certificated);
        dest.writeInt(is_following);
        dest.writeString(type);
        dest.writeSerializable(share_info);
        dest.writeList(tags);
    }

    public String getListen_cnt() {
        return listen_cnt;
    }

    public String getFans_num() {
        return fans_num;
    }

    public String getIs_certificated() {
        return is_certificated;
    }

    String is_certificated;


    public GuiderInfoBean() {
    }

    protected GuiderInfoBean(Parcel in) {
        this.uid=in.readString();
        this.nickname=in.readString();
        this.avatar_url=in.readString();
        this.guider_slogan=in.readString();
        this.guider_rank=in.readString();
        this.guider_tips=in.readString();
        this.default_bg=in.readString();
        this.listen_cnt=in.readString();
        this.fans_num=in.readString();
        this.is_certificated=in.readString();
        this.is_following=in.readInt();
        this.type=in.readString();
        // share_info goes through Java serialization, so ShareInfoAll must stay Serializable for
        // this cast to succeed.
        this.share_info= (ShareInfoAll) in.readSerializable();
        // Appends into the list made by the field initializer; a null tags list written with
        // writeList adds no entries here and reads back as an empty list.
        in.readList(this.tags,TagsBean.class.getClassLoader());

    }

    public static final Parcelable.Creator<GuiderInfoBean> CREATOR = new Parcelable.Creator<GuiderInfoBean>() {
        @Override
        public GuiderInfoBean createFromParcel(Parcel source) {
            return new GuiderInfoBean(source);
        }

        @Override
        public GuiderInfoBean[] newArray(int size) {
            return new GuiderInfoBean[size];
        }
    };



    @Override
    public int describeContents() {
        return 0;
    }
}
