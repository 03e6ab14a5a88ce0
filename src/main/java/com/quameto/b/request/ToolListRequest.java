/*
 * Request yielding a ToolBean for an IntPair parameter, plus ads looked up by category page.
 */
package com.quameto.b.request;

import com.quameto.bean.AdDownloadItem;
import com.quameto.bean.ToolBean;
import com.quameto.b.request2.IntPair;

import java.util.List;

public interface ToolListRequest extends Request<ToolBean, IntPair> {
    List<AdDownloadItem> getAdsByCategory(String categoryPage);
}
