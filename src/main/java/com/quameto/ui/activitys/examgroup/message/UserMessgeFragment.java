/*
 * List screen for user messages: it binds UserMessageAdapter, opens a tapped row's detail action,
 * and records a statistics event each time it resumes.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.kmer.R;
import com.quameto.util.ActionRouter;

import java.util.List;

public class UserMessgeFragment extends MessageBaseFragment {
    private static final String TAG = "UserMessgeFragment";

    private SpannableStringBuilder builder;

    @Override
    protected void buildAdapter(List items) {
        // The layout passed here is only the fallback; UserMessageAdapter picks each row's layout
        // by its view type.
        mAdapter = new UserMessageAdapter(getActivity(), R.layout.list_message_user_reply, items);
        mInnerListView.setAdapter(mAdapter);
    }

    @Override
    protected View getChildRootView(LayoutInflater inflater) {
        return super.getChildRootView(inflater);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        // Position is shifted down by one before indexing, as in the system message list, so
        // position 1 maps to the first item.
        MessageItem item = mAdapter.getItems().get(pos - 1);
        ActionRouter.openAction(getActivity(), item.getDetailAction());
    }

    @Override
    public void onResume() {
        super.onResume();
        writeToStatistical("MyMessage_huifuyuzanPV", false);
    }
}
