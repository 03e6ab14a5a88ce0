/*
 * Packs a single file or a whole directory tree into a zip archive at destPath, walking
 * directories with an explicit stack instead of recursion. Entry names are the absolute paths cut
 * after the last separator of srcPath, so each starts with the source's own name. Only regular
 * files become entries, so empty directories add nothing to the archive.
 */
package com.alnolin.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 类ZipUtil.java的实现描述：压缩包的生成工具类
 */
public class ZipUtil {

    /**
     * 压缩文件.
     *
     * @param srcPath 原文件路径
     * @param destPath 目标文件路径
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static void zipFile(String srcPath, String destPath) throws IOException {
        Logger.debug("ZipDecompression", "srcFile:" + srcPath);
        FileOutputStream fos = new FileOutputStream(destPath);
        ZipOutputStream zos = new ZipOutputStream(fos);

        Stack<File> stack = new Stack<File>();
        FileInputStream fis = null;
        byte[] bs = new byte[256];
        int len = -1;
        File currentFile = new File(srcPath);
        Logger.debug("ZipDecompression", "currentFile.getAbsolutePath():" + currentFile.getAbsolutePath());

        // Example: srcPath /data/logs gives position 6, so /data/logs/a.txt is stored as
        // logs/a.txt. The offset comes from srcPath but is applied to absolute paths, so srcPath
        // must already be absolute.
        int relativelyPosition = srcPath.lastIndexOf(File.separator) + 1;
        Logger.debug("ZipDecompression", "relativelyPosition:" + relativelyPosition);
        stack.push(currentFile);
        while (!stack.isEmpty()) {
            currentFile = stack.pop();
            if (currentFile.isDirectory()) {
                File[] files = currentFile.listFiles();
                // Children are pushed in listFiles order and popped in reverse, so entries follow
                // no sorted order.
                for (File file : files) {
                    stack.push(file);
                }
            } else {
                ZipEntry ze = new ZipEntry(currentFile.getAbsolutePath().substring(relativelyPosition));
                zos.putNextEntry(ze);
                Logger.debug("ZipDecompression", "currentFile.getAbsolutePath().substring(relativelyPosition):" + currentFile.getAbsolutePath().substring(relativelyPosition));
                fis = new FileInputStream(currentFile);
                // Copies in 256-byte chunks and closes each file's stream before moving on to the
                // next entry.
                while ((len = fis.read(bs)) > 0) {
                    zos.write(bs, 0, len);
                }
                fis.close();
            }

        }
        if (fis != null) {
            fis.close();
        }

        // finish writes the archive's central directory, which completes the zip before the
        // streams are closed.
        zos.finish();
        zos.close();

        fos.flush();
        fos.close();

    }

}
