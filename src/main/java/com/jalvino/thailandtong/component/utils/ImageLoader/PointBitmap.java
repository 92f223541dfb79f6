/*
 * Pairs a bitmap with a use count; delCount lowers the count and, only when it lands exactly on
 * zero, recycles a still-live bitmap and drops the reference.
 */
package com.jalvino.thailandtong.component.utils.ImageLoader;

import android.graphics.Bitmap;

import com.bratetra.basecomponet.common.utils.data.XLog;

public class PointBitmap {
    int count = 0;
    Bitmap bitmap = null;

    public int getCount() {
        return count;
    }

    public void delCount() {
        count --;
        XLog.i("ycc","isDelCount ####" + count);
        if (count == 0) {
            XLog.i("ycc","isDelCount --222");
            if (bitmap != null && !bitmap.isRecycled()) {
                XLog.i("ycc","isDelCount --333");
               bitmap.recycle();
                // Clearing the field keeps later calls from touching the recycled bitmap.
                bitmap = null;
            }
        }
    }
}
