/*
 * isCityOpened compares the user's city id with the opened-city ids that CityPresenter saved.
 * loadNews sets the load state to loading and requests 20 articles for the given page. On success
 * it marks the state successful and passes the articles and a has-more flag to the view. All three
 * failure paths go through failed, which keeps the page index for a retry.
 */
package com.quameto.mvp.activitys.selfexam;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.quameto.b.request.ResponseCallback;
import com.quameto.b.request2.NewsListParams;
import com.quameto.bean.DriverNewsContent;
import com.quameto.dao.database.UserPrefs;
import com.quameto.data.repo.impl.DriverNewsLoader;
import com.quameto.mvp.activitys.BaseNetActivity.LoadStateView;

/**
 * 自学直考页: 所在城市是否已开通(按城市选择页上次取到的开通城市), 和直考资讯的分页加载
 * (资讯栏目 101, 直考须知的文章也在这个栏目). 加载中和失败显示在页面的加载状态里(失败时点击重试)
 */
public class SelfExamPresenter implements FeedBackScenceContract.DetailPresenterApi {
    /**
     * 开通城市的 id, 如 ",1,35,"
     */
    static final String KEY_OPENED_CITIES = "selfexam_city_ids";

    private final Context mContext;
    private final LoadStateView mStateView;
    private final FeedBackScenceContract.DetailViewApi mView;

    public SelfExamPresenter(Context context, LoadStateView stateView, FeedBackScenceContract.DetailViewApi view) {
        mContext = context;
        mStateView = stateView;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public boolean isCityOpened() {
        // The city id is wrapped in commas so part of another id cannot match. For example, with
        // ",1,35," city 35 is open and city 3 is not.
        return UserPrefs.getValue(mContext, KEY_OPENED_CITIES).contains("," + UserPrefs.getCityId(mContext) + ",");
    }

    @Override
    public void loadNews(final int pageIndex) {
        mStateView.setLoadState(LoadStateView.STATE_LOADING);
        // Requests column 101 with 20 articles per page, passing pageIndex through unchanged.
        new DriverNewsLoader(mContext).request(new NewsListParams("101", 20, pageIndex), new ResponseCallback<DriverNewsContent>() {
            @Override
            public void onError(VolleyError error) {
                failed(pageIndex);
            }

            @Override
            public void onError(String msg) {
                failed(pageIndex);
            }

            @Override
            public void finishUpdate(DriverNewsContent result) {
                // A reply without a list or article array counts as a failure, just like a network
                // or message error.
                if (result == null || result.getList() == null || result.getList().getArticles() == null) {
                    failed(pageIndex);
                    return;
                }
                mStateView.setLoadState(LoadStateView.STATE_SUCCESS);
                // isLastPage equal to 1 means there are no more pages; any other value is reported
                // as more to come.
                mView.onSucess(result.getList().getArticles(), result.getList().getIsLastPage() != 1);
            }
        });
    }

    private void failed(final int pageIndex) {
        mStateView.setLoadState(LoadStateView.STATE_FAILED);
        // The retry listener reloads exactly the page that failed and is set again on every
        // failure.
        mStateView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNews(pageIndex);
            }
        });
    }
}
