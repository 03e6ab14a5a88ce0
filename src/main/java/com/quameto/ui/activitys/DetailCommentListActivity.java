/*
 * Lists the comments of a detail page, with a header showing the average score, the count and the
 * rating bars. The first page is loaded through the base class's setParamsAndUpdateData and
 * arrives in onReceiveData. Later pages are fetched by pulling from the end, and getMoreData hands
 * their results to a DetailCommentListCallback. Both kinds of result land in handleData, which
 * owns the paging state: pageindex, isLastPage and the shared detailCommentinfos list. Returning
 * from the submit screen clears that state and reloads from page 1.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.bean.detail.DetailCommentList;
import com.quameto.bean.detail.DetailCommentList$ListEntity;
import com.quameto.bean.detail.DetailCommentinfo;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.DetailCommentAdapter;
import com.quameto.ui.views.pullrefesh.OnPullRefreshListener;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullRefreshView;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppUtils;
import com.quameto.b.request.DetailCommentRequest;
import com.quameto.b.request.Request;
import com.quameto.b.request2.CommentListParams;
import com.quameto.b.request2.DetailParams;
import com.quameto.b.request2.ParamsFactory;
import com.quameto.dao.database.UserPrefs;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailCommentListActivity extends BaseNetWorkActivity<DetailCommentList, DetailParams> implements OnPullRefreshListener<ListView> {

    private static final String TAG = "DetailCommentListActivity";

    /**
     * Read from the intent in initViews. Its detailType picks the header layout and the rating
     * bars, and its id identifies what the comments belong to.
     */
    DetailParams mDetailParams;
    private View bottom_area;
    private View header;
    /**
     * isLastPage comes from each server page and blocks further pulls; pageindex is the next page
     * to ask for, starting at 1.
     */
    private boolean isLastPage = false;
    private int pageindex = 1;
    private int pagesize = 10;
    PullToRefreshListView mCommentContainer;    //评论列表容器

    private DetailCommentAdapter mAdapter;  //详情页评论适配器
    private List<DetailCommentinfo> detailCommentinfos; //详情页评论列表
    private TextView tvNoDianping;

    @Override
    protected int getContentResId() {
        return R.layout.activity_detail_comment_list;
    }

    @Override
    protected String getSubTitle() {
        return this.getString(R.string.title_comment);
    }

    @Override
    protected void initViews() {
        mDetailParams = (DetailParams) ActionRouter.getExtraSerializable(getIntent());
        mCommentContainer = (PullToRefreshListView) findViewById(R.id.comment_container);
        mCommentContainer.setOnRefreshListener(this);
        detailCommentinfos = new ArrayList<DetailCommentinfo>();

        bottom_area = findViewById(R.id.bottom_area);
        // On "jx" pages the submit bar stays visible only when the stored school id, trimmed,
        // equals the page id as text; for example, id 42 needs "42". Other detail types always
        // keep the bar.
        if (mDetailParams.detailType.equals("jx")) {
            if(!UserPrefs.getSchoolId(this).trim().equals(mDetailParams.id+"")){

                bottom_area.setVisibility(View.GONE);
            }
            // The "jx" header holds field and teaching bars; the other header has a single
            // teaching bar, as setHeader assumes.
            header = View.inflate(this, R.layout.activity_detail_comment_top, null);
        }else {
            header = View.inflate(this, R.layout.activity_detail_comment_jiaolian_top, null);
        }
        // The header is added before setAdapter, which older ListView versions require.
        mCommentContainer.getRefreshableView().addHeaderView(header);

        findViewById(R.id.btn_submit).setOnClickListener(this);

        mAdapter = new DetailCommentAdapter(this,mDetailParams.detailType,new DetailCommentVoteListener(this));
        // The adapter shares this list instance, so handleData's appends and onActivityResult's
        // clear only need a notify afterwards.
        mAdapter.setItems(detailCommentinfos);
        mCommentContainer.setAdapter(mAdapter);
        mCommentContainer.getRefreshableView().setHeaderDividersEnabled(false);
        // Only the bottom end pulls, which loads more pages.
        mCommentContainer.setMode(PullMode.PULL_FROM_END);
        tvNoDianping = (TextView) findViewById(R.id.txvNoDianping);

        setParamsAndUpdateData(mDetailParams);
    }

    @Override
    protected Request<DetailCommentList, DetailParams> getNetWorkModel() {
        return App.getInstance().getUserManager().getCommentListService();
    }

    private void getMoreData(){
        // Asks for the current pageindex, 10 items per page, with the id sent as text.
        CommentListParams listParams = ParamsFactory.createCommentListParams(mDetailParams.id+"",pageindex,pagesize,mDetailParams.detailType);
        DetailCommentRequest.getCommentModel(this).request(listParams, new DetailCommentListCallback(this));
    }

    @Override
    public void onReceiveData(DetailCommentList responeseData) {
        // A response without a list entity is ignored.
        if(responeseData.getList()!=null)
        handleData(responeseData);
    }

    final void handleData(DetailCommentList result){
        DetailCommentList$ListEntity resultData = result.getList();
        if (resultData != null) {
            // The last-page flag is taken even when the comment list itself is null.
            isLastPage = resultData.isLastpage();
            if (resultData.getCommentlist() != null) {
                // The header is filled only from the first page's summary.
                if (pageindex == 1){
                    setHeader(resultData);
                }

                // Any empty page, not only the first, shows the no-comments text and turns pulling
                // off.
                if (resultData.getCommentlist().isEmpty()) {
                    tvNoDianping.setVisibility(View.VISIBLE);
                    mCommentContainer.setMode(PullMode.DISABLED);
                }else {
                    tvNoDianping.setVisibility(View.GONE);
                    mCommentContainer.setMode(PullMode.PULL_FROM_END);
                    detailCommentinfos.addAll(resultData.getCommentlist());
                    mAdapter.notifyDataSetChanged();
                    // The index only advances while more pages remain. For example, a full first
                    // page with lastpage false moves it to 2, and on the last page it stays put,
                    // so onRefresh stops.
                    if(!isLastPage){
                        pageindex++;
                    }
                }

            }
        }

    }

    private void setHeader(DetailCommentList$ListEntity list) {
        TextView scoreText = (TextView)header.findViewById(R.id.averageGrade);
        TextView totalText = (TextView)header.findViewById(R.id.totalCount);
        RatingBar fw = (RatingBar)header.findViewById(R.id.comment_fw);
        RatingBar sf = (RatingBar)header.findViewById(R.id.comment_sf);

        totalText.setText(list.getCommentcount() + "人评价");
        scoreText.setText(list.getScore() + "");
        // Each rating is converted to a Float through its string form and passed through
        // AppUtils.ceilFloat before being shown.
        fw.setRating(AppUtils.ceilFloat(Float.valueOf(String.valueOf(list.getService()))));

        sf.setRating(AppUtils.ceilFloat(Float.valueOf(String.valueOf(list.getPay()))));

        if (mDetailParams.detailType.equals("jx")) {
            RatingBar cd = (RatingBar)header.findViewById(R.id.comment_cd);
            RatingBar jx = (RatingBar)header.findViewById(R.id.comment_jx);
            cd.setRating(AppUtils.ceilFloat(Float.valueOf(String.valueOf(list.getField()))));
            jx.setRating(AppUtils.ceilFloat(Float.valueOf(String.valueOf(list.getTeach()))));
        }else {
            RatingBar js = (RatingBar)header.findViewById(R.id.comment_js);
            js.setRating(AppUtils.ceilFloat(Float.valueOf(String.valueOf(list.getTeach()))));
        }

    }

    @Override
    public void onRefresh(PullRefreshView<ListView> refreshView) {
        // On the last page no request is made; the spinner is ended and the user told.
        if(isLastPage){
            mCommentContainer.onRefreshComplete();
            ToastUtil.show(this, "已经是最后一页了");
        }else{
            // Update the LastUpdatedLabel
            String label = DateUtils.formatDateTime(getApplicationContext(),
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            // The loading layout shows the current date and time as the last-update label.
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            getMoreData();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                gotoSumbitComment();
                break;
            default:
                break;
        }

    }

    //点击提交评论，添加评论
    private void gotoSumbitComment() {
        Intent intent = new Intent(this,  SubmitCommentActivity.class);
        intent.putExtra("detail_params", mDetailParams);
        // Request code 1 is the one onActivityResult reacts to.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 triggers a reset whatever the resultCode. Paging and the list are cleared, and
        // page 1 is reloaded through the base class, so the header is refreshed as well.
        switch (requestCode) {
            case 1:
                pageindex = 1;
                isLastPage = false;
                detailCommentinfos.clear();
                mAdapter.notifyDataSetChanged();

                setParamsAndUpdateData(mDetailParams);
                break;
            default:
                break;
        }
    }
}
