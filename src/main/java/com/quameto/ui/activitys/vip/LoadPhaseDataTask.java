/*
 * Loads the per-chapter question counts and completion rates of one phase and works out how far
 * the user has got. doInBackground caps the zero-based phase, fetches both arrays for the matching
 * phase, and sets mDoWhatChapter and mIsAllPassed on the activity. onPostExecute hands all of
 * these to the list's VipPhaseAdapter and refreshes the view.
 */
package com.quameto.ui.activitys.vip;

import android.os.AsyncTask;
import android.view.View;

import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.adatpers.vip.VipPhaseAdapter;

class LoadPhaseDataTask extends AsyncTask<Void, Integer, Integer> {

    final VIPPhaseActivity activity;

    @Override
    protected Integer doInBackground(Void... params) {
        int x = 4;
        // The zero-based phase is capped at 4 and the arrays are fetched for x + 1, so 7 loads
        // phase 5; a negative value is not raised.
        x=activity.mPhaseStartFromZero <=4 ? activity.mPhaseStartFromZero : 4;
        activity.numOfQuestionArray = QuestionDao.getSubjectCounts(activity.mContext, x + 1, activity.carType, activity.kemuType);
        activity.doPercentArray = QuestionDao.getCompletionRates(activity.mContext, x + 1, activity.carType, activity.kemuType);
        // 从后往前找最后一个完成率为100%的章节
        int i=activity.doPercentArray.length - 1;
        do {
            // The scan runs from the last chapter down and stops at the last chapter at 100%, or
            // at i = -1 when none is. For example, rates {100%, 100%, 40%} stop at i = 1, which
            // gives chapter 2; no completed chapter gives 0.
            if (i < 0 || "100%".equals(activity.doPercentArray[i])) {
                Integer integer = Integer.valueOf(Math.min(1 + i, activity.doPercentArray.length));
                // mDoWhatChapter only grows: a larger value the activity already holds is kept.
                activity.mDoWhatChapter = activity.mDoWhatChapter < integer ? integer : activity.mDoWhatChapter;
                String mUserId = AccountManager.getInstance(activity.mContext).getUserId();
                int mLocalCurretnPhase = UserPrefs.getVipCurrentPhase(activity.mContext, mUserId, activity.kemuType, activity.carType);
                // When the saved current phase is past this one, the phase counts as fully passed
                // and every chapter is marked reached.
                if (activity.mPhaseStartFromZero < mLocalCurretnPhase) {
                    activity.mIsAllPassed = true;
                    activity.mDoWhatChapter = activity.doPercentArray.length;

                }
                return Integer.valueOf(0);
            }
            i--;
        } while (true);
    }

    @Override
    protected void onPostExecute(Integer integer) {
        // The adapter receives the arrays and the progress computed in the background; the cast
        // expects the list's adapter to be a VipPhaseAdapter.
        activity.mLoading.setVisibility(View.GONE);
        activity.mSVPhaseContainer.setVisibility(View.VISIBLE);
        ((VipPhaseAdapter) activity.listView.getAdapter()).setData(activity.numOfQuestionArray, activity.doPercentArray, activity.mPhaseStartFromZero, activity.mDoWhatChapter, activity.mIsAllPassed);
        activity.updateView();
    }

    @Override
    protected void onPreExecute() {
        activity.mLoading.setVisibility(View.VISIBLE);
        activity.mSVPhaseContainer.setVisibility(View.GONE);
    }

    LoadPhaseDataTask(VIPPhaseActivity vipphaseactivity) {
        super();
        activity = vipphaseactivity;
    }
}
