/*
 * Handles a tap on a message row's avatar by opening the study-note screen for the user who acted,
 * passing that user's id and the action's title as extras through the adapter's context.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.examgroup.MyStudyNoteActivity;
import com.quameto.b.request.CircleInfo2;

class AvatarClickListener implements View.OnClickListener {
    final UserMessageAdapter adapter;
    final MessageItem item;

    AvatarClickListener(UserMessageAdapter adapter, MessageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Assumes extparam holds a CircleInfo2; any other type throws ClassCastException here,
        // before the intent is built.
        CircleInfo2 circleInfo = (CircleInfo2) item.getUserAction().extparam;
        String userId = circleInfo.getInfoid();
        Intent intent = new Intent(adapter.context, MyStudyNoteActivity.class);
        intent.putExtra("STUDY_USER_ID", userId);
        intent.putExtra("INTENT_KEY_USERNICKNAME", item.getUserAction().getTitle());
        adapter.context.startActivity(intent);
    }
}
