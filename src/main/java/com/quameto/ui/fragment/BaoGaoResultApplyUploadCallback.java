/*
 * Handles the upload response for BaoGaoResultApplyFragment. Every outcome hides the dialog, and
 * only a response with code 0 shows the upload-ok text and passes mKemuType to mSendBaoguoStatus.
 */
package com.quameto.ui.fragment;

import com.android.volley.VolleyError;
import com.quameto.bean.ApiBase;
import com.quameto.kmer.R;
import com.quameto.network.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

class BaoGaoResultApplyUploadCallback implements ResponseCallback<ApiBase> {
    final BaoGaoResultApplyFragment fragment;

    BaoGaoResultApplyUploadCallback(BaoGaoResultApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        fragment.hideDialog();
        ToastUtil.show(fragment.mContext, R.string.baoguo_submit_error);
    }

    @Override
    public void onSuccess(ApiBase response) {
        // Any nonzero code, such as 1, is handled like a Volley error and shows
        // baoguo_submit_error.
        if (response.getCode() == 0) {
            fragment.hideDialog();
            ToastUtil.show(fragment.mContext, fragment.getResources().getString(R.string.baoguo_result_peifu_upload_ok));
            // Reached only for code 0, so failures send no status.
            fragment.mSendBaoguoStatus.sendBaoguoStatus(fragment.mKemuType);
        } else {
            fragment.hideDialog();
            ToastUtil.show(fragment.mContext, R.string.baoguo_submit_error);
        }
    }

}
