/*
 * Shows every student analysis for one question in a list that loads further pages when pulled
 * from the end, and posts the user's own analysis from the box below it. afterOnCreate binds the
 * list to an adapter over mInfos and requests the first page. handleData merges each loaded page
 * into mInfos, works out from totalcount whether more pages remain, and advances pageindex.
 * Submitting posts the question id and the text to the same tail url that the list is read from.
 */
package com.quameto.ui.activitys.exercise;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quameto.BaseActivity;
import com.quameto.bean.ExamAnalysisInfo;
import com.quameto.bean.ExamAnalysisList;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.chapter.ExamAnalysisAdapter;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;
import com.quameto.util.AppUtils;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一道题的全部学员分析, 分页加载; 底部可以提交自己的分析. "mId" 是题目的分析id, "from" 为
 * "toCommit" 时打开输入框.
 */
public class AnalysisList extends BaseActivity {

    PullToRefreshListView analysis_list;
    EditText analysis_content;
    String mId;
    /**
     * The page to request next. It starts at 1 and handleData raises it only while more pages
     * remain.
     */
    int pageindex = 1;
    /**
     * Set by handleData once mInfos holds at least totalcount entries.
     */
    boolean isLastPage = false;
    /**
     * This is the same list object the adapter was built over, so changes to it show after
     * notifyDataSetChanged.
     */
    private List<ExamAnalysisInfo> mInfos = new ArrayList<ExamAnalysisInfo>();
    private ExamAnalysisAdapter mAdapter;

    @Override
    protected int getContentResId() {
        return R.layout.activity_analysis_list;
    }

    @Override
    protected String getSubTitle() {
        return "学员分析";
    }

    @Override
    protected void afterOnCreate() {
        mId = getIntent().getStringExtra("mId");
        analysis_list = (PullToRefreshListView) findViewById(R.id.analysis_list);
        analysis_content = (EditText) findViewById(R.id.analysis_content);
        mAdapter = new ExamAnalysisAdapter(this, mInfos);
        analysis_list.setAdapter(mAdapter);
        // Only pulling past the end triggers the refresh listener, so paging goes forward only.
        analysis_list.setMode(PullMode.PULL_FROM_END);
        analysis_list.setOnRefreshListener(new AnalysisRefreshListener(this));
        findViewById(R.id.analysis_commit).setOnClickListener(this);
        if ("toCommit".equals(getIntent().getStringExtra("from"))) {
            AppUtils.toggleSoftInput(analysis_content, 1);
        }
        // The first page loads as soon as the views are wired.
        getMoreData();
    }

    /**
     * Requests page pageindex; handleData moves it on.
     */
    final void getMoreData() {
        AnalysisParamsRequest request = new AnalysisParamsRequest(this);
        request.setTailUrl("exam/analysis");
        new AnalysisListLoader(this, this).request(request, new AnalysisDataCallback(this));
    }

    final void handleData(ExamAnalysisList lists) {
        // A null body or null list leaves the shown rows and the paging state unchanged.
        if (lists == null || lists.getList() == null) {
            return;
        }
        // Page 1 replaces the rows instead of appending, so a reload from the start does not
        // duplicate entries.
        if (pageindex == 1) {
            mInfos.clear();
        }
        if (lists.getList().getInfolist() != null) {
            mInfos.addAll(lists.getList().getInfolist());
        }
        // For example, with totalcount 25 and 20 rows per page: after page 1, 20 < 25, so
        // pageindex becomes 2; after page 2 adds 5 rows, 25 >= 25, so isLastPage is true and
        // pageindex stays 2.
        isLastPage = mInfos.size() >= lists.getList().getTotalcount();
        if (!isLastPage) {
            pageindex++;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.analysis_commit) {
            String content = analysis_content.getText().toString().trim();
            // Input that is empty after trimming only shows a toast, and nothing is sent.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show(this, "请输入你的分析");
                return;
            }
            EmptyParamsRequest request = new EmptyParamsRequest(this);
            request.setTailUrl("exam/analysis");
            request.setMethod(1);
            Map<String, String> params = new HashMap<String, String>();
            params.put("id", mId);
            params.put("content", content);
            request.setPostParams(params);
            new ApiBaseRequest(this, this).request(request, new CommentSubmitCallback(this));
            // The OK result is set as soon as the post is sent, whatever its outcome.
            setResult(RESULT_OK);
        } else {
            // Clicks on any other view go to the base activity.
            super.onClick(v);
        }
    }
}
