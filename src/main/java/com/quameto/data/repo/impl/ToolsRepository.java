/*
 * Combines tools from the ad tool source and banners from the channel service into one ToolBean.
 * request answers once from the current data, then starts both fetches. Each fetch's callback sets
 * its ready flag and calls notifyIfReady, which answers again only after both flags are set in
 * this round.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.bean.AdDownloadItem;
import com.quameto.bean.ToolBean;
import com.quameto.b.request.AdToolRequest;
import com.quameto.b.request.BannerRequest;
import com.quameto.b.request.ResponseCallback;
import com.quameto.b.request.ToolListRequest;
import com.quameto.b.request2.IntPair;
import com.quameto.provider.CacheProvider;
import com.quameto.provider.ChannelServiceProvider;

import java.util.List;

public class ToolsRepository implements ToolListRequest {

    private final Context context;
    private final AdToolRequest toolRequest;
    private final BannerRequest bannerRequest;

    /**
     * Reset by request and set by AdToolCallback and BannerCallback.
     */
    boolean toolsReady;
    boolean bannersReady;

    public ToolsRepository(Context context) {
        this.context = context;
        this.toolRequest = CacheProvider.getInstance(this.context);
        this.bannerRequest = ChannelServiceProvider.getInstance(this.context);
    }

    private void dispatchIfReady(ResponseCallback<ToolBean> callback) {
        // Each getToolBean call reads both sources again, so the check and the delivered bean come
        // from separate reads.
        if (getToolBean().getTools() != null ||
                (!isEmptyList(getToolBean().getBanners())))
            callback.finishUpdate(getToolBean());
    }

    private boolean isEmptyList(List list) {
        return list != null && list.isEmpty();
    }

    final void notifyIfReady(ResponseCallback<ToolBean> callback) {
        if (toolsReady && bannersReady) {
            dispatchIfReady(callback);
        }
    }

    public ToolBean getToolBean() {
        ToolBean tool = new ToolBean();
        tool.setTools(toolRequest.getAdTools());
        // Asks the banner source for banners with the argument 3.
        tool.setBanners(bannerRequest.getBanners(3));
        return tool;
    }

    @Override
    public List<AdDownloadItem> getAdsByCategory(String category) {
        return toolRequest.getAdsByCategory(category);
    }

    @Override
    public void request(IntPair param, ResponseCallback<ToolBean> callback) {
        dispatchIfReady(callback);
        // The flags are reset only after the immediate answer, so that answer does not depend on
        // them.
        toolsReady = false;
        bannersReady = false;

        // A value of -1 skips that fetch; its flag then stays false, so notifyIfReady does not
        // answer again this round.
        if (param.x != -1)
            toolRequest.request(param.x, new AdToolCallback(this, callback));

        if (param.y != -1)
            bannerRequest.request(param.y, new BannerCallback(this, callback));
    }
}
