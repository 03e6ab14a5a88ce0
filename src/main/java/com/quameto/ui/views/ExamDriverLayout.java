/*
 * Shows up to three news articles in a LinearLayout, with a "more" link that opens
 * DriverExamNewsActivity. setCurrentKemu picks newsUrl and newsTitle, choosing by car type from
 * UserPrefs for advanced users and by index for others. It then requests page 1 with 10 items
 * through DriverNewsLoader. The callback fills the container, or hides the whole layout on an
 * empty response or an error. The click handler reads newsUrl and newsTitle when clicked, so it
 * opens the most recent selection.
 */
package com.quameto.ui.views;

import com.quameto.b.request.ResponseCallback;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.quameto.App;
import com.quameto.analytics.Analytics;
import com.quameto.bean.DriverNewsContent;
import com.quameto.bean.DriverNewsContent$ListEntity$ArticlesEntity;
import com.quameto.util.AppUtils;
import com.quameto.data.repo.impl.DriverNewsLoader;
import com.quameto.b.request2.NewsListParams;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.DriverExamNewsActivity;
import com.quameto.ui.adatpers.DriverNewsAdapter;

import java.util.List;

/**
 * 驾考秘籍模块
 */
public class ExamDriverLayout extends BaseLayoutView {

    public ExamDriverLayout(Context context) {
        super(context);
    }

    public ExamDriverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExamDriverLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * newsUrl and newsTitle keep their previous values whenever loadNews finds no matching case.
     */
    private int kemuIndex;
    private TextView moreView;
    private TextView titleView;
    private LinearLayout container;
    private String newsUrl = "";
    private String newsTitle = "";

    /**
     * The title is set right away from the values loadNews chose synchronously, before the request
     * returns. titleView comes from initViews, so that must have run first.
     */
    public void setCurrentKemu(int index) {
        kemuIndex = index;
        loadNews(kemuIndex);
        titleView.setText(newsTitle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.exam_driver_layout;
    }

    @Override
    protected void initViews() {
        container = (LinearLayout) findViewById(R.id.drivrerContainer);
        titleView = (TextView) findViewById(R.id.txvTitle);
        moreView = (TextView) findViewById(R.id.txvMore);
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event tag comes from getChannelTag and is empty for non-advanced indexes
                // other than 1 and 4.
                Analytics.onEvent(getChannelTag(kemuIndex),
                        "MoreContent");

                final Intent launchIntent = new Intent(getContext(), DriverExamNewsActivity.class);
                launchIntent.putExtra("is_from_push", false);
                launchIntent.putExtra("is_launch_main", false);//不启动主界面
                launchIntent.putExtra("is_local", false);
                launchIntent.putExtra("url", newsUrl);
                launchIntent.putExtra("title", newsTitle);
                // Needed because getContext() need not be an Activity.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(launchIntent);
            }
        });
    }

    private String getChannelTag(int kemuIndex) {
        String tag = "";
        if (AppUtils.isAdvancedUser(getContext())) {
            tag = "ZiGeZheng";
        } else {
            switch (kemuIndex) {
                case 1:
                    tag = "OneAdapter";
                    break;
                case 4:
                    tag = "FourAdapter";
                    break;
            }
        }
        return tag;
    }

    private void loadNews(final int index) {
        // The advanced branch ignores the index and uses a fixed title. The id is chosen by car
        // types 4 to 8, and any other type keeps the earlier id.
        if (AppUtils.isAdvancedUser(App.getInstance())) {
            int jiakao = UserPrefs.getCarType(App.getInstance());
            newsTitle = "驾考秘籍";
            switch (jiakao) {
                case 4:
                    newsUrl = "212";
                    break;
                case 5:
                    newsUrl = "214";
                    break;
                case 6:
                    newsUrl = "213";
                    break;
                case 7:
                    newsUrl = "215";
                    break;
                case 8:
                    newsUrl = "216";
                    break;
            }
        } else {
            // Indexes 0 to 5 have ids. Case 5 is last, so it needs no break.
            switch (index) {
                case 0://报名须知
                    newsUrl = "201";
                    newsTitle = "报名须知";
                    break;
                case 1://科一考试内容
                    newsUrl = "204";
                    newsTitle = "科一秘籍";
                    break;
                case 2://科二考试内容
                    newsUrl = "205";
                    newsTitle = "科二秘籍";
                    break;
                case 3://科三考试内容
                    newsUrl = "206";
                    newsTitle = "科三秘籍";
                    break;
                case 4://科四考试内容
                    newsUrl = "207";
                    newsTitle = "科四秘籍";
                    break;
                case 5:
                    newsUrl = "209";
                    newsTitle = "新手上路";
            }
        }
        // Ten items are requested but only three are shown, so a list longer than three is what
        // reveals "more".
        final int count = 3;
        int pageIndex = 1;
        NewsListParams request = new NewsListParams(newsUrl, 10, pageIndex);
        new DriverNewsLoader(App.getInstance()).request(request, new ResponseCallback() {
            @Override
            public void finishUpdate(Object response) {
                showNews((DriverNewsContent) response);
            }

            public void showNews(DriverNewsContent response) {
                if (response == null || response.getList() == null || response.getList().getArticles() == null || response.getList().getArticles().size() <= 0) {
                    ExamDriverLayout.this.setVisibility(GONE);
                    return;
                }
                ExamDriverLayout.this.setVisibility(VISIBLE);
                // "More" is hidden when three or fewer articles came back.
                if (response.getList().getArticles().size() <= count) {
                    moreView.setVisibility(GONE);
                } else {
                    moreView.setVisibility(VISIBLE);
                }
                // subList is a view of the first three articles, not a copy.
                List<DriverNewsContent$ListEntity$ArticlesEntity> data =
                        (response.getList().getArticles().size() > count) ?
                                response.getList().getArticles().subList(0, count) :
                                response.getList().getArticles();
                // Old rows are removed before the new ones are added. The following addView calls
                // request the layout pass.
                container.removeAllViewsInLayout();
                // The adapter serves only as a row factory. With a null convertView, each getView
                // builds a new row.
                DriverNewsAdapter adapter = new DriverNewsAdapter(getContext(), null);
                adapter.setArticles(data);
                for (int i = 0; i < adapter.getCount(); i++) {
                    container.addView(adapter.getView(i, null, container));
                }
            }

            @Override
            public void onError(String message) {
                // Both error callbacks hide the whole layout, the same as an empty result.
                ExamDriverLayout.this.setVisibility(GONE);
            }

            @Override
            public void onError(VolleyError error) {
                ExamDriverLayout.this.setVisibility(GONE);
            }
        });
    }
}
