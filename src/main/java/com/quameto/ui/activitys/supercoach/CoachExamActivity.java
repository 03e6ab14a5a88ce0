/*
 * Shows the exam schedule in a ListView, with an empty view for when the adapter has no rows.
 * initViews creates the adapter and issues a single CoachExamRequest through updateData.
 * finishUpdate forwards the result to onReceiveData, which hands examList to the adapter. Errors
 * only show a toast and leave the list unchanged.
 */
package com.quameto.ui.activitys.supercoach;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.quameto.bean.supercoach.CoachExam;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.coach.CoachExamAdapter;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request.Request;
import com.quameto.b.request.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

/**
 * 考试安排
 */
public class CoachExamActivity extends BaseNetWorkActivity<CoachExam, CoachExamRequest>
        implements ResponseCallback<CoachExam> {
    private ListView mTestList;
    private LinearLayout mEmptyView;
    private BaseNetworkModel<CoachExam, CoachExamRequest> mNetWorkModel;
    private CoachExamAdapter mAdapter;

    @Override
    protected int getContentResId() {
        return R.layout.activity_coach_exam;
    }

    @Override
    protected Request<CoachExam, CoachExamRequest> getNetWorkModel() {
        // The loader is created once, on first use, and reused for later requests.
        if (mNetWorkModel == null) {
            mNetWorkModel = new CoachExamLoader(this, this);
        }
        return mNetWorkModel;
    }

    @Override
    protected String getSubTitle() {
        return "考试安排";
    }

    @Override
    protected void initViews() {
        mTestList = (ListView) findViewById(R.id.activity_coach_exam_list);
        mEmptyView = (LinearLayout) findViewById(R.id.activity_coach_exam_empty);
        mAdapter = new CoachExamAdapter(this);
        mTestList.setAdapter(mAdapter);
        mTestList.setEmptyView(mEmptyView);
        updateData(new CoachExamRequest(this));
    }

    @Override
    public void finishUpdate(CoachExam data) {
        onReceiveData(data);
    }

    @Override
    public void onError(String err) {
        ToastUtil.show(this, err);
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        ToastUtil.show(this, "网络异常，请稍后重试");
    }

    @Override
    public void onReceiveData(CoachExam data) {
        // A null response keeps the current rows; a non-null one replaces them with its examList.
        if (data != null) {
            mAdapter.setExams(data.examList);
        }
    }
}
