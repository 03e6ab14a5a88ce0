/*
 * Plugs the beiti mode into ExerciseActivity. It reports model type 4, reads and writes the saved
 * position through UserPrefs' beiti slot for the current car and kemu type, builds each page as a
 * BeitiFragment, turns off sticky headers and counts page selections.
 */
package com.quameto.ui.activitys.exercise;

import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.fragment.exerices.BeitiFragment;
import com.quameto.ui.fragment.exerices.QuestionBaseFragment;

public class ExerciseBeitiActivity extends ExerciseActivity {

    /**
     * Incremented after the parent handles each onFragmentSelected call, and starts at 0 for every
     * new activity instance.
     */
    int slideQuestionCount = 0;

    @Override
    protected int getModelType() {
        // ModelView hides its right/wrong tally when its model type is 4.
        return 4;
    }

    @Override
    protected int getIndex() {
        return UserPrefs.getBeitiIndex(mContext, carType, kemuType);
    }

    @Override
    protected void saveQuestionIndexs(int index) {
        UserPrefs.setBeitiIndex(mContext, carType, kemuType, index);
    }


    @Override
    protected QuestionBaseFragment getQuestionFragment() {
        return new BeitiFragment();
    }

    @Override
    public boolean isShowStickyHeader() {
        return false;
    }

    @Override
    public void onFragmentSelected(QuestionBaseFragment beitiFragment, int position) {
        super.onFragmentSelected(beitiFragment, position);
        slideQuestionCount++;
    }

}
