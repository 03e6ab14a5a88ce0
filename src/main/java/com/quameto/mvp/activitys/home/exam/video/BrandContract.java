/*
 * Pairs the home video view with a presenter that loads the day's videos for a subject. The onlyUi
 * flag is passed through unchanged to the view.
 */
package com.quameto.mvp.activitys.home.exam.video;

import com.quameto.bean.video.HomeVideoItem;
import com.quameto.mvp.BaseView;

import java.util.List;

/**
 * 首页视频模块
 */
public interface BrandContract {

    interface AddrListView extends BaseView<AddrListPresenterContract> {
        /**
         * @param onlyUi true 时只刷新下载状态
         */
        void refreshUi(List<HomeVideoItem> videoList, boolean onlyUi);
    }

    interface AddrListPresenterContract {
        void loadVideos(int today, int videoType, boolean onlyUi);
    }
}
