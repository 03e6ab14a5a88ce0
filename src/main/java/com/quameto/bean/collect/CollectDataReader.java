/*
 * Loads the shared collect file named by AppConfig.MINE_COLLECT_KEY when run, parses it with Gson
 * into a list of LocationJsonData, and reports the outcome through one of three abstract
 * callbacks. Each callback runs on the main looper: empty or failed reads go as what codes to
 * mHandler, while a non-empty list is posted as a Runnable that sorts it newest first and then
 * calls onDataParseSuccess. Because of this, run may be called on any thread.
 */
package com.quameto.bean.collect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quameto.bean.LocationJsonData;
import com.quameto.util.AppConfig;
import com.quameto.util.FileUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 收藏数据的读取
 * <p>
 * 通过文件缓存实现
 */
public abstract class CollectDataReader implements Runnable {

    private Context mContext;
    /**
     * Only the difference between these codes matters: handleMessage switches on them and ignores
     * any other what value.
     */
    private static final int NO_DATA = 0xA;
    private static final int PARSER_DATA_ERROR = 0xB;

    public CollectDataReader(Context context) {
        mContext = context;
    }

    /**
     * The caller's kind of collect (Constants); every kind is read from the one collect file.
     */
    public void setTAG_TYPE(String type) {
    }

    /**
     * Bound to the main looper, not the creating thread's, so callbacks land on the UI thread
     * whichever thread runs this.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NO_DATA:
                    onDataEmpty();
                    break;
                case PARSER_DATA_ERROR:
                    onDataParseError();
                    break;
            }
        }
    };

    /**
     * 执行读取
     */
    public void run() {
        // Read outside the try, so an exception thrown by readFile leaves run instead of reaching
        // onDataParseError.
        final String jsonStr = FileUtil.readFile(mContext,
                AppConfig.MINE_COLLECT_KEY);

        if (TextUtils.isEmpty(jsonStr)) {
            mHandler.sendEmptyMessage(NO_DATA);
        } else {
            try {
                // Text holding JSON null parses to null, which joins the empty array in the
                // NO_DATA branch.
                final ArrayList<LocationJsonData> list = new Gson()
                        .fromJson(jsonStr,
                                new TypeToken<ArrayList<LocationJsonData>>() {
                                }
                                        .getType());

                if (list == null || list.isEmpty()) {
                    mHandler.sendEmptyMessage(NO_DATA);
                } else {
                    // 将数据放到UI线程

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 按创建时间倒序排序
                            Collections.sort(list,
                                    new Comparator<LocationJsonData>() {

                                        @Override
                                        public int compare(
                                                LocationJsonData lhs,
                                                LocationJsonData rhs) {
                                            // Reversed arguments give descending order:
                                            // createTimes 5, 9, 7 sort to 9, 7, 5.
                                            return Long.compare(rhs.getCreateTime(), lhs.getCreateTime());
                                        }
                                    });

                            onDataParseSuccess(list);
                        }
                    });
                }
            } catch (Exception e) {
                // Covers malformed JSON; the posted sort and success callback run later, outside
                // this try.
                mHandler.sendEmptyMessage(PARSER_DATA_ERROR);
            }

        }
    }

    /**
     * 将从文件读取的收藏数据 转换成对应的数据
     *
     * @param localDataList 从本地读取的收藏数据
     */
    protected abstract void onDataParseSuccess(ArrayList<LocationJsonData> localDataList);

    /**
     * 当没有数据时，需要实现这个方法
     */
    protected abstract void onDataEmpty();

    /**
     * 当数据解析失败时候，需要实现这个方法
     */
    protected abstract void onDataParseError();

}
