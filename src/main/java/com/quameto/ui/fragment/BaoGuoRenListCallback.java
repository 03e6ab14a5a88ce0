/*
 * Network callback for BaoGaoShareFragment. A successful response is cast to BaoGuoRenList and
 * passed to the fragment's update model. Either error form is logged under the fragment's tag and
 * shown as the same submit-error toast.
 */
package com.quameto.ui.fragment;

import com.quameto.bean.BaoGuoRenList;
import com.quameto.util.Logger;
import com.quameto.b.request.ResponseCallback;
import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.ToastUtil;

/**
 * BaoGaoShareFragment类的回调类
 */
class BaoGuoRenListCallback implements ResponseCallback {
    final BaoGaoShareFragment fragment;

    BaoGuoRenListCallback(BaoGaoShareFragment fragment) {
        this.fragment = fragment;
    }

    public void updateList(BaoGuoRenList baoGuoRenList) {
        fragment.mUpdateFragmentModel.updateFragment(baoGuoRenList);
    }

    @Override
    public void finishUpdate(Object data) {
        // The request must deliver a BaoGuoRenList here; any other object type throws
        // ClassCastException.
        updateList((BaoGuoRenList) data);
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        Logger.logInfo(fragment.TAG, error.toString());
        ToastUtil.show(fragment.mContext, R.string.baoguo_submit_error);
    }

    @Override
    public void onError(String message) {
        Logger.logInfo(fragment.TAG, message);
        ToastUtil.show(fragment.mContext, R.string.baoguo_submit_error);
    }
}
