/*
 * Keeps the tool download list in a file cache, with its version code in UserPrefs, and serves it
 * to callers. request first answers from the cache, then fetches from the server.
 * ToolDownloadCallback uses saveIfChanged to store a newer list and deliverCached to answer again.
 * When the cache is missing or incomplete, getAdTools falls back to a list bundled as a raw
 * resource and writes it into the cache.
 */
package com.quameto.data.repo.impl;

import android.content.Context;
import android.text.TextUtils;

import com.quameto.bean.AdDownToolList;
import com.quameto.bean.AdDownloadItem;
import com.quameto.dao.ApiClientHolder;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.FileUtil;
import com.quameto.b.request.AdToolRequest;
import com.quameto.b.request.ResponseCallback;
import com.quameto.kmer.R;

import java.util.List;

public class ToolListRepository implements AdToolRequest {

    Context context;

    public ToolListRepository(Context context) {
        this.context = context;
    }

    /**
     * Only type 0 has a cache key; other types give null.
     */
    private String getCacheKey(int type) {
        String name = null;
        switch (type) {
            case 0:
                name = "tools_json";
                break;
            default:
                break;
        }
        return name;
    }


    /**
     * Answers only when a list can be read; otherwise the caller hears nothing from this method.
     */
    void deliverCached(int type, ResponseCallback callback) {
        switch (type) {
            case 0:
                AdDownToolList tools = getAdTools();
                if (tools != null) {
                    callback.finishUpdate(tools);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the list when its code is non-null and not equal (case-sensitive) to origin. For
     * example, origin "abc" with code "abd" is stored, while code "abc" is not. Returns whether it
     * stored.
     */
    final boolean saveIfChanged(AdDownToolList tools, String origin, int type) {
        boolean changed = false;
        if (tools.getBusybox().getBusyboxcode() != null && !tools.getBusybox().getBusyboxcode().equals(origin)) {
            switch (type) {
                case 0:
                    UserPrefs.setToolCodeMd5(context, tools.getBusybox().getBusyboxcode());
                    break;
                default:
                    break;
            }
            // For types other than 0 the key is null and the stored code is not updated.
            String name = getCacheKey(type);
            FileUtil.saveObject(context, name, tools);
            changed = true;
        }
        return changed;
    }

    @Override
    public AdDownToolList getAdTools() {
        AdDownToolList data = FileUtil.readFileObject(context, "tools_json", AdDownToolList.class);
        if (data == null || data.getBusybox() == null || data.getBusybox().getData() == null) {
            // fall back to the list bundled with the app
            data = FileUtil.readObject(context, context.getResources().openRawResource(R.raw.defult_tools_link), AdDownToolList.class);
            // Comparing against "0" writes the bundled list to the cache unless its own code is
            // "0".
            saveIfChanged(data, "0", 0);
            // Sets the stored code to the bundled list's code even when saveIfChanged skipped the
            // write.
            UserPrefs.setToolCodeMd5(context, data.getBusybox().getBusyboxcode());
        }

        return data;
    }

    @Override
    public List<AdDownloadItem> getAdsByCategory(String category) {
        AdDownToolList tools = getAdTools();
        if (tools != null && tools.getBusybox() != null && tools.getBusybox().getData() != null) {
            if (!TextUtils.isEmpty(category)) {
                switch (category) {
                    case "tools_first":
                        return tools.getBusybox().getData().getFirst();
                    case "tools_second":
                        return tools.getBusybox().getData().getSecond();
                    case "tools_third":
                        return tools.getBusybox().getData().getThird();
                    case "tools_fourth":
                        return tools.getBusybox().getData().getFourth();
                }
            }
        }
        return null;
    }

    @Override
    public void request(final Integer type, final ResponseCallback<AdDownToolList> responseCallback) {
        // The cached answer comes first, so the callback may be called twice: once now and once if
        // the server sends a changed list.
        deliverCached(type, responseCallback);
        ApiClientHolder.getInstance(context).fetchBusyboxDownload(new ToolDownloadCallback(this, responseCallback, type));
    }
}
