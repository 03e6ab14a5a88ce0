package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.b.request.ResponseCallback;

/**
 * One callback per posted car; the success and failure toasts show once per submit, and the
 * screen closes after the first success.
 */
class SubmitCarTypeCallback implements ResponseCallback<Object> {
    final BuyCarWishActivity activity;

    SubmitCarTypeCallback(BuyCarWishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void finishUpdate(Object data) {
        // Several posts share these flags on the activity, so only the first success toasts and
        // finishes.
        if (!activity.isSuccessToasted) {
            activity.isSuccessToasted = true;
            ToastUtil.show(activity, "提交成功");
            activity.finish();
        }
    }

    @Override
    public void onError(String error) {
        onFailure();
    }

    @Override
    public void onError(VolleyError error) {
        onFailure();
    }

    private void onFailure() {
        // Any single failure marks the whole submit as not ok, even if other posts succeed.
        activity.mPostInfoOk = false;
        if (!activity.isFailureToasted) {
            activity.isFailureToasted = true;
            ToastUtil.show(activity, "提交失败，请稍后重试");
        }
    }
}
