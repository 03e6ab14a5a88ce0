/*
 * Loads the question counts and completion rates of the five course phases in the background, then
 * updates the expert-course screen. onPreExecute shows the loading view. doInBackground refills
 * the activity's two lists with one entry per phase, queried through QuestionDao by carType and
 * kemuType. onPostExecute hides the loader, gets the final phase and chapter from the activity,
 * stores both in UserPrefs under the current user id, and refreshes the lock info and the view.
 * The lists are shared activity state that is written off the main thread and read back on it.
 */
package com.quameto.ui.activitys.vip;

import android.os.AsyncTask;
import android.view.View;

import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;

/**
 * 加载各阶段的题数和完成率
 */

class LoadCourseDataTask extends AsyncTask<Void, Integer, Integer> {

    final VIPExpertCourseActivity activity;

    @Override
    protected Integer doInBackground(Void... params) {
        // Clearing first leaves exactly five entries after the loop, even when the task has run
        // before.
        activity.mCountArrayList.clear();
        activity.mStrPercentArrayList.clear();
        for (int i = 0; i < 5; i++) {
            // Phases are queried as 1 to 5, so list index 0 holds phase 1.
            int counts[] = QuestionDao.getSubjectCounts(activity.mContext, i + 1, activity.carType, activity.kemuType);
            activity.mCountArrayList.add(counts);
            String percents[] = QuestionDao.getCompletionRates(activity.mContext, i + 1, activity.carType, activity.kemuType);
            activity.mStrPercentArrayList.add(percents);
        }
        return Integer.valueOf(0);
    }

    @Override
    protected void onPostExecute(Integer integer) {
        activity.mLoading.setVisibility(View.GONE);
        // Phase state is updated only when both lists were filled; otherwise the loader is hidden
        // and the container is left as it was.
        if (activity.mCountArrayList != null && activity.mStrPercentArrayList != null && activity.mCountArrayList.size() != 0 && activity.mStrPercentArrayList.size() != 0) {
            // Element 0 is the phase and element 1 the chapter, as used by the saves and updates
            // below.
            int phaseAndChapter[] = activity.getFinalPhaseAndChapterData();
            String s = AccountManager.getInstance(activity.mContext).getUserId();
            UserPrefs.setVipCurrentPhase(activity.mContext, s, activity.kemuType, activity.carType, phaseAndChapter[0]);
            UserPrefs.setVipCurrentChapter(activity.mContext, s, activity.kemuType, activity.carType, phaseAndChapter[1]);
            // The values are saved before the lock info and the view are updated, and the same
            // phase and chapter are passed to each.
            activity.updatePhaseLockInfoData(phaseAndChapter[0], phaseAndChapter[1]);
            activity.updateView(phaseAndChapter[0]);
            activity.mLLContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPreExecute() {
        activity.mLoading.setVisibility(View.VISIBLE);
    }

    LoadCourseDataTask(VIPExpertCourseActivity activity) {
        super();
        this.activity = activity;
    }
}
