// Stand-in for com.shizhefei.view.largeimage.BitMapTOFIle (LargeImage library, app's variant),
// written from its callers: saves a stitched picture as a JPEG under the app's files and tells
// whether a saved picture is still there.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitMapTOFIle {

    public static boolean existsFIle(String path) {
        return path != null && !path.isEmpty() && new File(path).isFile();
    }

    /** The path of the saved file, or null when it can't be written. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File dir = new File(context.getFilesDir(), "largeimage");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "hd_" + System.currentTimeMillis() + ".jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
