/*
 * Lazily creates one MMKV instance with its own ID and wraps typed reads and writes on fixed keys.
 * Objects go through Java serialization into a byte array on write and back on read. Every getter
 * falls back to a default when the key is absent: false for flags, "0" for the two status strings,
 * empty text for homeData.
 */
package com.bratetra.basecomponet.mmkv;

import com.tencent.mmkv.MMKV;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's key-value store in MMKV: cached replies (kept whole through Java serialization) and a
 * few flags.
 */
public class MainMMKV {
    private static MainMMKV instance;
    private final MMKV mmkv;

    private MainMMKV() {
        // A dedicated ID keeps these keys apart from MMKV's default store; MMKV must have been
        // initialized before get() is first called.
        mmkv = MMKV.mmkvWithID("MainMMKV");
    }

    public static synchronized MainMMKV get() {
        if (instance == null) {
            instance = new MainMMKV();
        }
        return instance;
    }

    /**
     * Saves a Serializable object; null (or one that can't be serialized) removes the key.
     */
    public void saveObject(String key, Object object) {
        if (object == null) {
            mmkv.removeValueForKey(key);
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            // Closing before toByteArray flushes the stream's buffered data; without it the stored
            // bytes could be cut short.
            oos.close();
            mmkv.encode(key, bos.toByteArray());
        } catch (Exception e) {
            // Removing on failure means a later reader gets null rather than an older value.
            mmkv.removeValueForKey(key);
        }
    }

    /**
     * The object saved under key, or null.
     */
    public Object getObject(String key) {
        byte[] bytes = mmkv.decodeBytes(key);
        if (bytes == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            // The caller casts the result; a class changed incompatibly since saving fails to
            // deserialize and reads as null here.
            return ois.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean getISVIP() {
        return mmkv.decodeBool("ISVIP", false);
    }

    public void setISVIP(boolean isVip) {
        mmkv.encode("ISVIP", isVip);
    }

    public String getIs_show_vip_ad() {
        return mmkv.decodeString("is_show_vip_ad", "0");
    }

    public void setIs_show_vip_ad(String isShowVipAd) {
        mmkv.encode("is_show_vip_ad", isShowVipAd);
    }

    /**
     * Whether the VIP dialog for this member status was shown already.
     */
    public boolean getShowVIPDialog(int status) {
        // Each status has its own key, e.g. status 2 uses "ShowVIPDialog_2", so marking one as
        // shown leaves the others false.
        return mmkv.decodeBool("ShowVIPDialog_" + status, false);
    }

    public void setShowVIPDialog(int status) {
        // Only ever writes true; nothing here clears the flag.
        mmkv.encode("ShowVIPDialog_" + status, true);
    }

    public String getactivity_status() {
        return mmkv.decodeString("activity_status", "0");
    }

    public void setactivity_status(String activityStatus) {
        mmkv.encode("activity_status", activityStatus);
    }

    /**
     * The month the home data was last loaded in.
     */
    public String gethomeData() {
        return mmkv.decodeString("homeData", "");
    }

    public void sethomeData(String month) {
        mmkv.encode("homeData", month);
    }

    public boolean getisFist() {
        // The stored key keeps the spelling "isFist"; changing it would lose values already saved.
        return mmkv.decodeBool("isFist", false);
    }

    public void setisFist(boolean isFirst) {
        mmkv.encode("isFist", isFirst);
    }
}
