/*
 * Marks messages as read. Callers set a group id, a message id and the is_all flag, and the object
 * can cross components as a parcel.
 */
package com.jalvino.thailandtong.model.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class update_is_readBean extends BaseRequestBean {
    private String msg_group_id;//       消息分组id
    private String is_all;//是否全部已读(1:是;0:否)
    private String msg_id;//       消息id


    public void setMsg_group_id(String msg_group_id) {
        this.msg_group_id = msg_group_id;
    }

    public void setIs_all(String is_all) {
        this.is_all = is_all;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }


    public update_is_readBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is is_all, msg_id and then msg_group_id, not the order in which the
        // fields are declared. The Parcel constructor follows the same order, and both handle the
        // base class part before these fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.is_all);
        dest.writeString(this.msg_id);
        dest.writeString(this.msg_group_id);
    }

    protected update_is_readBean(Parcel in) {
        super(in);
        this.is_all = in.readString();
        this.msg_id = in.readString();
        this.msg_group_id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds the object through the protected Parcel constructor, which restores the base part
     * via super(in).
     */
    public static final Parcelable.Creator<update_is_readBean> CREATOR = new Parcelable.Creator<update_is_readBean>() {
        @Override
        public update_is_readBean createFromParcel(Parcel source) {
            return new update_is_readBean(source);
        }

        @Override
        public update_is_readBean[] newArray(int size) {
            return new update_is_readBean[size];
        }
    };
}
