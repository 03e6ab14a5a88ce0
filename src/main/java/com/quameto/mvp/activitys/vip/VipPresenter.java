/*
 * loadFromServer shows loading and asks the server for the synced expert-course phase and chapter.
 * It stores and shows them, then calls refresh whether or not the request succeeded. refresh runs
 * getData on an AsyncTask background thread, which reads local progress and exam records into the
 * result fields. onPostExecute then pushes every value to the view and calls updateView last. The
 * sync fields are shared between the network callback and getData, so refresh on its own uses the
 * last synced values, or 0.
 */
package com.quameto.mvp.activitys.vip;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.VolleyError;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.dao.database.remote.PhraseRecordRequest;
import com.quameto.dao.database.remote.PhraseResult;
import com.quameto.mvp.activitys.BaseNetActivity.LoadStateView;
import com.quameto.network.ResponseCallback;

/**
 * 一个科目的 VIP 统计, 与 VIPActivity 的算法相同: 练习完成率(专家课程的阶段和章节, 本地和服务端取进度大的一方),
 * 考试平均分, 考试通过次数和评估通过率. 本地记录在后台线程里读
 */
public class VipPresenter implements BrandContract.AddrListPresenterContract {
    private final Context mContext;
    private final LoadStateView mStateView;
    private final BrandContract.AddrListView mView;
    private final int mKemuType;
    /**
     * 服务端的阶段(从 1 算起)和章节
     */
    private int mSyncPhaseId;
    private int mSyncChapterId;

    private float mExerciseFinishedRate;
    private int mExamPassedTimes;
    private int mExamAverScore;
    private float mEvaluatePassRate;
    private boolean mIsShowPassRate;

    public VipPresenter(Context context, LoadStateView stateView, BrandContract.AddrListView view, int kemuType) {
        mContext = context;
        mStateView = stateView;
        mView = view;
        mKemuType = kemuType;
        mView.setPresenter(this);
    }

    @Override
    public void loadFromServer() {
        mStateView.setLoadState(LoadStateView.STATE_LOADING);
        PhraseRecordRequest.submitPhraseRecord(mContext, 1, 0, UserPrefs.getCarType(mContext), mKemuType,
                new ResponseCallback<PhraseResult>() {
                    @Override
                    public void onSuccess(PhraseResult response) {
                        if (response != null && response.getResult() != null) {
                            mSyncPhaseId = response.getResult().phraseid;
                            mSyncChapterId = response.getResult().chapterid;
                            // The view takes the chapter first and the phase second, matching its
                            // score and num parameters.
                            mView.showSyncValue(mSyncChapterId, mSyncPhaseId);
                        }
                        // refresh also runs after an empty reply, so the page still shows local
                        // stats.
                        refresh();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // A network failure falls back to local progress with the last synced
                        // values.
                        refresh();
                    }
                });
    }

    @Override
    public void refresh() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                getData();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Success is set on the main thread after the background read, so the loading
                // state lasts through the whole calculation.
                mStateView.setLoadState(LoadStateView.STATE_SUCCESS);
                mView.setExerciseFinishedRate(mExerciseFinishedRate);
                mView.setExamPassedTimes(mExamPassedTimes);
                mView.setExamAverScore(mExamAverScore);
                mView.setEvaluatePassRate(mEvaluatePassRate);
                mView.setIsShowPassRate(mIsShowPassRate);
                // updateView comes last so the view redraws only after every setter has stored its
                // value.
                mView.updateView();
            }
        }.execute();
    }

    private void getData() {
        int carType = UserPrefs.getCarType(mContext);
        String uin = AccountManager.getInstance(mContext).getUserId();
        int localPhase = UserPrefs.getVipCurrentPhase(mContext, uin, mKemuType, carType);
        int localChapter = UserPrefs.getVipCurrentChapter(mContext, uin, mKemuType, carType);
        // 本地阶段从 0 算起, 5 为 5 个阶段全部完成
        int serverPhase = Math.min(Math.max(mSyncPhaseId - 1, 0), 5);
        int phase = Math.max(serverPhase, localPhase);
        // The chapter comes from whichever side is further ahead in phase; with equal phases the
        // larger chapter wins. For example, server phase 2 chapter 4 against local phase 1 chapter
        // 7 gives phase 2, chapter 4.
        int chapter = serverPhase != localPhase ? (serverPhase > localPhase ? mSyncChapterId : localChapter)
                : Math.max(mSyncChapterId, localChapter);
        int sumOfChapterCount = 0;
        int sumOfFinishedChapterCount = 0;
        for (int i = 1; i <= 5; i++) {
            // The chapter count of a phase is the length of its completion-rate array.
            int chapters = QuestionDao.getCompletionRates(mContext, i, carType, mKemuType).length;
            sumOfChapterCount += chapters;
            // Phases 1 through phase count as fully finished. With phase 2, the chapters of phases
            // 1 and 2 are added.
            if (i <= phase) {
                sumOfFinishedChapterCount += chapters;
            }
        }
        // At phase 5 every phase is already counted, so the current chapter is added only below
        // that.
        if (phase != 5) {
            sumOfFinishedChapterCount += chapter;
        }
        // Finished chapters as a percentage. For example, 10 of 40 chapters gives 25.0.
        mExerciseFinishedRate = sumOfFinishedChapterCount * 100f / sumOfChapterCount;
        mExamPassedTimes = QuestionDao.countPassingScores(mContext, carType, mKemuType);
        mExamAverScore = QuestionDao.getAverageScore(mContext, carType, mKemuType);
        // The pass-rate estimate is hidden with under 20% practice and fewer than two passed
        // exams.
        if (mExerciseFinishedRate < 20f && mExamPassedTimes < 2) {
            mIsShowPassRate = false;
        } else if (mExerciseFinishedRate > 20f || mExamPassedTimes >= 2) {
            mIsShowPassRate = true;
            // 50 plus 0.3 per practice percent plus 2 per pass, truncated and capped at 100. For
            // example, 25% and 3 passes give 50 + 7.5 + 6 = 63.5, stored as 63.
            mEvaluatePassRate = Math.min((int) (50 + mExerciseFinishedRate * 0.3 + mExamPassedTimes * 2), 100);
        }
    }
}
