/*
 * Turns a Base64 image string with a leading prefix ended by a comma into a Bitmap and writes it
 * as a JPEG under the external storage DCIM folder. It then asks the media scanner to index the
 * file and posts an EventBus event carrying the outcome. stringToBitmap runs the whole flow and
 * calls saveBitmap, which can also be used on its own and returns whether the JPEG was fully
 * written.
 */
package com.bratetra.basecomponet.download;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;

import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.user.model.DownloadBase64ImageCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageBase64Utils {
    //存储到sd卡，生成图片
    public static void stringToBitmap(Context context, String string) {
        Bitmap bitmap = null;
        try {
            // Only the text after the first comma is decoded; input with no comma, null input or
            // undecodable data ends up as a null bitmap and the method returns before any event is
            // posted.
            String[] base64 = string.split(",");
            byte[] bitmapArray = Base64.decode(base64[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        if (bitmap == null) {
            return;
        }
        // A 14-digit timestamp to the second names the file, so two saves in the same second share
        // a name and the second replaces the first inside saveBitmap.
        String nowDateTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // 把bitmap转成需要的file
        boolean saved = saveBitmap(context, bitmap, nowDateTime + ".JPEG");
        // The event tells the page whether the file was written; the toast is shown only then.
        DownloadBase64ImageCallback downloadBase64ImageCallback = new DownloadBase64ImageCallback();
        downloadBase64ImageCallback.setSuccess(saved);
        EventBus.getDefault().post(downloadBase64ImageCallback);
        if (saved) {
            ToastUtil.showLongToast("图片保存成功！");
        }
    }

    public static boolean saveBitmap(Context context, Bitmap mBitmap, String bitName) {
        String filePath = "";
        // Build.BRAND is matched exactly against one brand, whose files go into DCIM/Camera; every
        // other brand writes straight into DCIM.
        if (Build.BRAND.equals("Xiaomi")) {
            //小米手机
            filePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + bitName;
        } else {
            filePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + bitName;
        }

        File f = new File(filePath);
        // An existing file at the target path is removed so the new JPEG takes its place rather
        // than being appended to.
        if (f.exists()) {
            f.delete();
        }
        boolean saved = false;
        try {
            FileOutputStream fOut = new FileOutputStream(f);
            // JPEG quality 90; saved becomes true only when compress reports success and flush and
            // close did not throw.
            if (mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut)) {
                fOut.flush();
                fOut.close();
                saved = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The scan broadcast is sent for the target path whether or not the write succeeded.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.parse("file://" + filePath);
        intent.setData(uri);
        context.sendBroadcast(intent);
        return saved;
    }
}
