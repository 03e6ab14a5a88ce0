/*
 * Shows the bound coach's profile, an optional exam-schedule entry and the mock-exam scores shared
 * with the coach, split by a subject-one / subject-four tab. initViews wires the views and starts
 * one load. onReceiveData keeps the result in mData, fills the header, shows or hides the exam
 * button and shows the scores for the checked tab. Tab changes and clicks read mData, so they do
 * nothing useful before data arrives.
 */
package com.quameto.ui.activitys.supercoach;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.supercoach.MyCoach;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.coach.MyCoachAdapter;
import com.quameto.util.ActionRouter;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request.Request;

/**
 * 我的教练: 绑定教练的资料, 考试安排入口, 以及同步给教练的科目一/科目四模拟考试成绩
 */
public class MyCoachActivity extends BaseNetWorkActivity<MyCoach, MyCoachRequest>
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Created on first use and reused afterwards.
     */
    private BaseNetworkModel<MyCoach, MyCoachRequest> mNetWorkModel;
    private SimpleDraweeView mPicView;
    private TextView mNameView, mSchoolView, mStunumView, mExamView;
    private RadioGroup mKemuGroup;
    private MyCoachAdapter mAdapter;
    /**
     * The last data received; the tab switch and both click targets read from it.
     */
    MyCoach mData;

    @Override
    protected int getContentResId() {
        return R.layout.activity_my_coach;
    }

    @Override
    protected Request<MyCoach, MyCoachRequest> getNetWorkModel() {
        if (mNetWorkModel == null) {
            mNetWorkModel = new MyCoachLoader(this, this);
        }
        return mNetWorkModel;
    }

    @Override
    protected String getSubTitle() {
        return "我的教练";
    }

    @Override
    protected void initViews() {
        mPicView = (SimpleDraweeView) findViewById(R.id.activity_my_coach_pic);
        mNameView = (TextView) findViewById(R.id.activity_my_coach_name);
        mSchoolView = (TextView) findViewById(R.id.activity_my_coach_school);
        mStunumView = (TextView) findViewById(R.id.activity_my_coach_stunum);
        mExamView = (TextView) findViewById(R.id.activity_my_coach_exam);
        mKemuGroup = (RadioGroup) findViewById(R.id.activity_my_coach_kemu);
        ListView scoreList = (ListView) findViewById(R.id.activity_my_coach_list);
        mAdapter = new MyCoachAdapter(this);
        scoreList.setAdapter(mAdapter);
        scoreList.setEmptyView(findViewById(R.id.activity_my_coach_empty));
        findViewById(R.id.activity_my_coach_info).setOnClickListener(this);
        mExamView.setOnClickListener(this);
        mKemuGroup.setOnCheckedChangeListener(this);
        // The only load; it starts once the views exist.
        updateData(new MyCoachRequest(this));
    }

    @Override
    public void onReceiveData(MyCoach data) {
        // A null result keeps whatever data and views were already shown.
        if (data == null) {
            return;
        }
        mData = data;
        // Without baseinfo the picture, name, school and student number stay as they were.
        if (data.baseinfo != null) {
            // An empty picture url leaves the current image unchanged.
            if (!TextUtils.isEmpty(data.baseinfo.picurl)) {
                mPicView.setImageURI(Uri.parse(data.baseinfo.picurl));
            }
            mNameView.setText(data.baseinfo.name);
            mSchoolView.setText(data.baseinfo.jxname);
            mStunumView.setText(data.baseinfo.stunum);
        }
        // The exam button shows only when the server sends an exam action.
        if (data.ksaction != null && data.ksaction.action != null) {
            mExamView.setVisibility(View.VISIBLE);
            // An empty label keeps the button's layout text.
            if (!TextUtils.isEmpty(data.ksaction.kaoshi)) {
                mExamView.setText(data.ksaction.kaoshi);
            }
        } else {
            mExamView.setVisibility(View.GONE);
        }
        // New data is shown under whichever tab is already checked.
        showScores(mKemuGroup.getCheckedRadioButtonId());
    }

    private void showScores(int checkedId) {
        // With no data or no score list the adapter gets null, and the list's empty view shows
        // instead.
        if (mData == null || mData.scoreList == null) {
            mAdapter.setEntities(null);
        } else if (checkedId == R.id.activity_my_coach_kemu4) {
            mAdapter.setEntities(mData.scoreList.kemu4);
        } else {
            // Any other id shows subject one, including -1 when no tab is checked.
            mAdapter.setEntities(mData.scoreList.kemu1);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        showScores(checkedId);
    }

    @Override
    public void onClick(View v) {
        // Clicks before the first data arrives are ignored.
        if (mData == null) {
            return;
        }
        if (v.getId() == R.id.activity_my_coach_exam) {
            // This button is visible only when ksaction and its action are non-null, so ksaction
            // can be read here.
            ActionRouter.openAction(mContext, mData.ksaction.action);
        } else {
            ActionRouter.openAction(mContext, mData.detailaction);
        }
    }
}
