// Stand-in for the RongCloud IM kit (not served by any registry): a plain, empty fragment in
// place of the chat screen.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.support.v4.app.Fragment;

public class ConversationFragment extends Fragment {

    /** Nothing is shown, so the conversation (list) uri is not used. */
    public void setUri(Uri uri) {
    }

    /** Nothing to close, so the back press is not used. */
    public boolean onBackPressed() {
        return false;
    }
}
