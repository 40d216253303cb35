package com.ellafen.universal_vision_technology.utils;

import java.io.File;

/**
 * 文件操作。
 */
public class FileUtils {

    private FileUtils() {
    }

    /** Deletes a file, or a directory with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
