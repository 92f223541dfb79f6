/*
 * Parcelable request for activating a code against a scenic spot and a product. The public
 * constructor takes the caller's values and fills device_token and access_token from
 * EncryptionManager at that moment; the Parcel constructor, writeToParcel and CREATOR move all
 * nine fields in one fixed order.
 */
package com.jalvino.thailandtong.model.bean.request;

import android.os.Parcel;

import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;

public class ActivateRequest extends BaseEntity {
    private String code;//	string	topic_code表的code
    private  String device_token;//	string	设备Token
    private  String deviceid;//	string	设备id
    private  String platfrom	 = "Android";//string	平台:Android，IOS
    /**
     * Stays 1 for objects built by the public constructor; only a Parcel can carry another value.
     */
    private  int language	 = 1;
    private String  access_token	;//string	必填，登陆token
    private String scenicId;//	string	景点id
    private String codeType;//	string	Pass,Ticket,Top
    private String productId;//	string	商品ID

    public ActivateRequest(String code, String scenicId, String codeType, String productId) {
        this.code = code;
        // device_token takes the IMEI value, and deviceid is never assigned here, so a newly built
        // request carries deviceid as null.
        this.device_token = EncryptionManager.getIMEI();
        this.scenicId = scenicId;
        this.access_token = EncryptionManager.getAccessToken();
        this.codeType = codeType;
        this.productId = productId;
    }

    /**
     * Reads in the same order writeToParcel writes, with language read as an int between the
     * strings; moving any field on one side breaks every field after it.
     */
    protected ActivateRequest(Parcel in) {
        code = in.readString();
        device_token = in.readString();
        deviceid = in.readString();
        platfrom = in.readString();
        language = in.readInt();
        access_token = in.readString();
        scenicId = in.readString();
        codeType = in.readString();
        productId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(device_token);
        dest.writeString(deviceid);
        dest.writeString(platfrom);
        dest.writeInt(language);
        dest.writeString(access_token);
        dest.writeString(scenicId);
        dest.writeString(codeType);
        dest.writeString(productId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ActivateRequest> CREATOR = new Creator<ActivateRequest>() {
        @Override
        public ActivateRequest createFromParcel(Parcel in) {
            return new ActivateRequest(in);
        }

        @Override
        public ActivateRequest[] newArray(int size) {
            return new ActivateRequest[size];
        }
    };
}
