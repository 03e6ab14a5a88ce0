/*
 * Handles the result apply response for BaoGaoResultApplyFragment. Success starts the fragment's
 * sendPeiFuInfoToServer, and each error overload logs the cause under fragment.TAG, hides the
 * dialog and shows the baoguo_submit_error toast.
 */
package com.quameto.ui.fragment;

import com.android.volley.VolleyError;
import com.quameto.util.Logger;
import com.quameto.b.request.ResponseCallback;
import com.quameto.bean.BaoGuoRenList;
import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.ToastUtil;

class BaoGaoResultApplyCallback implements ResponseCallback {
    final BaoGaoResultApplyFragment fragment;

    BaoGaoResultApplyCallback(BaoGaoResultApplyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 提交赔付信息
     */
    public void submitPeiFuInfo(BaoGuoRenList newlist) {
        fragment.sendPeiFuInfoToServer();
    }

    @Override
    public void finishUpdate(Object newlist) {
        // Casting to BaoGuoRenList throws ClassCastException for any other result type, and
        // sendPeiFuInfoToServer is then not reached.
        submitPeiFuInfo((BaoGuoRenList) newlist);

    }

    @Override
    public void onError(VolleyError error) {
        Logger.logInfo(fragment.TAG, error.toString());
        fragment.hideDialog();
        ToastUtil.show(fragment.mContext, R.string.baoguo_submit_error);
    }

    @Override
    public void onError(String errMsg) {
        Logger.logInfo(fragment.TAG, errMsg);
        fragment.hideDialog();
        ToastUtil.show(fragment.mContext, R.string.baoguo_submit_error);
    }

}
