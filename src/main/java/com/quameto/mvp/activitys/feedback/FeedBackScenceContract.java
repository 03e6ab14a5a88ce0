/*
 * Declares the view that shows the feedback scenes and the presenter that loads them.
 */
package com.quameto.mvp.activitys.feedback;

import com.quameto.mvp.BaseView;
import com.quameto.mvp.model.bean.FeedBackScene;

import java.util.List;

/**
 * 意见反馈的场景列表页和它的 presenter.
 */
public interface FeedBackScenceContract {

    interface DetailViewApi extends BaseView<DetailPresenterApi> {
        void showView(List<FeedBackScene> data);
    }

    interface DetailPresenterApi {
        void loadFeedBackScenes();
    }
}
