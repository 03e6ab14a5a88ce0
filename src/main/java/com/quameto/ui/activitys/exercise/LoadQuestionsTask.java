/*
 * Loads the activity's questions off the UI thread and then builds the question pager. The loading
 * view is shown before the query and hidden after it. With a non-empty list, the questions are
 * stored, the pager adapter is created and moved to getIndex(), and panels, title and features are
 * set up. Otherwise a no-data message is shown. onQuestionsFromSqlFinished is called in both
 * cases.
 */
package com.quameto.ui.activitys.exercise;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.quameto.bean.Question;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;

import java.util.List;

class LoadQuestionsTask extends AsyncTask<Void, Void, List<Question>> {

    final QuestionBaseActivity mActivity;

    @Override
    protected List<Question> doInBackground(Void... params) {
        // getQuestionsFromSql is overridden per activity, by group in VIPPhaseExerciseActivity and
        // by mark in VIPKnowledgeExerciseActivity, and runs here on the worker thread.
        List<Question> lists = mActivity.getQuestionsFromSql();
        return lists;
    }

    @Override
    protected void onPreExecute() {
        mActivity.mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(List<Question> result) {
        onQuestionsLoaded(result);
    }

    protected void onQuestionsLoaded(List<Question> lists) {
        mActivity.mLoading.setVisibility(View.GONE);
        // A null result is handled the same as an empty list.
        if (lists != null && lists.size() > 0) {
            mActivity.setQuestions(lists);
            mActivity.initSlidingView();
            mActivity.mAdapter = new QuestionBaseActivity$QuestionPagerAdapter(mActivity,
                    mActivity.getSupportFragmentManager());
            mActivity.mQuestionPager.setAdapter(mActivity.mAdapter);
            mActivity.mQuestionPager.setCurrentItem(mActivity.getIndex(), false);
            // Only for index 0 is onFragmentSelected called directly here, with the fragment at
            // that position.
            if (mActivity.getIndex() == 0) {
                mActivity.onFragmentSelected(
                        mActivity.mAdapter.getFragmentByPosition(mActivity
                                .getIndex()),
                        mActivity.getIndex());
            }
            mActivity.showUpPanel(true);
            // The bottom panel follows isNeedBottomPanel, while the top panel is shown whenever
            // questions exist.
            if (mActivity.isNeedBottomPanel()) {
                mActivity.showBottomPanel(true);
            } else {
                mActivity.showBottomPanel(false);
            }
            mActivity.setTitle(UserPrefs
                    .getTitle(mActivity.mContext));
            mActivity.initFeature();
            mActivity.checkNightModeDialog();
        } else {
            // For an empty result, the no-data layout is revealed with a fixed message and the
            // pager is left without an adapter.
            mActivity.findViewById(R.id.rl_no_data).setVisibility(View.VISIBLE);
            TextView mTvData = (TextView) mActivity
                    .findViewById(R.id.tv_no_data);
            mTvData.setText("题目为空");
        }
        // Runs for both outcomes, after the UI has been updated.
        mActivity.onQuestionsFromSqlFinished();
    }

    LoadQuestionsTask(QuestionBaseActivity activity) {
        mActivity = activity;
    }
}
