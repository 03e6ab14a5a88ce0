/*
 * Receives the exam report response for BaoGaoExamFragment. A successful result goes to the
 * fragment's mUpdateFragmentModel.updateFragment, and either error overload shows the failure to
 * the user as a toast.
 */
package com.quameto.ui.fragment;

import com.android.volley.VolleyError;
import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.util.Logger;
import com.quameto.b.request.ResponseCallback;
import com.quameto.bean.BaoGuoRenList;

class BaoGaoExamListCallback implements ResponseCallback {
    final BaoGaoExamFragment fragment;

    BaoGaoExamListCallback(BaoGaoExamFragment fragment) {
        this.fragment = fragment;
    }

    public void updateList(BaoGuoRenList newlist) {
        fragment.mUpdateFragmentModel.updateFragment(newlist);
    }

    @Override
    public void finishUpdate(Object newlist) {
        // The untyped result is cast to BaoGuoRenList; any other type throws ClassCastException
        // before the fragment is updated.
        updateList((BaoGuoRenList) newlist);
    }

    @Override
    public void onError(VolleyError error) {

        // Both error paths log under the fragment tag and pass the same text to ToastUtil.show
        // with the context.
        Logger.logInfo(fragment.TAG, error.toString());
        ToastUtil.show(fragment.mContext, error.toString());
    }

    @Override
    public void onError(String errMsg) {
        Logger.logInfo(fragment.TAG, errMsg);
        ToastUtil.show(fragment.mContext, errMsg);
    }

}
