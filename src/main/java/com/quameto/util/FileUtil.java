/*
 * Reads and writes text, JSON objects and bitmaps in the app's private files directory, and copies
 * bundled assets there. JSON goes through Gson: saveObject serializes into saveText, and
 * readFileObject reads back through readFile and readStream. Names are plain file names resolved
 * against getFilesDir, not paths.
 */
package com.quameto.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

public class FileUtil {
    /**
     * 读取Json
     * 
     * @param inputStream 数据流
     * @return
     */
    public static <T> T readObject(Context context, InputStream inputStream, Class<T> clazz) {
        // A null stream makes data null, and Gson returns null for null input.
        String data = readStream(context, inputStream);
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(data, clazz);
    }

    /**
     * Takes a Type so generic targets such as lists keep their element type.
     */
    public static <T> T readObjectByType(Context context, InputStream inputStream, Type type) {
        String data = readStream(context, inputStream);
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(data, type);
    }

    /**
     * 读取Json
     * 
     * @param c
     * @param name 文件名（不包含路径）
     * @param clazz
     * @return
     */
    public static <T> T readFileObject(Context c, String name, Class<T> clazz) {
        String data = readFile(c, name);
        // A missing or unreadable file yields "" from readFile, which becomes null here instead of
        // a parse of empty input.
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        Gson gson = new Gson();
        return gson.fromJson(data, clazz);
    }

    public static <T> T readFileObjectByType(Context c, String name, Type type) {
        String data = readFile(c, name);
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        Gson gson = new Gson();
        return gson.fromJson(data, type);
    }

    /**
     * 将输入流中的内容读为字符串
     * 
     * @param context
     * @param inputStream
     * @return
     */
    public static String readStream(Context context, InputStream inputStream) {
        String data = null;
        if (inputStream != null) {
            // readLine strips line terminators, so lines are joined with no separator. That is
            // harmless for JSON but merges lines of plain text. Decoding uses the platform default
            // charset, and the caller's stream is closed in all cases.
            StringBuffer sb = new StringBuffer();
            BufferedReader br = null;
            try {
                br = new BufferedReader(new InputStreamReader(inputStream));
                String line = null;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (br != null) {
                        br.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // 读取出错时返回已读到的部分
            data = sb.toString();
        }
        return data;
    }

    public static String readFile(Context context, String filename) {
        try {
            // Checks existence first so a missing file returns "" without an exception; any other
            // error also returns "".
            File f = new File(context.getFilesDir() + "/" + filename);
            if (f.exists()) {
                return readStream(context, context.openFileInput(filename));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Bitmap转换 bitmap to file
     *
     * @param bitmap
     * @param name
     * @return
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String name) {
        // Overwrites the named private file with a PNG, so the quality value has no effect. Any
        // exception, including a null bitmap, returns false.
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput(name, Context.MODE_PRIVATE);
            // 写入应用私有目录
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * 将对象转换为json，通过输出流持久化
     * 
     * @param c
     * @param fileName 文件名（不包含路径）
     * @param obj
     */
    public static <T> boolean saveObject(Context c, String fileName, T obj) {
        // Returns saveText's result, so a failed write yields false.
        Gson gson = new Gson();
        return saveText(c, gson.toJson(obj), fileName);
    }

    /**
     * 通过输出流将字符串持久化
     * 
     * @param c
     * @param t 要持久化的内容
     * @param fileName 文件名（不包含路径）
     * @return 持久化是否成功
     */
    public static boolean saveText(Context c, String t, String fileName) {

        FileOutputStream fos = null;
        BufferedWriter writer = null;

        try {
            // MODE_PRIVATE replaces any existing contents. Text is written as UTF-8, and the
            // finally block closes the streams even after the early return.
            fos = c.openFileOutput(fileName, Context.MODE_PRIVATE);
            writer = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));
            writer.write(t);
            writer.flush();
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Copies the asset of that name to a private file with the same name in 1 KB chunks. It
     * returns true only when the whole copy and both closes succeed; an empty name returns false
     * without touching files.
     */
    public static boolean copyAssetToFile(String name, Context c) {
        boolean complement = false;
        if (!TextUtils.isEmpty(name)) {
            try {
                AssetManager am = c.getResources().getAssets();
                InputStream inputStream = am.open(name);
                FileOutputStream fileOutputStream = c.openFileOutput(name, Context.MODE_WORLD_READABLE);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > -1) {
                    fileOutputStream.write(buffer, 0, length);
                }
                inputStream.close();
                fileOutputStream.close();
                complement = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return complement;
    }

    /**
     * 从文件中读取Bitmap
     * 
     * @param context
     * @param imagePath 文件名（不包含路径）
     * @return
     */
    public static Bitmap readBitmap(Context context, String imagePath) {
        // Returns null when the file is absent or cannot be decoded as an image.
        Bitmap bitmap = null;
        try {
            File file = new File(context.getFilesDir() + "/" + imagePath);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeStream(context.openFileInput(imagePath));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
