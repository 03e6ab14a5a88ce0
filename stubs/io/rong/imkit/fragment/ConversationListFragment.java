// Stand-in for the RongCloud IM kit (not served by any registry): a plain, empty fragment in
// place of the conversation list; it has no list adapter.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.ArrayAdapter;

import io.rong.imkit.model.UIConversation;

public class ConversationListFragment extends Fragment {

    /** Nothing is shown, so the conversation (list) uri is not used. */
    public void setUri(Uri uri) {
    }

    public static ConversationListFragment getInstance() {
        return new ConversationListFragment();
    }

    public ArrayAdapter<UIConversation> getAdapter() {
        return null;
    }
}
