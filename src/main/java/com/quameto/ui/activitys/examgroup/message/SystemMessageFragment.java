/*
 * List screen for system messages: it binds the system layout adapter and, on a row tap, opens the
 * tapped item's detail action through ActionRouter.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.kmer.R;
import com.quameto.util.ActionRouter;
import com.quameto.util.Logger;

import java.util.List;

public class SystemMessageFragment extends MessageBaseFragment {

    private static final String TAG = "SystemMessgeFragment";

    @Override
    protected void buildAdapter(List items) {
        mAdapter = new SystemMessageAdapter(getActivity(), R.layout.list_message_sys_item, items);
        mInnerListView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        Logger.logDebug(TAG, "item:" + pos);
        // The list position is shifted down by one before indexing, so position 1 opens the first
        // item and position 0 would throw IndexOutOfBoundsException.
        MessageItem item = mAdapter.getItems().get(pos - 1);
        ActionRouter.openAction(getActivity(), item.getDetailAction());
    }
}
