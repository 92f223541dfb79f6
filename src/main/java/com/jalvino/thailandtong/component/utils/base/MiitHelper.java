package com.jalvino.thailandtong.component.utils.base;

import android.content.Context;

/**
 * 移动安全联盟（MSA）设备标识：取到 OAID 后通过 UUIDUpdater 回调。
 * 只有 JLibrary 入口在本工程里（stubs/，无原生库），没有标识提供方，
 * 所以 getDeviceIds 不回调，Commons.MSA_UUID 保持原值。
 */
public class MiitHelper {

    private final UUIDUpdater updater;

    public MiitHelper(UUIDUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        String oaid = null;
        if (oaid != null && updater != null) {
            updater.OnUUIDAvalid(oaid);
        }
    }

    public interface UUIDUpdater {
        void OnUUIDAvalid(String uuid);
    }
}
