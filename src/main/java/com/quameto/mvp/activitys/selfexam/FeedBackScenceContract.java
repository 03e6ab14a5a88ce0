/*
 * Pairs the self-study exam page view, which receives one page of news articles and whether more
 * follow, with a presenter. The presenter answers whether the user's city is open and loads news
 * pages by index.
 */
package com.quameto.mvp.activitys.selfexam;

import com.quameto.bean.DriverNewsContent$ListEntity$ArticlesEntity;
import com.quameto.mvp.BaseView;

import java.util.List;

/**
 * 自学直考页和它的 presenter.
 */
public interface FeedBackScenceContract {

    interface DetailViewApi extends BaseView<DetailPresenterApi> {
        /**
         * @param articles 一页资讯
         * @param hasMore  还有下一页
         */
        void onSucess(List<DriverNewsContent$ListEntity$ArticlesEntity> articles, boolean hasMore);
    }

    interface DetailPresenterApi {
        /**
         * 用户所在城市是否已开通网上预约
         */
        boolean isCityOpened();

        /**
         * @param pageIndex 从 1 开始
         */
        void loadNews(int pageIndex);
    }
}
