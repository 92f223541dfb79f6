/*
 * Measures a file or directory tree in bytes and formats the total for display, and deletes trees
 * recursively. getCacheSize chains getFolderSize and getFormatSize; deleteFolderFile walks the
 * tree on its own.
 */
package com.jalvino.thailandtong.component.utils.data;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计与清理（设置页）
 */
public class DataManager {

    public static String getCacheSize(File file) {
        return getFormatSize(getFolderSize(file));
    }

    private static long getFolderSize(File file) {
        long size = 0;
        // listFiles gives null for a plain file, a missing path or an unreadable directory. A
        // plain file then counts its own length and the others count 0.
        File[] files = file == null ? null : file.listFiles();
        if (files == null) {
            return file != null && file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kb = size / 1024;
        // Each step divides by 1024 and rounds half up to two decimals. 1536 bytes gives "1.50KB";
        // 512 bytes gives "512.0B" because size is a double.
        if (kb < 1) {
            return size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }

    /**
     * 删除目录下的文件；deleteThisPath 为 true 时连目录本身一起删除
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (filePath == null || filePath.isEmpty()) {
            return;
        }
        File file = new File(filePath);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    // Children are always removed along with their own directories, so only the
                    // top path can keep its directory.
                    deleteFolderFile(f.getAbsolutePath(), true);
                }
            }
        }
        // A plain file at filePath is deleted whatever deleteThisPath says.
        if (deleteThisPath || !file.isDirectory()) {
            file.delete();
        }
    }
}
