/*
 * Extracts a zip into a directory entry by entry with zip4j and reports each finished entry on
 * EventBus's default bus. Events are posted from the calling thread, which also does all the
 * extraction work.
 */
package com.bratetra.basecomponet.download.zip;

import com.bratetra.basecomponet.download.bean.UnzipBean;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

import java.io.File;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Unpacks an offline package (zip4j), password-protected or not, posting an UnzipBean
 * (scenicId, current, total) after each entry so the screen can show the progress.
 */
public class ZipUtil {

    @SuppressWarnings("unchecked")
    public static void unzip(String zipPath, String destDir, String password, int scenicId) throws ZipException {
        ZipFile zipFile = new ZipFile(zipPath);
        // Rejects a missing or corrupt archive before any directory is created.
        if (!zipFile.isValidZipFile()) {
            throw new ZipException("not a valid zip file: " + zipPath);
        }
        File dest = new File(destDir);
        if (!dest.exists()) {
            dest.mkdirs();
        }
        if (zipFile.isEncrypted()) {
            // The password is only applied to encrypted archives, so it may be null for plain
            // ones.
            zipFile.setPassword(password);
        }
        List<FileHeader> headers = zipFile.getFileHeaders();
        int total = headers.size();
        int current = 0;
        for (FileHeader header : headers) {
            // Each entry is extracted before its event is posted, so current never runs ahead of
            // what was written; with 4 headers the events carry 1/4 through 4/4. An exception ends
            // the loop with no further event.
            zipFile.extractFile(header, destDir);
            current++;
            UnzipBean bean = new UnzipBean();
            bean.setScenicId(scenicId);
            bean.setCurrent(current);
            bean.setTotal(total);
            EventBus.getDefault().post(bean);
        }
    }
}
