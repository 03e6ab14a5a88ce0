/*
 * Serves two cached ad lists, type 1 and type 2, from file storage. When no cache exists or the
 * cache was saved under another app version code, it falls back to a bundled raw resource and
 * saves that default stamped with the current version. request hands the caller the cached list
 * right away, then starts a network fetch of the discover layout whose reply goes to
 * AdDownloadCallback. applyUpdateList merges text updates into the type 1 list by alias, saves the
 * result and stores the code.
 */
package com.quameto.data.repo.impl;

import android.content.Context;
import android.text.TextUtils;

import com.quameto.bean.AdDownloadItem;
import com.quameto.bean.AdDownloadList;
import com.quameto.bean.AdUpdateList;
import com.quameto.b.request.AdDownloadRequest;
import com.quameto.b.request.ResponseCallback;
import com.quameto.provider.AdHelper;
import com.quameto.dao.ApiClientHolder;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.util.AppInfo;
import com.quameto.util.AppUtils;
import com.quameto.util.FileUtil;

import java.util.List;

public class AdDownloadRepository implements AdDownloadRequest {

    /**
     * Used for file cache access, version lookup, raw resources and the API client.
     */
    Context mContext;

    public AdDownloadRepository(Context context) {
        mContext = context;
    }

    // 1：发现页列表，2：驾驶必备列表
    private String getCacheKey(int type) {
        // Any type other than 1 or 2 leaves key null.
        String key = null;
        switch (type) {
            case 1:
                key = "discover_json";
                break;
            case 2:
                key = "drivernecessarily_json";
                break;
        }
        return key;
    }

    /**
     * Nothing is delivered for other types or when the list is null. getAds or getPendingAds may
     * first rebuild and save the cache from raw defaults.
     */
    void fillFromCache(int type, ResponseCallback callback) {
        switch (type) {
            case 1:
                List<AdDownloadItem> list = getAds();
                if (list != null) {
                    callback.finishUpdate(list);
                }
                break;
            case 2:
                List<AdDownloadItem> list1 = getPendingAds();
                if (list1 != null) {
                    callback.finishUpdate(list1);
                }
                break;
        }
    }

    /**
     * Mutates the passed list by stamping the current version code, so the next getAds or
     * getPendingAds call accepts the saved copy instead of reloading defaults.
     */
    void saveDownloadList(AdDownloadList list, int type) {
        String CACHE_KEY = getCacheKey(type);
        list.setVersion(AppInfo.getVersionCode(mContext));
        FileUtil.saveObject(mContext, CACHE_KEY, list);
    }

    /**
     * Only runs when the update carries data. An item changes only when its alias matches bbs,
     * head or record ignoring case and that section exists; for example, alias "BBS" takes the bbs
     * section. desc is always replaced, but tips is replaced only when the update supplies
     * non-null tips.
     */
    void applyUpdateList(AdUpdateList item, String code) {
        List<AdDownloadItem> list;
        if (item.getData() != null) {
            list = getAds();
            for (AdDownloadItem adItem : list) {
                //Todo 对字符串有依赖。
                if ((!TextUtils.isEmpty(adItem.getAlias())) && adItem.getAlias().compareToIgnoreCase(
                        "bbs") == 0
                        && item.getData().getBbs() != null) {
                    adItem.setDesc(item.getData().getBbs().getDesc());
                    if (item.getData().getBbs().getTips() != null) {
                        adItem.setTips(item.getData().getBbs().getTips());
                    }
                } else if ((!TextUtils.isEmpty(adItem.getAlias())) && adItem.getAlias()
                        .compareToIgnoreCase("head") == 0 && item.getData().getHead() != null) {
                    adItem.setDesc(item.getData().getHead().getDesc());
                    if (item.getData().getHead().getTips() != null) {
                        adItem.setTips(item.getData().getHead().getTips());
                    }
                } else if ((!TextUtils.isEmpty(adItem.getAlias())) && adItem.getAlias()
                        .compareToIgnoreCase("record") == 0 && item.getData().getRecord() != null) {
                    adItem.setDesc(item.getData().getRecord().getDesc());
                    if (item.getData().getRecord().getTips() != null) {
                        adItem.setTips(item.getData().getRecord().getTips());
                    }
                }
            }
            // The mutated items are wrapped in a new list, and saveDownloadList stamps it with the
            // current version.
            AdDownloadList downloadList = new AdDownloadList();
            downloadList.setData(list);
            saveDownloadList(downloadList, 1);
            // The code is stored only after the merged list has been saved.
            UserPrefs.setDiscoverCode(mContext, code);
        }

    }

    @Override
    public List<AdDownloadItem> getAds() {
        // The literal key matches getCacheKey(1), so this reads what saveDownloadList(…, 1)
        // writes.
        AdDownloadList list = FileUtil.readFileObject(mContext, "discover_json",
                AdDownloadList.class);
        // For example, a cache saved under version code 40 and read by an app at 41 is discarded,
        // and the raw defaults are used.
        if (list == null || list.getVersion() != AppInfo.getVersionCode(mContext)) {
            list = FileUtil.readObject(mContext,
                    mContext.getResources().openRawResource(R.raw.default_discover_data),
                    AdDownloadList.class);
            if (list.getData() != null && list.getData().size() > 0) {
                for (int i = 0; i < list.getData().size(); i++) {
                    AdDownloadItem item = list.getData().get(i);
                    // Other icons get the API image display URL prefixed: "a.png" becomes
                    // buildApiUrl("image/display") + "a.png". Only the freshly read defaults are
                    // rewritten; cached entries were already rewritten before saving.
                    if (!item.getIconurl().startsWith("asset:")) {// 以asset:开头时为本地图片
                        item.setIconurl(
                                AppUtils.buildApiUrl("image/display",
                                        mContext) + item.getIconurl());
                    }
                }
            }
            // Saving makes later calls read the prefixed list from the cache instead of parsing
            // and prefixing the raw defaults again.
            saveDownloadList(list, 1);
        }

        if (list != null) {
            return list.getData();
        } else {
            return null;
        }
    }

    @Override
    public List<AdDownloadItem> getAdsByCategory(String category) {
        // Returns null when the list is null or empty or when category is empty; otherwise
        // AdHelper.filterByPosition does the filtering.
        List<AdDownloadItem> list = getAds();
        if (list != null && list.size() > 0 && !TextUtils.isEmpty(category)) {
            return AdHelper.filterByPosition(list, category);
        } else {
            return null;
        }
    }

    @Override
    public void request(Integer type, ResponseCallback<List<AdDownloadItem>> callback) {
        // The cached list reaches the callback before the network request is issued.
        fillFromCache(type, callback);

        // The same discover layout fetch runs for either type. AdDownloadCallback receives this
        // repository and the type so it can handle the reply.
        ApiClientHolder.getInstance(mContext)
                .fetchDiscoverLayout(new AdDownloadCallback(this, callback, type.intValue()));
    }

    @Override
    public List<AdDownloadItem> getPendingAds() {
        AdDownloadList list = FileUtil.readFileObject(mContext, "drivernecessarily_json",
                AdDownloadList.class);
        // Same version check as getAds, but the defaults are saved under type 2 and icon URLs are
        // not rewritten.
        if (list == null || list.getVersion() != AppInfo.getVersionCode(mContext)) {
            list = FileUtil.readObject(mContext,
                    mContext.getResources().openRawResource(R.raw.defult_driver_link),
                    AdDownloadList.class);
            saveDownloadList(list, 2);
        }

        if (list != null) {
            return list.getData();
        } else {
            return null;
        }
    }
}
