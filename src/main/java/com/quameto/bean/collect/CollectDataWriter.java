/*
 * Toggles one Collectable in the shared collect file: run reads the stored LocationJsonData list,
 * removes the first entry matching the object's id and runtime class name or else appends a new
 * entry holding the object's Gson JSON, and writes the whole list back. mHandler carries the
 * outcome to the main looper, calling onDataProcessSuccess with mRemoved or onDataProcessFailure.
 * Subclasses supply both callbacks.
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

/**
 * 收藏数据的存储
 * <p>
 * 通过文件缓存实现<br>
 * 泛型T 代表当前需要操作的收藏数据
 */
public abstract class CollectDataWriter<T extends Collectable> implements Runnable {

    private Context mContext;
    private T mCollectData;

    private static final int DATA_PROCESS_SUCCESS = 0xAA;
    private static final int DATA_PROCESS_FAILURE = 0xBB;

    public CollectDataWriter(Context context, T collectData) {
        mContext = context;
        mCollectData = collectData;
    }

    /**
     * type is the caller's kind of collect (Constants): its callbacks read it, while every kind is
     * toggled in the one collect file.
     */
    public CollectDataWriter(Context context, T collectData, String type) {
        // The type argument is not stored; this behaves exactly like the two-argument constructor.
        this(context, collectData);
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DATA_PROCESS_SUCCESS:
                    // Reads mRemoved, which run sets before it sends the success message.
                    onDataProcessSuccess(mRemoved);
                    break;
                case DATA_PROCESS_FAILURE:
                    onDataProcessFailure();
                    break;
            }
        }
    };
    // 标记是删除还是添加。
    boolean mRemoved;

    /**
     * 执行存储
     */
    public void run() {

        // A null object reports failure at once and leaves the file untouched.
        if (mCollectData == null) {
            mHandler.sendEmptyMessage(DATA_PROCESS_FAILURE);
            return;
        }
        try {

            /*
             * 1. 将收藏对象封装成LocationJsonData <br>
             * 2. 读取文件中的收藏数据<br>
             * 3. 如果文件中的收藏数据为空则 直接把当前数据添加到文件中<br>
             * 4. 如果文件中的数据不为空,<br>
             * 查找文件中的收藏数据,若不存在当前收藏数据,则添加到文件中,
             * 否则就去除当前收藏数据<br>
             * 5. 将List<LocationJsonData> 转化为对应的json串<br>
             * 6. 将json串覆盖写入到文件中
             */

            Gson gson = new Gson();
            String jsonData = gson.toJson(mCollectData);
            // The runtime class name, not T, is part of the match key, so objects of two classes
            // with equal ids stay separate entries.
            String clzName = mCollectData.getClass().getName();
            String id = mCollectData.getID();

            String locationData = FileUtil.readFile(mContext,
                    AppConfig.MINE_COLLECT_KEY);

            final ArrayList<LocationJsonData> list;
            if (TextUtils.isEmpty(locationData)) {
                list = new ArrayList<LocationJsonData>();
            } else {
                // If the text is JSON null, Gson yields null and the loop below throws, which the
                // catch reports as failure.
                list = gson.fromJson(locationData,
                        new TypeToken<ArrayList<LocationJsonData>>() {
                        }.getType());
            }

            // 查找是否存在了当前数据,如果不存在就添加,否则就去除。
            for (LocationJsonData data : list) {

                // A stored entry with a null id or type throws here, which also ends in failure.
                if (data.getId().equals(mCollectData.getID())
                        && data.getType().equals(clzName)) {
                    // 文件中已经存在当前内容了,那么就移除当前数据
                    mRemoved = list.remove(data);
                    // Leaving at once stops the for-each iterator from running over the list it
                    // just changed, which could throw ConcurrentModificationException; only the
                    // first match is removed.
                    break;
                }
            }

            // 如果前面并没有移除任何数据,那么就需要添加数据到文件中
            if (!mRemoved) {
                // Example: with entries a and b of this class stored, toggling b drops it and
                // toggling c appends c at the end.
                list.add(new LocationJsonData(id, clzName, jsonData));
            }

            // Overwrites the file with the full list; a false return is reported as failure even
            // though the list in memory changed.
            boolean success = FileUtil.saveText(mContext, gson.toJson(list),
                    AppConfig.MINE_COLLECT_KEY);

            if (success) {
                mHandler.sendEmptyMessage(DATA_PROCESS_SUCCESS);
            } else {
                mHandler.sendEmptyMessage(DATA_PROCESS_FAILURE);
            }
        } catch (Exception e) {
            mHandler.sendEmptyMessage(DATA_PROCESS_FAILURE);
        }

    }

    /**
     * 当数据处理成功时，需要实现这个方法
     *
     * @param removed true 移除已存在的数据<br>
     *                false执行添加数据到文件中
     */
    protected abstract void onDataProcessSuccess(boolean removed);

    /**
     * 当出现异常时，需要实现这个方法
     */
    protected abstract void onDataProcessFailure();

}
