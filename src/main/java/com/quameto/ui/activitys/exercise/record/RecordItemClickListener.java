/*
 * Maps a tapped list row to its chapter and asks the activity to open practice for that chapter's
 * mid.
 */
package com.quameto.ui.activitys.exercise.record;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.Chapter;

class RecordItemClickListener implements AdapterView.OnItemClickListener {

    final BaseRecordActivity activity;

    RecordItemClickListener(BaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows at or past the list size, such as the error screen's footer, are ignored; e.g. with
        // 3 chapters, position 3 does nothing.
        if (position < activity.mChapterItemList.size()) {
            Chapter chapter = activity.mChapterItemList.get(position);
            int chapterid = chapter.mid;
            activity.startErrorHisExercise(chapterid);
        }
    }
}
