/*
 * Request contract for lists of ad download items, with getters for all ads, pending ads and ads
 * filtered by category URL.
 */
package com.quameto.b.request;

import com.quameto.bean.AdDownloadItem;

import java.util.List;

public interface AdDownloadRequest extends Request<List<AdDownloadItem>, Integer> {
    List<AdDownloadItem> getAds();

    List<AdDownloadItem> getPendingAds();

    List<AdDownloadItem> getAdsByCategory(String categoryUrl);
}
