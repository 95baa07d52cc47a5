/*
 * Deletes a path recursively: the public method checks that the path exists, and the private one
 * deletes children before their parent.
 */
package com.caldevex.utils;

import java.io.File;

/**
 * 删除文件或目录（目录连同其中内容一起删除）
 */
public class DeleteFileUtil {

    public static boolean delete(String fileName) {
        File file = new File(fileName);
        // A missing path returns false, not true.
        if (!file.exists()) {
            return false;
        }
        return deleteFile(file);
    }

    private static boolean deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteFile(child);
                }
            }
        }
        // Only this final delete decides the result. If any child could not be removed, the
        // directory is not empty and this returns false.
        return file.delete();
    }
}
