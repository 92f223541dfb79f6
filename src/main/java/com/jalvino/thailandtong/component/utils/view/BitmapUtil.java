/*
 * Blurs bitmaps through BlurUtil and shrinks image files in place by re-encoding them as JPEG at
 * falling quality.
 */
package com.jalvino.thailandtong.component.utils.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtil {

    /**
     * 模糊，radius 为模糊级别（像素半径）
     */
    public Bitmap blur(Context context, Bitmap bitmap, int radius) {
        return BlurUtil.fastblur(context, bitmap, radius);
    }

    /**
     * 把 filePath 处的图片按 JPEG 压缩到 100KB 以内并写回原处，返回路径；文件不存在时原样返回路径
     */
    public static String compressImage(String filePath) {
        File file = new File(filePath);
        // A missing or undecodable file leaves the path and the file untouched.
        Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(filePath) : null;
        if (bitmap == null) {
            return filePath;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Each pass drops quality by 10 and re-encodes from the bitmap. The loop stops at quality
        // 10 even if the result is still over 100 KB.
        while (out.size() > 100 * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        try {
            // The file is overwritten even when quality 100 already fits. A write error is only
            // printed, and the path is still returned.
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(out.toByteArray());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }
}
