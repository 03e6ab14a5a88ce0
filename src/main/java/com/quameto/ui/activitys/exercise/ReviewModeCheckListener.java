/*
 * Switches a ModelView between all questions and error-only questions. The chosen radio button is
 * stored as a preference, and the provider is told to reselect with index -1. The grid, its
 * selection and the index and status texts are then rebuilt from the provider's list and index.
 */
package com.quameto.ui.activitys.exercise;

import android.widget.RadioGroup;

import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;

class ReviewModeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ModelView owner;

    ReviewModeCheckListener(ModelView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked button other than rbReview turns error-only mode on.
        if (group.getCheckedRadioButtonId() == R.id.rbReview) {
            UserPrefs.setOnlyErrorQuestions(owner.context, false);
        } else {
            UserPrefs.setOnlyErrorQuestions(owner.context, true);
        }
        // This runs before the adapter and grid read the list and index, so they see the state
        // after reselection.
        owner.listener.onModelSelected(-1);
        owner.adapter.setQuestions(owner.listener.getModelQuestions(), owner.listener.getModelIndex());
        owner.gridView.setSelection(owner.listener.getModelIndex());
        owner.updateIndexText();
        owner.updateStatusText();
    }
}
