/*
 * Measures and clears the app's internal and external cache directories, and turns a byte count
 * into a short size label. The settings screen calls getTotalCacheSize to show the current size,
 * then calls clearAllCache and measures again. Both recursive helpers walk the directory tree
 * depth-first, and external storage is touched only when its state is MEDIA_MOUNTED.
 */
package com.ellafen.universal_vision_technology.ui.mine.setting;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
    /**
     * The internal cache directory is deleted first and that result is not used; the value
     * returned is the external deletion's result, or false when external storage is not mounted.
     */
    public static boolean clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return deleteDir(context.getExternalCacheDir());
        }
        return false;
    }
    /**
     * Deletes the children before the directory itself, because File.delete fails on a non-empty
     * directory; it returns false at the first entry that cannot be removed.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Sums file lengths recursively through subdirectories; any exception, for example from a
     * failed listing, is caught and logged, and the total gathered so far is returned.
     */
    public static long getFileSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFileSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return size;
    }
    /**
     * Picks the largest unit whose value is at least 1 and rounds half-up to two decimals; for
     * example, 1536 bytes gives 1.5 KB, shown as 1.50KB, and anything under 1024 bytes gives
     * 0.00M.
     */
    public static String formatFileSize(double filesize) {
        double kiloByte = filesize / 1024;
        if (kiloByte < 1) {
            return "0.00M";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, 4).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, 4).toPlainString() + "M";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, 4).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, 4).toPlainString() + "TB";
    }

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFileSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFileSize(context.getExternalCacheDir());
        }
        return formatFileSize(cacheSize);
    }
}
