/*
 * Wraps a guide profile response: the base response fields, then one GuiderInfoBean in result. The
 * Parcel constructor reads the base fields through super before result, mirroring writeToParcel,
 * and the profile itself is rebuilt by GuiderInfoBean's CREATOR.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class GuiderInfoResultBean  extends BaseResponseBean{
    public GuiderInfoBean getResult() {
        return result;
    }

    GuiderInfoBean result;

    public GuiderInfoResultBean() {
    }

    protected GuiderInfoResultBean(Parcel in) {
        super(in);
        this.result = in.readParcelable(GuiderInfoBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public static final Parcelable.Creator<GuiderInfoResultBean> CREATOR = new Parcelable.Creator<GuiderInfoResultBean>() {
        @Override
        public GuiderInfoResultBean createFromParcel(Parcel source) {
            return new GuiderInfoResultBean(source);
        }

        @Override
        public GuiderInfoResultBean[] newArray(int size) {
            return new GuiderInfoResultBean[size];
        }
    };
}
