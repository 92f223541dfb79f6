/*
 * Response to a verification-code request: the public result field holds a status code and a
 * message. The nested result class is Parcelable, writing optStatus then optMsg and reading them
 * back in that order through its protected constructor and CREATOR. toString puts the inherited
 * error code and message before the result.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.umeng.BaseResponseBean;

public class AuthCodeResponseBean extends BaseResponseBean {

    /**
     * {
     * "errorCode":0,
     * "errorMsg":"",
     * "result":{
     * "optStatus":1, //1表示发送验证码成功，0 表述不成功
     * "optMsg": "", // 提示内容
     * }
     */
    public RegisterAccountResult result;

    public static class RegisterAccountResult extends BaseEntity {

        public int optStatus;
        public String optMsg;

        @Override
        public String toString() {
            return "RegisterAccountResult{" +
                    "optStatus=" + optStatus +
                    ", optMsg='" + optMsg + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // optStatus goes in as an int before optMsg as a string; the Parcel constructor must
            // read an int then a string in this same order or the values misalign.
            dest.writeInt(this.optStatus);
            dest.writeString(this.optMsg);
        }

        public RegisterAccountResult() {
        }

        protected RegisterAccountResult(Parcel in) {
            this.optStatus = in.readInt();
            this.optMsg = in.readString();
        }

        public static final Parcelable.Creator<RegisterAccountResult> CREATOR = new Parcelable.Creator<RegisterAccountResult>() {
            public RegisterAccountResult createFromParcel(Parcel source) {
                return new RegisterAccountResult(source);
            }

            public RegisterAccountResult[] newArray(int size) {
                return new RegisterAccountResult[size];
            }
        };
    }

    @Override
    public String toString() {
        // Includes errorCode and errorMsg from the base class, so a null result prints as
        // "result=null" after them.
        return "errorCode= " + errorCode + " errorMsg= " + errorMsg + " AuthCodeResponseBean{" +
                "result=" + result +
                '}';
    }
}
