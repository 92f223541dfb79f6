/*
 * Helpers for files on the device: recursive delete, whole-file reads and writes, a "true" flag in
 * the app-private shared.txt, JPEG output of bitmaps, URL downloads, and the folder layout the app
 * keeps. There are three roots: SDCARD_PAHT on external storage (crop, ar, image and download
 * folders), and the app's external "scenics" and "fm" directories for scenic packages and FM
 * albums. Path builders such as getAlbumPath, getAudioFolder and getAudioPath nest inside each
 * other, and the check methods test for files at those same paths. Most methods catch IOException
 * and return an empty string, false or nothing instead of throwing; download is the one that lets
 * exceptions reach the caller.
 */
package com.bratetra.basecomponet.common.utils.data;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.BaseComponetContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;

public class FileUtil {

    /**
     * The app's own folder on the external storage (pictures taken, crops, AR packages).
     */
    public static final String SDCARD_PAHT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/smy";
    /**
     * AR (cyrerix) packages, one folder per museum id.
     */
    public static final String AR_FOLDER = SDCARD_PAHT + "/ar/";

    /**
     * 删除指定的文件或目录（递归删除目录内容）
     *
     * @param file 要删除的文件或目录
     */
    public static void delete(File file) {
        // A null argument is ignored, so deleteFile and recursive calls can pass files that may be
        // absent.
        if (file == null) {
            return;
        }
        XLog.i("ycc", "deletttt=333=");
        // A plain file is removed directly; a path that is neither file nor directory (for
        // example, one that does not exist) falls through both branches and nothing happens.
        if (file.isFile()) {
            file.delete();
        } else {
            XLog.i("ycc", "deletttt=444=");
            if (file.isDirectory()) {
                XLog.i("ycc", "deletttt=555=");
                File[] listFile = file.listFiles();
                // listFiles returns null when the directory cannot be read, and that case is
                // handled like an empty directory.
                if (listFile == null || listFile.length == 0) {
                    file.delete();
                } else {
                    XLog.i("ycc", "deletttt=666=");
                    // Children are deleted depth-first before the directory itself, because
                    // File.delete only removes a directory once it is empty.
                    for (int i = 0; i < listFile.length; i++) {
                        FileUtil.delete(listFile[i]);
                    }
                    file.delete();
                }
            }
        }
    }


