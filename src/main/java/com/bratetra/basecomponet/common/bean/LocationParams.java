/*
 * Produces the location report as a DES-encrypted string. toString gathers cached location fields
 * from SharedPreference, the device id, package name, version name, analytics channel and user id
 * into a JSON object, then encrypts it.
 */
package com.bratetra.basecomponet.common.bean;

import android.util.Log;

import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.common.base.AppUtil;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.DESUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.umeng.analytics.AnalyticsConfig;

import java.io.Serializable;

public class LocationParams implements Serializable {

    @Override
    public String toString() {
        // Every value is read afresh on each call, so two calls can differ if the cached location
        // changes in between.
        String value = "{\"lat\":\"" + SharedPreference.getLocationLat() + "\",\"lng\":\"" + SharedPreference.getLocationLng() + "\",\"deviceid\":\"" + EncryptionManager.getIMEI() + "\",\"city\":\"" + SharedPreference.getLocationCityName() + "\"" +
                ",\"city_id\":\"" + SharedPreference.getLocationCityId() + "\",\"country\":\"" + SharedPreference.getLocationCountryName() + "\",\"app\":\"" + BaseComponetContext.getApplication().getPackageName() + "\"" +
                ",\"ver\":\"" + AppUtil.getVersionName() + "\",\"channel\":\"" + AnalyticsConfig.getChannel(BaseComponetContext.getApplication()) + "\",\"uid\":\"" + SharedPreference.getUserInfo().getUid() + "\"}";
        try {
            Log.e("lu", "value length==========" + value.length());
            value = new DESUtil().encrypt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
