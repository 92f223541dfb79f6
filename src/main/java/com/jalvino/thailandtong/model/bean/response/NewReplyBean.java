/*
 * Models one reply with an id, the replier's nickname, the nickname of the person being replied
 * to, and the content, and carries it through a Parcel. writeToParcel writes the four strings in
 * declaration order, and the Parcel constructor, reached through CREATOR, reads them back in the
 * same order. Swapping any two lines on one side would swap those values after a round trip.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

public class NewReplyBean extends BaseEntity {

    String id;
    String nickname;
    String parent_nickname;
    String content;

    public String getNickname() {
        return nickname;
    }

    public String getParent_nickname() {
        return parent_nickname;
    }

    public String getContent() {
        return content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id has no getter but is still written and read, so it survives parcelling.
        dest.writeString(this.id);
        dest.writeString(this.nickname);
        dest.writeString(this.parent_nickname);
        dest.writeString(this.content);
    }

    public NewReplyBean() {
    }

    protected NewReplyBean(Parcel in) {
        this.id = in.readString();
        this.nickname = in.readString();
        this.parent_nickname = in.readString();
        this.content = in.readString();
    }

    public static final Parcelable.Creator<NewReplyBean> CREATOR = new Parcelable.Creator<NewReplyBean>() {
        @Override
        public NewReplyBean createFromParcel(Parcel source) {
            return new NewReplyBean(source);
        }

        @Override
        public NewReplyBean[] newArray(int size) {
            return new NewReplyBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