    /**
     * Returns the file's contents decoded as UTF-8, or "" if opening or reading fails.
     */
    public static String readString(File file) {

        String context = "";
        FileInputStream fileIn = null;


        try {
            fileIn = new FileInputStream(file);

            // The buffer is sized from available() and filled by one read call.
            int length = fileIn.available();

            byte[] buffer = new byte[length];
            fileIn.read(buffer);
            context = new String(buffer, "utf-8");

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            if (fileIn != null) {
                try {
                    fileIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return context;

    }


    /**
     * Writes the text "true" into the app-private file shared.txt, replacing any earlier contents.
     * getIsShared reads the same file.
     */
    public static void saveShared(Context context) {

        String kong = "true";
        FileOutputStream out = null;

        try{
            out = context.openFileOutput("shared.txt", Context.MODE_PRIVATE);
            out.write(kong.getBytes("UTF-8"));

        }catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Returns true only when shared.txt holds exactly "true", as written by saveShared. A missing
     * file or a read error leaves the result false.
     */
    public static boolean getIsShared(Context context) {

        FileInputStream in = null;
        boolean data = false;

        byte[] buf = new byte[1024];
        int len;
        ByteArrayOutputStream bout = new ByteArrayOutputStream();

        try {
            in = context.openFileInput("shared.txt");
            // The file is read in 1 KB chunks into a byte buffer, so the whole contents are
            // collected before decoding.
            while ((len = in.read(buf)) != -1) {
                bout.write(buf, 0, len);
            }
            byte[] content = bout.toByteArray();
            String str = new String(content, "UTF-8");
            data = str.equals("true");

        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return data;
    }

    /**
     * Writes the bitmap as JPEG at quality size (0-100) to savePath/fileName, replacing any
     * existing file. Returns "" if the write fails.
     */
    public static String saveBitmap(Bitmap mBitmap, int size, String savePath, String fileName) {


        File filePic = new File(savePath, fileName);
        if (filePic.exists()) {
            filePic.delete();
        }

        try {
            FileOutputStream fos = new FileOutputStream(filePic);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, size, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }

        // The returned string joins the two parts with no separator, while the file was created
        // with File(parent, child). The result matches the written path only when savePath ends in
        // "/".
        return savePath + fileName;
    }


    /**
     * Downloads urlString to path + filename; path should end in a separator because the parts are
     * concatenated. Network and I/O exceptions propagate to the caller.
     */
    public static void download(String urlString, String path, String filename) throws Exception {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        // 构造URL
        URL url = new URL(urlString);
        // 打开连接
        URLConnection con = url.openConnection();
        // 输入流
        InputStream is = con.getInputStream();
        // 8K的数据缓冲
        byte[] bs = new byte[8192];
        // 读取到的数据长度
        int len;
        // 输出的文件流
        OutputStream os = new FileOutputStream(path + filename + ".temp");
        // 开始读取
        while ((len = is.read(bs)) != -1) {
            os.write(bs, 0, len);
        }
        // 完毕，关闭所有链接
        os.close();
        is.close();

        File targetfile = new File(path + filename + ".temp");
        if (targetfile.exists()) {
            // Renaming the finished temp file gives it its final name. The boolean result of
            // renameTo is not checked.
            targetfile.renameTo(new File(path + filename));
        }

    }

    /**
     * Replaces tragetPath + name with content and creates the folder if it is missing. tragetPath
     * needs a trailing separator. Errors are printed and swallowed.
     */
    public static void writeFile(String tragetPath, String name, String content) {

        File file = new File(tragetPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        File traget = new File(tragetPath + name);
        if (traget.exists()) {
            traget.delete();
        }

        FileOutputStream outStream = null;
        OutputStreamWriter writer = null;
        try {

            // The file was deleted just above, so opening it in append mode still starts from an
            // empty file.
            outStream = new FileOutputStream(tragetPath + name, true);
            writer = new OutputStreamWriter(outStream);
            writer.write(content);

            writer.flush();
            writer.close();//记得关闭
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 判断景区文件夹是否存在
     */
    public static boolean checkFile(int scenicId) {

        // The scenic folder lives at {external "scenics" dir}/scenic/{scenicId}. The result is
        // true when that folder exists.
        String url = BaseComponetContext.getApplication().getExternalFilesDir("scenics") + "/scenic/" + scenicId;
        String urlb = BaseComponetContext.getApplication().getExternalFilesDir("scenics") + "/scenic/";
        File file = new File(url);
        boolean b = false;
        File fb = new File(urlb);
        if (file.exists()) {
            b = true;

            // When the folder exists, the name of every entry in the parent scenic folder is
            // logged.
            File[] files = fb.listFiles();

            XLog.i("ycc", "fososlnn==AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
            for (File f : files) {
                XLog.i("ycc", "fososlnn==" + f.getName());
            }

        }

        return b;
    }


    /**
     * Returns the free space, in whole MiB, on the volume holding the external "scenics"
     * directory.
     */
    public static long getMemoryInfo() {


        File file = BaseComponetContext.getApplication().getExternalFilesDir("scenics");
        StatFs statFs = new StatFs(file.getPath());
        //区块大小
        long aa;
        //可用区块
        long bb;

        // From API 18 on, the long getters are used; older levels have only the int versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

            aa = statFs.getBlockSizeLong();
            bb = statFs.getAvailableBlocksLong();
        } else {
            aa = statFs.getBlockSize();
            bb = statFs.getAvailableBlocks();


        }
        // Free bytes are block size times available blocks, then divided twice by 1024 with
        // truncation. For example, 4096-byte blocks × 262144 blocks = 1073741824 bytes, which
        // gives 1024.
        return (aa * bb) / 1024 / 1024;

    }


    /**
     * Creates the app's folders on the external storage.
     */
    public static void initFolder() {
        new File(SDCARD_PAHT + "/crop").mkdirs();
        new File(AR_FOLDER).mkdirs();
        // getCameraImageFolder also runs mkdirs itself, so the image folder is created here as a
        // side effect of building its path.
        new File(getCameraImageFolder()).mkdirs();
    }

    public static void deleteFile(String path) {
        delete(new File(path));
    }

    /**
     * Folder of a downloaded FM album, ending in "/"; it holds albumDetail{id}.json and one folder
     * per audio.
     */
    public static String getAlbumPath(int albumId) {
        return BaseComponetContext.getApplication().getExternalFilesDir("fm") + "/album/" + albumId + "/";
    }

    /**
     * An album counts as downloaded when its albumDetail{albumId}.json exists in the album folder.
     */
    public static boolean checkAlbum(int albumId) {
        return new File(getAlbumPath(albumId) + "albumDetail" + albumId + ".json").exists();
    }

    /**
     * Has no trailing "/", unlike getAlbumPath; getAudioPath adds one.
     */
    public static String getAudioFolder(int albumId, int audioId) {
        return getAlbumPath(albumId) + audioId;
    }

    /**
     * Where a downloaded FM audio lies: its folder plus the last part of its url.
     */
    public static String getAudioPath(int albumId, int audioId, String audioUrl) {
        // The file name is the text after the last '/' of the url. For example, album 5, audio 9
        // and ".../media/track.mp3" give {fm}/album/5/9/track.mp3. A null url leaves the name
        // empty, so only the folder with a trailing "/" is returned.
        String name = audioUrl == null ? "" : audioUrl.substring(audioUrl.lastIndexOf('/') + 1);
        return getAudioFolder(albumId, audioId) + "/" + name;
    }

    public static boolean checkAudio(int albumId, int audioId, String audioUrl) {
        // A null url is reported as not downloaded without touching the file system.
        return audioUrl != null && new File(getAudioPath(albumId, audioId, audioUrl)).exists();
    }

    /**
     * Folder for pictures taken or fetched (splash and ad images), ending in "/".
     */
    public static String getCameraImageFolder() {
        String folder = SDCARD_PAHT + "/image/";
        new File(folder).mkdirs();
        return folder;
    }

    /**
     * A new file path for a camera picture.
     */
    public static String getCameraImgPath() {
        // The name comes from the current time in milliseconds, so two calls in the same
        // millisecond return the same path.
        return getCameraImageFolder() + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Folder for pictures the user saves, ending in "/".
     */
    public static String getDownPicFoler() {
        String folder = SDCARD_PAHT + "/download/";
        new File(folder).mkdirs();
        return folder;
    }

    public static String getDownImgPath() {
        return getDownPicFoler() + System.currentTimeMillis() + ".jpg";
    }

    /**
     * The file path behind a file:// or content:// uri (null when there is none).
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri with no scheme is treated like a file uri, and its path is returned as is.
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        String data = null;
        if ("content".equals(scheme)) {
            // For content uris, only the media DATA column is queried, and its value on the first
            // row is used. Any scheme other than file or content gives null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Lets the gallery know about a picture the camera has written.
     */
    public static void saveTakePhoto(String path) {
        // Sends a media-scanner broadcast for the file, so the system media store picks up the new
        // picture.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        BaseComponetContext.getApplication().sendBroadcast(intent);
    }

    /**
     * Writes the bitmap as JPEG (quality 0-100) to path; false when that fails.
     */
    public static boolean writeImage(Bitmap bitmap, String path, int quality) {
        File file = new File(path);
        // Missing parent folders are created first; a bare file name has no parent, so this step
        // is skipped for it.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            out.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
