/*
 * Scrolls the fragment's list one row per message, targeting mListIndex and then incrementing it
 * so the next message goes one row further.
 */
package com.quameto.ui.fragment;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

class ListScrollHandler extends Handler {
    final AbsBaoGuoBaseListFragment listFragment;


    ListScrollHandler(AbsBaoGuoBaseListFragment absBaoGuoBaseListFragment) {
        listFragment = absBaoGuoBaseListFragment;
    }

    @Override
    public void handleMessage(Message message) {
        // Above API 10 the move is animated; otherwise setSelection jumps straight to the row.
        if (Build.VERSION.SDK_INT > 10) {
            listFragment.mBaoGuoListView.smoothScrollToPositionFromTop(listFragment.mListIndex++, 0);
        } else {
            listFragment.mBaoGuoListView.setSelection(listFragment.mListIndex++);
        }
    }
}
