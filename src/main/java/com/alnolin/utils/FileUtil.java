package com.alnolin.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 类FileUtil.java的实现描述：日志文件读写工具类
 */
public class FileUtil {

    /**
     * Appends the text as UTF-8, creating the file and its folders when missing.
     */
    public static void append(String path, String content) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked; if the folder cannot be made, the stream below
            // throws FileNotFoundException.
            parent.mkdirs();
        }
        // true opens in append mode, so earlier lines stay.
        FileOutputStream out = new FileOutputStream(file, true);
        try {
            out.write(content.getBytes("utf-8"));
        } finally {
            out.close();
        }
    }

    /**
     * Deletes a file, or a folder with everything in it; true when nothing is left.
     */
    public static boolean delete(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        // Children go first, because File.delete removes a folder only when it is empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Also true when the path was already gone, so deleting a missing path counts as success.
        return file.delete() || !file.exists();
    }
}
