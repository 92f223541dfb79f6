/*
 * Holds a UUIDUpdater whose OnUUIDAvalid method takes a device identifier string, set once through
 * the constructor.
 */
package com.jalvino.thailandtong.component.utils.base;

import android.content.Context;

/**
 * 移动安全联盟（MSA）设备标识：取到 OAID 后通过 UUIDUpdater 回调。
 * 本工程里只有 SDK 的入口 JLibrary（stubs/，没有原生库），没有标识的提供方，
 * 所以 getDeviceIds 取不到标识，也就不回调，Commons.MSA_UUID 保持原值。
 */
public class MiitHelper {

    private final UUIDUpdater updater;

    public MiitHelper(UUIDUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        // 没有标识提供方可问（见类注释）
    }

    public interface UUIDUpdater {
        void OnUUIDAvalid(String uuid);
    }
}
