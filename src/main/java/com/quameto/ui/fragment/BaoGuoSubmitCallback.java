/*
 * Handles the reply to a submit request for a BaoGaoResultFragment: a successful result is cast to
 * BaoGuoRenList and handed to the fragment's mUpdateFragmentModel, while either error form shows
 * the same submit-error toast.
 */
package com.quameto.ui.fragment;

import com.android.volley.VolleyError;
import com.quameto.bean.BaoGuoRenList;
import com.quameto.kmer.R;
import com.quameto.b.request.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

class BaoGuoSubmitCallback implements ResponseCallback {

   final BaoGaoResultFragment resultFragment;


    BaoGuoSubmitCallback(BaoGaoResultFragment resultFragment2) {
       resultFragment = resultFragment2;
    }

    public void updateModel(BaoGuoRenList baoGuoRenList) {
       resultFragment.mUpdateFragmentModel.updateFragment(baoGuoRenList);
    }

    @Override
    public void finishUpdate(Object arg0) {
       // The cast throws ClassCastException if the result is of any other type.
       updateModel((BaoGuoRenList) arg0);
    }

    @Override
    public void onError(VolleyError arg0) {
        ToastUtil.show(resultFragment.mContext, R.string.baoguo_submit_error);
    }

    @Override
    public void onError(String str) {
        ToastUtil.show(resultFragment.mContext, R.string.baoguo_submit_error);
    }
}
