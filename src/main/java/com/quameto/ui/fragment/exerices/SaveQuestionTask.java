/*
 * Runnable that stores the fragment's current question through QuestionDao.recordAnswer, with car
 * and kemu types read from user preferences at run time.
 */
package com.quameto.ui.fragment.exerices;

import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;

class SaveQuestionTask implements Runnable {
    final QuestionBaseFragment fragment;

    SaveQuestionTask(QuestionBaseFragment questionBaseFragment) {
        this.fragment = questionBaseFragment;
    }

    @Override
    public void run() {
        // Any exception is caught and ignored, so run never throws.
        try {
            QuestionDao.recordAnswer(this.fragment.mContext, this.fragment.mQuestion, UserPrefs
                    .getCarType(this.fragment.mContext), UserPrefs.getKemuType(this.fragment.mContext));
        } catch (Exception e) {
        }
    }
}
