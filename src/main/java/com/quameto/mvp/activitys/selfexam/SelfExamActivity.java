/*
 * Runs the self-study exam screen: a paged news list whose header holds a booking row, a notice
 * row, four tip links and a city label. Setup reads the saved city id and name, asks
 * SelfExamPresenter whether that city is opened to choose the header state, then requests page 1;
 * the presenter answers through onSucess. Header taps open WebViewNormalActivity pages or the city
 * picker, and the picker's result in onActivityResult shows the booking row and replaces the shown
 * city and cityid. pageIndex is shared by onLoadMore and onSucess, which reads it to decide
 * between replacing and appending articles.
 */
package com.quameto.mvp.activitys.selfexam;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.bean.DriverNewsContent;
import com.quameto.bean.DriverNewsContent$ListEntity$ArticlesEntity;
import com.quameto.util.AppUtils;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.BaseNetActivity.BaseNetActivity;
import com.quameto.ui.activitys.WebViewNormalActivity;
import com.quameto.ui.adatpers.DriverNewsAdapter;
import com.quameto.ui.views.pullableview.PullToRefreshLayout;
import com.quameto.ui.views.pullableview.PullableListView;

import java.util.List;

public class SelfExamActivity extends BaseNetActivity implements FeedBackScenceContract.DetailViewApi, PullToRefreshLayout.OnRefreshListener {

    private PullToRefreshLayout<PullableListView> mListView;
    private DriverNewsAdapter adapter;
    /**
     * Page of news last requested; starts at 1, only ever grows, and onSucess treats 1 as a fresh
     * list.
     */
    private int pageIndex = 1;
    private RelativeLayout rl_exam_reservation;
    private RelativeLayout rl_need_know;
    private TextView tv_need1;
    private TextView tv_need2;
    private TextView tv_need3;

    private TextView tv_need4;
    private TextView tv_tip, tv_city;
    private SelfExamPresenter presenter;
    private String cityid;

