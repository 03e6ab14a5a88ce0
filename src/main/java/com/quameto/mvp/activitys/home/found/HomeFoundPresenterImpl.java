/*
 * Drives the discover page. start asks AdHelper for the page's tool items, splits them by position
 * into the top and middle groups, and loads news page 1; loadMore fetches the next page. mTools
 * keeps the last tool list so a tool click can clear its red dot and recheck whether any new flag
 * or red dot remains. mPageIndex is advanced before each later page request and moved back if that
 * request fails.
 */
package com.quameto.mvp.activitys.home.found;

import com.android.volley.VolleyError;
import com.quameto.App;
import com.quameto.bean.AdDownloadItem;
import com.quameto.mvp.model.bean.CarNewsBean;
import com.quameto.network.RequestManager;
import com.quameto.network.ResponseCallback;
import com.quameto.provider.AdHelper;
import com.quameto.util.AppUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 工具入口来自发现页布局(上方 top, 下方 middle), 汽车资讯按页向服务端要
 */
public class HomeFoundPresenterImpl implements HomeFoundContract.HomeFoundPresenter {
    /**
     * Sent as pagesize with every news request.
     */
    private static final int PAGE_SIZE = 10;

    private HomeFoundContract.HomeFoundView mView;
    private List<AdDownloadItem> mTools;
    /**
     * The 1-based number of the news page last requested.
     */
    private int mPageIndex = 1;

    public HomeFoundPresenterImpl(HomeFoundContract.HomeFoundView view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // The tool request and the news request run independently, so either callback may arrive
        // first. Tool errors are ignored, and the tool groups stay as they were.
        AdHelper.getInstance(App.getInstance()).request(1, new com.quameto.b.request.ResponseCallback<List<AdDownloadItem>>() {
            @Override
            public void onError(VolleyError error) {
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void finishUpdate(List<AdDownloadItem> result) {
                showTools(result);
            }
        });
        // Resetting to 1 makes start act as a full refresh of the news list.
        mPageIndex = 1;
        loadNews(true);
    }

    @Override
    public void loadMore() {
        // Incremented before the request; a failure moves it back.
        mPageIndex++;
        loadNews(false);
    }

    @Override
    public void onToolClick(String toolType, AdDownloadItem item, int position) {
        // Only the red dot is cleared here. The new flag stays, so the flag can still be reported
        // after a click.
        if (item.getTips() != null && item.getTips().isRedpoint()) {
            item.getTips().setRedpoint(false);
            updateFlag();
        }
    }

    private void showTools(List<AdDownloadItem> tools) {
        mTools = tools;
        List<AdDownloadItem> first = AdHelper.filterByPosition(tools, "top");
        List<AdDownloadItem> second = AdHelper.filterByPosition(tools, "middle");
        if (first.isEmpty()) {
            mView.hideFirstTool();
        } else {
            mView.showFirstTool(first);
        }
        if (second.isEmpty()) {
            mView.hideSecTool();
        } else {
            mView.showSecTool(second);
        }
        // The flag is rechecked after every new tool list.
        updateFlag();
    }

    private void updateFlag() {
        boolean hasNew = false;
        if (mTools != null) {
            for (AdDownloadItem item : mTools) {
                // Null items and items without tips are skipped.
                if (item != null && item.getTips() != null && (item.getTips().isNewflag() || item.getTips().isRedpoint())) {
                    hasNew = true;
                }
            }
        }
        // The value is inverted: true tells the view that nothing new remains.
        mView.onFlagChanged(!hasNew);
    }

    private void loadNews(final boolean isFirst) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageindex", String.valueOf(mPageIndex));
        params.put("pagesize", String.valueOf(PAGE_SIZE));
        RequestManager.getInstance(App.getInstance()).sendGetRequest(AppUtils.buildApiUrl("carnews", App.getInstance()),
                CarNewsBean.class, params, new ResponseCallback<CarNewsBean>() {
                    @Override
                    public void onSuccess(CarNewsBean response) {
                        // A null body is handled as an error, which moves the page back and ends
                        // the refresh.
                        if (response == null) {
                            onError(null);
                        } else {
                            mView.showCarInfoList(response, isFirst);
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // The first page keeps index 1, since start reset it. A failed later page
                        // goes back one so the next loadMore asks for the same page: if page 3
                        // fails, the index returns to 2 and the next request is for 3 again.
                        if (!isFirst) {
                            mPageIndex--;
                        }
                        mView.onRefreshComplete();
                    }
                });
    }
}
