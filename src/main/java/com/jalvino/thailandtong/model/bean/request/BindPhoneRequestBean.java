/*
 * Request carrying a verification code, password and telephone, plus optional third-party account
 * details. The outer bean stores a Param and puts the token in the inherited accessToken field;
 * its toParams builds and converts an empty map. Param is Parcelable and moves twelve strings in a
 * fixed order through its Parcel constructor, writeToParcel and CREATOR.
 */
package com.jalvino.thailandtong.model.bean.request;

import android.os.Parcel;

import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.utils.TextUtil;

import java.util.HashMap;

public class BindPhoneRequestBean extends BaseRequestBean {

    private Param param;

    public BindPhoneRequestBean(String accessToken,Param param) {
        this.param = param;
        // accessToken is not declared in this class; it is the BaseRequestBean field, separate
        // from the access_token field other requests fill.
        this.accessToken = accessToken;
    }


    @Override
    public String toParams() {
        HashMap<String, String> map = new HashMap<>();
        return TextUtil.mapToString(map);
    }

    public static class Param extends BaseEntity {
        private String verification;//	string	验证码
        private String password;//	string	密码
        private String telephone;//	string	联系电话
        /**
         * The third-party fields are package-private, unlike the three above, so classes in this
         * package can read or set them directly.
         */
        String account;	//：第三方账号
        String uid;	//：第三方平台唯一token（即用户的openid）
        String thirdOpenid;	//：第三方平台唯一id（即用户的openid）
        String thirdImg;	//：第三方头像
        String platType;	//：第三方平台类型
        String thirdType; //	：第三方登录类型: weibo weixin qq facebook
        String nickName;//	string	第三方账号
        String gender;//	string	其性别，男为“0”，女为“1”
        /**
         * Not a constructor argument: every new Param carries "Android", and only a Parcel can
         * carry another value.
         */
        private String platfrom = "Android";

        public Param(String verification, String password, String telephone, String account, String uid, String thirdOpenid, String thirdImg, String platType, String thirdType, String nickName, String gender) {
            this.verification = verification;
            this.password = password;
            this.telephone = telephone;
            this.account = account;
            this.uid = uid;
            this.thirdOpenid = thirdOpenid;
            this.thirdImg = thirdImg;
            this.platType = platType;
            this.thirdType = thirdType;
            this.nickName = nickName;
            this.gender = gender;

        }

        /**
         * Short form without third-party data: the eight third-party fields stay null, while
         * platfrom still holds "Android".
         */
        public Param(String verification,String password,String telephone){
            this.verification = verification;
            this.password = password;
            this.telephone = telephone;
        }

        /**
         * Reads the twelve strings in exactly the order writeToParcel writes them, ending with
         * platfrom; a new field has to be added at the same position on both sides.
         */
        protected Param(Parcel in) {
            verification = in.readString();
            password = in.readString();
            telephone = in.readString();
            account = in.readString();
            uid = in.readString();
            thirdOpenid = in.readString();
            thirdImg = in.readString();
            platType = in.readString();
            thirdType = in.readString();
            nickName = in.readString();
            gender = in.readString();
            platfrom = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(verification);
            dest.writeString(password);
            dest.writeString(telephone);
            dest.writeString(account);
            dest.writeString(uid);
            dest.writeString(thirdOpenid);
            dest.writeString(thirdImg);
            dest.writeString(platType);
            dest.writeString(thirdType);
            dest.writeString(nickName);
            dest.writeString(gender);
            dest.writeString(platfrom);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }
}
