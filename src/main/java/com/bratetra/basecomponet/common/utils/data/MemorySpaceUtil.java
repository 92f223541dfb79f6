/*
 * Computes storage sizes in bytes from StatFs, as block count times block size.
 */
package com.bratetra.basecomponet.common.utils.data;

import android.os.Environment;
import android.os.StatFs;

/**
 * Storage sizes in bytes.
 */
public class MemorySpaceUtil {

    /**
     * Total size of the external storage (0 when none is mounted).
     */
    public static long getSDCardAllSize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // The Long getters keep the product in 64 bits. For example, 1,000,000 blocks of 4096
        // bytes is 4,096,000,000, which would overflow an int.
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    /**
     * Free space of the data partition.
     */
    public static long getSystemAvailableSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Counts the available blocks, that is, those usable by apps, not every free block.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }
}
