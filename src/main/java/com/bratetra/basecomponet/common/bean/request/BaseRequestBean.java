/*
 * Base for request objects that carry common client fields. The two public constructors take an
 * access token from EncryptionManager and a location string from LocationParams. The second
 * constructor also stores platform and version values and the device id. The Parcel constructor
 * and writeToParcel copy the same eight strings. toParams is the hook that subclasses override to
 * render their own parameter text.
 */
package com.bratetra.basecomponet.common.bean.request;

import android.os.Parcel;

import com.litesuits.http.request.param.HttpParamModel;
import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.common.bean.LocationParams;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.data.XLog;

public class BaseRequestBean extends BaseEntity implements HttpParamModel
{


    /**
     * Field initializers run first, so platformType stays "android". Both token fields get the
     * same EncryptionManager value, while platformVersion, appVersion and deviceid stay null.
     */
    public BaseRequestBean()
    {
        cpl = new LocationParams().toString();
        accessToken = EncryptionManager.getAccessToken();
        access_token = EncryptionManager.getAccessToken();


    }


    /**
     * The device id is always taken from EncryptionManager; the last argument is not used.
     *
     * @param platformType
     * @param platformVersion
     * @param appVersion
     * @param imei
     */
    public BaseRequestBean(String platformType, String platformVersion, String appVersion, String imei)
    {

        this.platformType = platformType;
        this.platformVersion = platformVersion;
        this.appVersion = appVersion;
        // Only accessToken is filled here, so access_token stays null, unlike in the no-arg
        // constructor.
        this.accessToken = EncryptionManager.getAccessToken();
        XLog.i("ycc", "Goaogl==");
        deviceid = EncryptionManager.getIMEI();
        cpl = new LocationParams().toString();


    }

    /**
     * Returns an empty string by default; CheckFavorRequest overrides it with real parameters.
     */
    public String toParams()
    {
        return "";
    }

    /**
     * Updates only the camel-case field; access_token keeps its earlier value.
     */
    public void setAccessToken(String accessToken)
    {
        this.accessToken = accessToken;
    }

    protected String platformType = "android";

    protected String platformVersion;
    protected String phoneModel;
    protected String appVersion;
    protected String accessToken;
    protected String access_token;
    private String deviceid;


    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side without the
     * other shifts every later value.
     */
    protected BaseRequestBean(Parcel in)
    {
        platformType = in.readString();
        platformVersion = in.readString();
        phoneModel = in.readString();
        appVersion = in.readString();
        accessToken = in.readString();
        access_token = in.readString();
        deviceid = in.readString();
        cpl = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(platformType);
        dest.writeString(platformVersion);
        dest.writeString(phoneModel);
        dest.writeString(appVersion);
        dest.writeString(accessToken);
        dest.writeString(access_token);
        dest.writeString(deviceid);
        dest.writeString(cpl);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    private String cpl;


}