    @Override
    protected void afterOnCreate() {
        cityid = UserPrefs.getCityId(mContext);
        mListView = (PullToRefreshLayout) findViewById(R.id.refresh_layout);
        // Pull-down is switched off and onRefresh is empty, so new pages come only through
        // onLoadMore.
        mListView.setPullDownEnabled(false);

        View view = View.inflate(mContext, R.layout.activity_group_emptyview, null);
        TextView txvEmpty = (TextView) view.findViewById(R.id.txvEmpty);
        txvEmpty.setText("还没有相关资讯呢！");
        mListView.getPullableView().setEmptyView(view);
        mListView.setOnRefreshListener(this);

        // Starts with no articles; the first onSucess fills it through setArticles.
        adapter = new DriverNewsAdapter(this, null);
        mListView.getPullableView().setAdapter(adapter);

        View headerView = View.inflate(mContext, R.layout.activity_self_exam_header, null);
        // Header views are looked up inside headerView, not the activity layout, and their clicks
        // go to this activity's onClick.
        mListView.getPullableView().addHeaderView(headerView);

        rl_exam_reservation = (RelativeLayout) headerView.findViewById(R.id.rl_exam_reservation);
        rl_exam_reservation.setOnClickListener(this);
        rl_need_know = (RelativeLayout) headerView.findViewById(R.id.rl_need_know);
        rl_need_know.setOnClickListener(this);
        tv_need1 = (TextView) headerView.findViewById(R.id.tv_need1);
        tv_need1.setOnClickListener(this);
        tv_need2 = (TextView) headerView.findViewById(R.id.tv_need2);
        tv_need2.setOnClickListener(this);
        tv_need3 = (TextView) headerView.findViewById(R.id.tv_need3);
        tv_need3.setOnClickListener(this);
        tv_need4 = (TextView) headerView.findViewById(R.id.tv_need4);
        tv_need4.setOnClickListener(this);
        tv_tip = (TextView) headerView.findViewById(R.id.tv_tip);

        tv_city = (TextView) headerView.findViewById(R.id.tv_city);
        tv_city.setOnClickListener(this);
        tv_city.setText(UserPrefs.getCityName(mContext));
        // setFlags replaces the paint's whole flag set with the underline flag rather than adding
        // to it.
        TextPaint paint = tv_city.getPaint();
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Built only once the adapter and header views exist, since its answers land in onSucess
        // and the city check right below picks the header state.
        presenter = new SelfExamPresenter(mContext, getStateView(), this);
        // Opened city: shows the booking row with its title and logs the opened page view.
        // Otherwise the row is hidden, the city label turns into a switch-city prompt in place of
        // the city name, and the not-opened page view is logged.
        if (presenter.isCityOpened()) {
            tv_tip.setText("自学直考预约");
            rl_exam_reservation.setVisibility(View.VISIBLE);
            writeToStatistical("Zixuezhikao_yikaitongPV",false);
        } else {
            rl_exam_reservation.setVisibility(View.GONE);
            tv_city.setText("切换城市");
            tv_tip.setText("*您所在的城市暂不支持网上预约");
            writeToStatistical("Zixuezhikao_weikaitongPV",false);
        }
        // pageIndex is still 1 here, so the reply replaces whatever the adapter holds.
        presenter.loadNews(pageIndex);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_city:
                // Request code 0; the picked city arrives in onActivityResult. The logged event
                // depends on whether the booking row is visible now, which reflects the opened
                // check or an earlier pick.
                startActivityForResult(new Intent(this, SelfExamCityActivity.class),0);
                if (rl_exam_reservation.getVisibility()==View.VISIBLE){
                    writeToStatistical("Zixuezhikao_yikaitong_changecity",false);
                }else{
                    writeToStatistical("Zixuezhikao_weikaitong_changercity",false);
                }
                break;
            case R.id.rl_exam_reservation:
                intent = new Intent(this, WebViewNormalActivity.class);
                // cityid comes from UserPrefs at start and is replaced by a picked city, so the
                // booking page follows the latest choice.
                intent.putExtra("url", AppUtils.buildApiUrl("selfexam", this) + "?cityid=" + cityid);
                intent.putExtra("title", "考试预约");
                intent.putExtra("isLoacal", false);
                startActivity(intent);
                writeToStatistical("Zixuezhikao_kaoshiyuyue_click",false);
                break;
            case R.id.rl_need_know:
                writeToStatistical("Zixuezhikao_zhikaoxuzhifull_all",false);
                intent = new Intent(this, WebViewNormalActivity.class);
                intent.putExtra("url", AppUtils.buildApiUrl("exam/notice", this));
                intent.putExtra("title", "直考须知");
                intent.putExtra("isLoacal", false);
                // Only this page also passes is_from_gift.
                intent.putExtra("is_from_gift", true);
                startActivity(intent);
                break;
            // The four tip entries each open a fixed forum article path through buildForumApiUrl,
            // differing only in path and title.
            case R.id.tv_need1:
                intent = new Intent(this, WebViewNormalActivity.class);
                intent.putExtra("url", AppUtils.buildForumApiUrl("news/h5/detail/101/42402213048320", this));
                intent.putExtra("title", "完整流程");
                intent.putExtra("isLoacal", false);
                startActivity(intent);
                break;
            case R.id.tv_need2:
                intent = new Intent(this, WebViewNormalActivity.class);
                intent.putExtra("url", AppUtils.buildForumApiUrl("news/h5/detail/101/18068824174592", this));
                intent.putExtra("title", "如何报名");
                intent.putExtra("isLoacal", false);
                startActivity(intent);
                break;
            case R.id.tv_need3:
                intent = new Intent(this, WebViewNormalActivity.class);
                intent.putExtra("url", AppUtils.buildForumApiUrl("news/h5/detail/101/48997869334528", this));
                intent.putExtra("title", "费用多少");
                intent.putExtra("isLoacal", false);
                startActivity(intent);
                break;
            case R.id.tv_need4:
                intent = new Intent(this, WebViewNormalActivity.class);
                intent.putExtra("url", AppUtils.buildForumApiUrl("news/h5/detail/101/49671231287296", this));
                intent.putExtra("title", "跟谁学车");
                intent.putExtra("isLoacal", false);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with an Intent is applied. A pick always shows the booking row and its
        // title, even when setup hid them, and stores the new cityid used by the next booking URL.
        if (resultCode == RESULT_OK && data != null) {
            rl_exam_reservation.setVisibility(View.VISIBLE);
            tv_tip.setText("自学直考预约");
            tv_city.setText(data.getStringExtra("name"));
            cityid = data.getStringExtra("cityid");
        }
    }

    @Override
    protected String getSubTitle() {
        return "自学直考";
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_self_exam;
    }

    /**
     * Left empty; the presenter is created directly in afterOnCreate.
     */
    @Override
    public void setPresenter(FeedBackScenceContract.DetailPresenterApi presenter) {

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Incremented before the request so onSucess sees the page it asked for: the first load of
        // 1 goes to setArticles, and one load-more gives 2, which goes to addArticles.
        pageIndex++;
        presenter.loadNews(pageIndex);
    }

    @Override
    public void onSucess(List<DriverNewsContent$ListEntity$ArticlesEntity> articles, boolean hasMore) {
        if (pageIndex == 1) {
            adapter.setArticles(articles);
            // Called only after the first page arrives.
            setOnInterceptDisplay(true);
        } else {
            adapter.addArticles(articles);
        }
        // Passes on the presenter's hasMore flag so the list knows whether another load-more is
        // possible.
        mListView.getPullableView().setHasMore(hasMore);
    }
}
