/*
 * Item click listener that starts an exercise for the tapped chapter, passing the chapter's mid
 * and its list position to the owning ChapterQuestionActivity.
 */
package com.quameto.ui.activitys.exercise;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.Chapter;

class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    final ChapterQuestionActivity owner;

    ChapterItemClickListener(ChapterQuestionActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Relies on the owner's characters list lining up with the adapter rows and holding
        // Chapter objects.
        owner.startExercise(((Chapter) owner.characters.get(position)).mid, position);
    }
}
