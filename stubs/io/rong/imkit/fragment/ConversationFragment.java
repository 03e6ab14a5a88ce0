// Stand-in for the RongCloud IM kit (not served by any registry): a plain, empty fragment in
// place of the chat screen.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ConversationFragment extends Fragment {

    /** A plain empty view, so that the layouts that declare this fragment inflate. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    /** Nothing is shown, so the conversation (list) uri is not used. */
    public void setUri(Uri uri) {
    }

    /** Nothing to close, so the back press is not used. */
    public boolean onBackPressed() {
        return false;
    }
}
