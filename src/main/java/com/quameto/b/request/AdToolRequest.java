/*
 * Request yielding an ad tool list, plus a getter for the ads in one category.
 */
package com.quameto.b.request;

import com.quameto.bean.AdDownToolList;
import com.quameto.bean.AdDownloadItem;

import java.util.List;

public interface AdToolRequest extends Request<AdDownToolList, Integer> {
    AdDownToolList getAdTools();

    List<AdDownloadItem> getAdsByCategory(String category);
}
