/*
 * Caches one lazily built ad-download repository and filters ad items by their position string.
 */
package com.quameto.provider;

import android.content.Context;
import android.text.TextUtils;

import com.quameto.bean.AdDownloadItem;
import com.quameto.b.request.AdDownloadRequest;
import com.quameto.data.repo.impl.AdDownloadRepository;

import java.util.ArrayList;
import java.util.List;

public class AdHelper {
    private static AdDownloadRequest instance;

    public static AdDownloadRequest getInstance(Context context) {
        if (instance == null) {
            // The first caller's context is kept for the life of the process.
            instance = new AdDownloadRepository(context);
        }
        return instance;
    }

    /**
     * Returns a new list in input order, holding the items whose position equals the given one. A
     * null or empty list, or an empty or null position, gives an empty list. For example,
     * positions ["top","mid","top"] with "top" give the first and third items.
     */
    public static List<AdDownloadItem> filterByPosition(List<AdDownloadItem> list, String position) {
        List<AdDownloadItem> result = new ArrayList<AdDownloadItem>();

        if (list != null && list.size() > 0 && !TextUtils.isEmpty(position)) {
            for (AdDownloadItem item : list) {
                // item.getPosition() must not be null, since equals is called on it.
                if (item.getPosition().equals(position))
                    result.add(item);
            }
        }
        return result;
    }
}
