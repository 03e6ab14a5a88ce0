package com.alnolin.clientlog;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alnolin.storage.LegoLogPaths;
import com.dortefen.android.lib.commons.DensityUtil;
import com.alnolin.utils.FileUtil;
import com.alnolin.utils.HttpUploader;
import com.alnolin.utils.LogTags;
import com.alnolin.utils.Logger;
import com.alnolin.utils.MultipartFile;
import com.alnolin.utils.PrefsUtil;
import com.alnolin.utils.StringUtil;
import com.alnolin.utils.ZipUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;

public class LegoLogSender {
    private static final String TAG = LogTags.makeTag(LegoLogSender.class);
    private static SendListener listener;

    public static Bundle buildBundle(Context context, String pagetype, String actiontype, String datapool) {
        return buildBundle(pagetype, actiontype, datapool);
    }

    public static Bundle buildBundle(String pagetype, String actiontype, String datapool) {
        Bundle bundle = new Bundle();
        bundle.putString("actionlog_actiontype", actiontype);
        bundle.putString("actionlog_pagetype", pagetype);
        bundle.putString("actionlog_datapool", datapool);
        return bundle;
    }

    private static String uploadLogFile(Context context, String fileName, String url) throws IOException {
        BufferedInputStream input = null;
        ByteArrayOutputStream output = null;
        try {
            Logger.debug(TAG, "url" + url);
            HashMap<String, String> params = new HashMap<>();
            String model = StringUtil.orEmpty(Build.MODEL);
            String osv = StringUtil.orEmpty(Build.VERSION.RELEASE);
            String version = StringUtil.orEmpty(PrefsUtil.getString2(context, "lego_version", ""));
            String brand = Build.BRAND;
            String apn = StringUtil.orEmpty(DensityUtil.getApn(context));
            String resolution = DensityUtil.getResolution(context);
            String devid = DensityUtil.getImei(context);
            String productorid = StringUtil.orEmpty(PrefsUtil.getString2(context, "lego_productorid", ""));
            String channelid = StringUtil.orEmpty(PrefsUtil.getString2(context, "lego_channelid", ""));
            String appid = StringUtil.orEmpty(PrefsUtil.getString2(context, "lego_appid", ""));
            String lat = StringUtil.orEmpty(PrefsUtil.getString2(context, "lego_lat", ""));
            String lon = StringUtil.orEmpty(PrefsUtil.getString2(context, "lego_lon", ""));
            params.put("lego_resolution", resolution);
            params.put("lego_devid", devid);
            params.put("lego_productorid", productorid);
            params.put("lego_channelid", channelid);
            params.put("lego_ua", URLEncoder.encode(model, "utf-8"));
            params.put("lego_version", version);
            params.put("lego_os", "android");
            params.put("lego_osv", URLEncoder.encode(osv, "utf-8"));
            params.put("lego_lat", lat);
            params.put("lego_lon", lon);
            params.put("lego_appid", appid);
            params.put("lego_ak47", "");
            params.put("lego_brand", brand);
            params.put("lego_mac", DensityUtil.getMacAddress(context));
            params.put("lego_apn", URLEncoder.encode(apn, "utf-8"));
            params.put("lego_clienttime", String.valueOf(System.currentTimeMillis()));
            params.put("f", "58");
            input = new BufferedInputStream(new FileInputStream(fileName));
            output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = input.read(buffer)) > 0)
                output.write(buffer, 0, read);
            String response = HttpUploader.upload(url, params, new MultipartFile(fileName, output.toByteArray(), "logfile", "application/octet-stream", ""), context);
            Logger.debug(TAG, "response: = " + response);
            return response;
        } finally {
            if (output != null) {
                output.flush();
                output.close();
            }
            if (input != null) {
                input.close();
            }
        }
    }


    public static void startSendProcess(Context context) {
        Intent intent = new Intent(context, LegoSendAndWriteService.class);
        intent.putExtra("action_name", "actionlog_send_process");
        context.startService(intent);
    }

    public static void startWriteBundle(Context context, Bundle bundle, boolean isOpenClient) {
        if (context != null) {
            if (bundle != null) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("|").append(bundle.getString("actionlog_pagetype")).append("|").append(bundle.getString("actionlog_actiontype")).append("|").append(bundle.getString("actionlog_datapool"));
                String action = buffer.toString();
                Logger.warn(TAG, "action=" + action);
            }
            Intent intent = new Intent(context, LegoSendAndWriteService.class);
            intent.putExtra("bundle_content", bundle);
            intent.putExtra("action_name", "actionlog_write_bundle");
            intent.putExtra("lego_isopenclient", isOpenClient);
            context.startService(intent);
        }
    }


    public static void appendToLogFile(Context context, String content, boolean isOpenClient) {
        boolean empty = TextUtils.isEmpty(content);
        if (empty)
            return;
        try {
            String dataDir = context.getApplicationInfo().dataDir;

            String filePath = isOpenClient ? (new StringBuilder(String.valueOf(dataDir)))
                    .append("/openclient.txt")
                    .toString() : (new StringBuilder(String.valueOf(dataDir)))
                    .append("/marking.txt")
                    .toString();
            String encodedLine = URLEncoder.encode(content, "utf-8");
            StringBuffer buffer = new StringBuffer();
            buffer.append(encodedLine).append("\r\n");
            FileUtil.append(filePath, buffer.toString());
        } catch (IOException e) {
            Logger.warn(TAG, e.getMessage(), e);
        }
    }


    public static void setListener(SendListener sendListener) {
        listener = sendListener;
    }

    public static boolean sendNewLogMessage(Context context, String logPath, String logDir, String zipPath, String url) {
        boolean sent = false;
        try {
            File file = new File(logDir);
            if (!file.exists())
                file.mkdirs();
            Logger.debug(TAG, "logDir" + file);
            File logFile = new File(logPath);
            if (logFile != null && logFile.exists()) {
                // move the current log into the directory that gets zipped and uploaded
                logFile.renameTo(new File(logDir + File.separator + System.currentTimeMillis() + ".txt"));
                File zipFile = new File(zipPath);
                if (zipFile.exists())
                    FileUtil.delete(zipPath);
                ZipUtil.zipFile(logDir + File.separator, zipPath);
                String response = uploadLogFile(context, zipPath, url);
                Logger.debug(TAG, "**sendNewLogMessage response=" + response);
                if ("true".equals(response)) {
                    sent = true;
                    Logger.debug(TAG, "send successful");
                    boolean zipDeleted = FileUtil.delete(zipPath);
                    Logger.debug(TAG, "send success zipfile delete:" + zipDeleted);
                    boolean dirDeleted = FileUtil.delete(logDir);
                    Logger.debug(TAG, "fileDelete delete:" + dirDeleted);
                } else {
                    Logger.debug(TAG, "send failed");
                    boolean zipDeleted = FileUtil.delete(zipPath);
                    Logger.debug(TAG, "send failed zipfile delete:" + zipDeleted);
                }
            } else if (listener != null) {
                listener.onNoContent(context);
            }
        } catch (Exception e) {
            Logger.warn(TAG, e.getMessage(), e);
        }
        return sent;
    }


    public static void sendAllLogs(Context context) {
        String dataDir = context.getApplicationInfo().dataDir;
        String openClientLog = (new StringBuilder(String.valueOf(dataDir))).append("/openclient.txt").toString();
        String openClientDir = (new StringBuilder(String.valueOf(dataDir))).append(LegoLogPaths.openClientDirName).toString();
        String openClientZip = (new StringBuilder(String.valueOf(dataDir))).append("/openclient.zip").toString();
        String markingLog = (new StringBuilder(String.valueOf(dataDir))).append("/marking.txt").toString();
        String markingDir = (new StringBuilder(String.valueOf(dataDir))).append(LegoLogPaths.markingDirName).toString();
        String markingZip = (new StringBuilder(String.valueOf(dataDir))).append("/marking.zip").toString();
        sendNewLogMessage(context, openClientLog, openClientDir, openClientZip, "http://api.clientlog.example/v1/blood");
        boolean sent = false;
        if (sendNewLogMessage(context, markingLog, markingDir, markingZip, "http://api.clientlog.example/v1/coke"))
            sent = true;
        if (listener != null)
            listener.onSend(context, sent);
    }

    public static void writeLogEntry(Context context, Bundle bundle, boolean isOpenClient) {
        try {
            String cateId = StringUtil.sanitize(PrefsUtil.getString2(context, "lego_cateid", ""));
            String cityId = StringUtil.sanitize(PrefsUtil.getString2(context, "lego_cityid", ""));
            String pageType = StringUtil.sanitize(bundle.getString("actionlog_pagetype"));
            String actionType = StringUtil.sanitize(bundle.getString("actionlog_actiontype"));
            String dataPool = StringUtil.sanitize(bundle.getString("actionlog_datapool"));
            StringBuffer buffer = new StringBuffer();
            buffer.append(StringUtil.sanitize("-")).append("\u0001").append(StringUtil.sanitize("-")).append("\u0001").append("58IPv4ht").append("\u0001").append("2,7_lego").append("\u0001").append("v1.0.0").append("\u0001").append(StringUtil.sanitize(String.valueOf(System.currentTimeMillis()))).append("\u0001").append(StringUtil.sanitize(cateId)).append("\u0001").append(StringUtil.sanitize(cityId)).append("\u0001").append("-").append("\u0001").append(StringUtil.sanitize(pageType)).append("\u0001").append(StringUtil.sanitize(actionType)).append("\u0001").append(StringUtil.sanitize("-")).append("\u0001").append("-").append("\u0001").append(StringUtil.sanitize(dataPool));
            String content = buffer.toString().trim();
            Logger.debug(TAG, "writelog content** " + content);

            appendToLogFile(context, content, isOpenClient);
            return;
        } catch (Exception exception) {
            Logger.warn(TAG, "", exception);
        }
    }
}
