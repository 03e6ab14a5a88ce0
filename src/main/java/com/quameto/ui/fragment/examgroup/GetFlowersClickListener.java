/*
 * Handles the support button in the goddess header. A logged-out user is sent to the login page; a
 * logged-in one opens the flowers screen for the profile owner's id.
 */
package com.quameto.ui.fragment.examgroup;

import android.content.Intent;
import android.view.View;

import com.quameto.b.account.AccountManager;
import com.quameto.ui.activitys.examgroup.GetFlowersActivity;

class GetFlowersClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!AccountManager.getInstance(fragment.mContext).checkLogin()) {
            AccountManager.getInstance(fragment.mContext).openLoginPage();
        } else {
            Intent intent = new Intent(fragment.getActivity(), GetFlowersActivity.class);
            intent.putExtra(GetFlowersActivity.INTENT_OWERID, fragment.mUserID);
            // Started through the activity with request code 1, so Android delivers the result to
            // the activity's onActivityResult rather than this fragment's.
            fragment.getActivity().startActivityForResult(intent, 1);
        }

    }
    
    GetFlowersClickListener(MyStudyFragment mystudyfragment)
    {
        super();
        fragment = mystudyfragment;
    }
    
    final MyStudyFragment fragment;
}
