/*
 * Opens the goddess click action stored on the tapped view's tag, which MyStudyFragment.setHeader
 * sets to the header's NewCircleInfo.
 */
package com.quameto.ui.fragment.examgroup;

import android.view.View;

import com.quameto.bean.examgroup.NewCircleInfo;
import com.quameto.util.ActionRouter;

class GoddessClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // A tag of another type, missing goddess data or any failure while routing is swallowed,
        // so the tap simply does nothing.
        try {
            NewCircleInfo info = (NewCircleInfo) v.getTag();
            if (info != null && info.getGoddess() != null
                    && info.getGoddess().getClickaction() != null) {
                ActionRouter.openAction(fragment.mContext, ((NewCircleInfo) v.getTag()).getGoddess()
                        .getClickaction());
            }
        } catch (Exception e)
        {
        }

    }
    
    GoddessClickListener(MyStudyFragment mystudyfragment)
    {
        super();
        fragment = mystudyfragment;
    }

	final MyStudyFragment fragment;
}
