/*
 * Checks in the background whether the current VIP chapter counts as finished. Back on the UI
 * thread, it shows a ChapterFinishDialog when the activity still wants one. It is started from
 * VIPPhaseExerciseActivity.onCheckQuestion, and the dialog's listener receives this task.
 */
package com.quameto.ui.activitys.exercise;

import android.os.AsyncTask;

import com.quameto.ui.views.dialog.ChapterFinishDialog;

class CheckChapterFinishedTask extends AsyncTask<Void, Void, Boolean> {

    final VIPPhaseExerciseActivity mActivity;

    protected Boolean checkChapterFinished(Void... params) {
        return mActivity.checkIsCurrentChapterFinished();
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected void onPostExecute(Boolean isFinished) {
        onChapterChecked(isFinished);
    }

    protected void onChapterChecked(Boolean isFinished) {
        // The chapter state is read again here instead of being taken from isFinished.
        // mNeedShowDialog was cleared in getQuestionsFromSql when the chapter was already finished
        // before loading, so no dialog appears in that case.
        if (mActivity.mNeedShowDialog && mActivity.checkIsCurrentChapterFinished()) {

            ChapterFinishDialog dialog = new ChapterFinishDialog(mActivity.mContext,
                    mActivity.mChapterStartFromZero);
            dialog.setListener(new PhaseSubmitClickListener(this));
            dialog.show();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return checkChapterFinished(params);
    }

    CheckChapterFinishedTask(VIPPhaseExerciseActivity activity) {
        mActivity = activity;
    }
}
