/*
 * Lists the questions of a detail page, 20 per page, loading more when the list is pulled from its
 * end. Every load, the first included, goes through getMoreData to a DetailQuestionListCallback.
 * onReceiveData ignores what the base class delivers, and handleData appends pages and tracks
 * pageindex and isLastPage. After the ask screen returns, the state is reset and page 1 is fetched
 * again.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.quameto.bean.detail.DetailQuestionList;
import com.quameto.bean.detail.DetailQuestionList$ListEntity;
import com.quameto.bean.detail.QuestionInfo;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.DetailQuestionAdapter;
import com.quameto.ui.views.pullrefesh.OnPullRefreshListener;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullRefreshView;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;
import com.quameto.util.ActionRouter;
import com.quameto.b.request.DetailQuestionRequest;
import com.quameto.b.request.Request;
import com.quameto.b.request2.DetailParams;
import com.quameto.b.request2.ParamsFactory;
import com.quameto.b.request2.QuestionListParams;
import com.quameto.provider.ServiceRegistry;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailQuestionListActivity extends BaseNetWorkActivity<DetailQuestionList, DetailParams> implements OnPullRefreshListener<ListView> {

    private static final String TAG = "DetailQuestionListActivity";
    PullToRefreshListView mQuestionContainer;    //问题列表容器

    private boolean isLastPage = false;
    private int pageindex = 1;
    private int pagesize = 20;
    private DetailQuestionAdapter mAdapter;  //详情页问题适配器
    private List<QuestionInfo> questionInfoes; //详情页问题列表
    private DetailParams mDetailParams;

    @Override
    protected int getContentResId() {
        return R.layout.activity_detail_question_list;
    }

    @Override
    protected String getSubTitle() {
        return this.getString(R.string.title_detail_question_list);
    }

    @Override
    protected void initViews() {
        mDetailParams = (DetailParams) ActionRouter.getExtraSerializable(getIntent());
        mQuestionContainer = (PullToRefreshListView) findViewById(R.id.question_container);
        mQuestionContainer.setOnRefreshListener(this);

        mAdapter = new DetailQuestionAdapter(this);
        mQuestionContainer.setAdapter(mAdapter);
        mQuestionContainer.setMode(PullMode.PULL_FROM_END);

        // The first request is sent before questionInfoes exists; handleData appends to that list,
        // so it has to be in place before any response is handled.
        getMoreData();

        questionInfoes = new ArrayList<QuestionInfo>();
        mAdapter.setItems(questionInfoes);

    }

    @Override
    protected Request<DetailQuestionList, DetailParams> getNetWorkModel() {
        return ServiceRegistry.getInstance(getApplication()).getCommentService();
    }

    private void getMoreData() {
        // Asks for the current pageindex with a page size of 20, and sends the id as text.
        QuestionListParams listParams = ParamsFactory.createQuestionListParams(mDetailParams.id + "", pageindex, pagesize, mDetailParams.detailType);
        DetailQuestionRequest.getQuestionModel(this).request(listParams, new DetailQuestionListCallback(this));
    }

    @Override
    public void onReceiveData(DetailQuestionList responeseData) {
    }

    final void handleData(DetailQuestionList result){
        DetailQuestionList$ListEntity resultData = result.getList();
        isLastPage = resultData.isLastpage();
        // A non-empty page is appended and the index advanced unless it was the last; an empty
        // page goes to setEmptyView.
        if (!resultData.getQuestionlist().isEmpty()) {
            questionInfoes.addAll(resultData.getQuestionlist());
            mAdapter.notifyDataSetChanged();
            if (!isLastPage) {
                pageindex++;
            }
        }else {
            setEmptyView();
        }
    }

    private void setEmptyView() {
        // The empty view is set only when the very first page comes back empty; an empty later
        // page changes nothing.
        if (pageindex == 1) {
            View view = View.inflate(this, R.layout.empty_detail_question, null);
            mQuestionContainer.setEmptyView(view);
        }
    }

    @Override
    public void onRefresh(PullRefreshView<ListView> refreshView) {

        // Once the last page is reached, pulling just ends the spinner and shows a notice instead
        // of requesting.
        if (isLastPage) {

            mQuestionContainer.onRefreshComplete();
            ToastUtil.show(this, "已经是最后一页了");
        } else {

            // Update the LastUpdatedLabel
            String label = DateUtils.formatDateTime(getApplicationContext(),
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            getMoreData();
        }

    }

    /**
     * Takes a View so it can serve as a click handler; it opens the ask screen with request code
     * 1.
     */
    public void askQuestion(View v){
        Intent intent = new Intent(this, SubmitQuestionActivity.class);
        intent.putExtra("detail_params", mDetailParams);
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Case 1 falls through into default, which only breaks. Any result for code 1 clears the
        // list and refetches page 1.
        switch (requestCode){
            case 1:
            pageindex = 1;
            isLastPage = false;
            questionInfoes.clear();
            mAdapter.notifyDataSetChanged();

            getMoreData();
            default:
                break;
        }
    }
}
