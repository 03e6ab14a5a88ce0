/*
 * Defines the discover page's view and presenter. The presenter starts the tool and first-page
 * news loads, fetches further news pages on loadMore, and clears tool red dots on click. The view
 * shows or hides two tool groups, replaces or extends the news list, reports the flag state and
 * ends refreshing on failure.
 */
package com.quameto.mvp.activitys.home.found;

import com.quameto.bean.AdDownloadItem;
import com.quameto.mvp.BaseView;
import com.quameto.mvp.model.bean.CarNewsBean;

import java.util.List;

/**
 * 发现页: 两组工具入口和分页的汽车资讯
 */
public interface HomeFoundContract {

    interface HomeFoundView extends BaseView<HomeFoundPresenter> {
        /**
         * @param isFirst 第一页, 替换列表; 否则接在后面
         */
        void showCarInfoList(CarNewsBean carNewsBean, boolean isFirst);

        void showFirstTool(List<AdDownloadItem> firstTools);

        void showSecTool(List<AdDownloadItem> sectools);

        void hideFirstTool();

        void hideSecTool();

        /**
         * @param hasFlag true 时工具里已没有新标识和红点(页面据此取消底部标签的新标识)
         */
        void onFlagChanged(boolean hasFlag);

        /**
         * 加载失败, 结束刷新
         */
        void onRefreshComplete();
    }

    interface HomeFoundPresenter {
        void start();

        void loadMore();

        void onToolClick(String toolType, AdDownloadItem item, int position);
    }
}
