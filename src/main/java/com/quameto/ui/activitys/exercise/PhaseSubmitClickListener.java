/*
 * Confirms that a chapter of a VIP phase exercise is finished. It advances the activity's
 * zero-based chapter counter and compares that position with the progress stored for the user,
 * kemu type and car type. Only when the stored progress is behind does it save the new phase and
 * chapter locally and send them to the server. PhaseSyncCallback then closes the activity.
 */
package com.quameto.ui.activitys.exercise;

import android.view.View;

import com.quameto.dao.database.UserPrefs;
import com.quameto.dao.database.remote.PhraseRecordRequest;
import com.quameto.ui.views.dialog.SimpleClickListener;
import com.quameto.b.account.AccountManager;

class PhaseSubmitClickListener implements SimpleClickListener {

    final CheckChapterFinishedTask holder;

    PhaseSubmitClickListener(CheckChapterFinishedTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The increment happens first, so the comparison and the saved and submitted values all
        // use the next chapter; it happens even when nothing is saved.
        holder.mActivity.mChapterStartFromZero++;
        // holder.mActivity must be a VIPPhaseExerciseActivity, or every cast below throws
        // ClassCastException.
        String userId = AccountManager.getInstance(((VIPPhaseExerciseActivity) holder.mActivity).mContext).getUserId();
        int currentPhase = UserPrefs.getVipCurrentPhase(((VIPPhaseExerciseActivity) holder.mActivity).mContext, userId,
                ((VIPPhaseExerciseActivity) holder.mActivity).kemuType, ((VIPPhaseExerciseActivity) holder.mActivity).carType);
        int currentChapter = UserPrefs.getVipCurrentChapter(((VIPPhaseExerciseActivity) holder.mActivity).mContext, userId,
                ((VIPPhaseExerciseActivity) holder.mActivity).kemuType, ((VIPPhaseExerciseActivity) holder.mActivity).carType);
        // True when the stored phase is earlier, or when it is the same phase with an earlier
        // chapter. Example: stored phase 1, chapter 2, against activity phase 1 with chapter now 3
        // gives 2 < 3, so progress is saved. Stored phase 2 against activity phase 1 saves nothing
        // and leaves the activity open.
        if (currentPhase <= holder.mActivity.mPhaseStartFromZero && (currentPhase != holder.mActivity.mPhaseStartFromZero ||
                currentChapter < holder.mActivity.mChapterStartFromZero)) {
            //更新用户进度
            UserPrefs.setVipCurrentPhase(((VIPPhaseExerciseActivity) holder.mActivity).mContext, userId, ((VIPPhaseExerciseActivity) holder.mActivity).kemuType,
                    ((VIPPhaseExerciseActivity) holder.mActivity).carType, holder.mActivity.mPhaseStartFromZero);
            UserPrefs.setVipCurrentChapter(((VIPPhaseExerciseActivity) holder.mActivity).mContext, userId, ((VIPPhaseExerciseActivity) holder.mActivity).kemuType,
                    ((VIPPhaseExerciseActivity) holder.mActivity).carType, holder.mActivity.mChapterStartFromZero);

            // The phase is sent as the zero-based index plus one, while the chapter is sent as the
            // already incremented counter.
            PhraseRecordRequest.submitPhraseRecord(((VIPPhaseExerciseActivity) holder.mActivity).mContext, holder.mActivity.mPhaseStartFromZero + 1,
                    holder.mActivity.mChapterStartFromZero, ((VIPPhaseExerciseActivity) holder.mActivity).carType, ((VIPPhaseExerciseActivity) holder.mActivity).kemuType,
                    new PhaseSyncCallback(PhaseSubmitClickListener.this));
        }
    }
}
