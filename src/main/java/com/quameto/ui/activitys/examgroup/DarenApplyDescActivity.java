/*
 * Screen with a single apply button that posts the current user's id to a signed forum endpoint.
 * The button stays disabled while the request is pending and is re-enabled on any failure. A reply
 * with code 0 shows a review tip, sets RESULT_APPLIED and closes the screen.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.android.volley.VolleyError;
import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.BaseActivity;
import com.quameto.b.account.AccountManager;
import com.quameto.bean.ApiBase;
import com.quameto.kmer.R;
import com.quameto.network.RequestManager;
import com.quameto.network.ResponseCallback;
import com.quameto.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 学车达人申请说明: 看完说明后提交申请, 提交成功以结果码 100 返回, 列表据此记为审核中
 */
public class DarenApplyDescActivity extends BaseActivity {

    public static final int RESULT_APPLIED = 100;

    @Override
    protected int getContentResId() {
        return R.layout.activity_daren_apply_desc;
    }

    @Override
    protected String getSubTitle() {
        return "申请达人";
    }

    @Override
    protected void afterOnCreate() {
        findViewById(R.id.btn_apply).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_apply) {
            apply(view);
        }
    }

    private void apply(final View button) {
        // Disabling the button first blocks repeat taps from sending duplicate applications while
        // one request is pending.
        button.setEnabled(false);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountManager.getInstance(this).getUserId());
        // The same params map is passed to build the signed URL and used as the POST body.
        String url = AppUtils.buildSignedForumRequest("learndriverexpert/apply", params);
        RequestManager.getInstance(this).sendPostRequest(url, ApiBase.class, params, new ResponseCallback<ApiBase>() {
            @Override
            public void onSuccess(ApiBase response) {
                // Only code 0 counts as success; a null response or any other code takes the
                // failure branch.
                if (response != null && response.getCode() == 0) {
                    ToastUtil.show(mContext, R.string.daren_apply_check_tip);
                    setResult(RESULT_APPLIED);
                    finish();
                } else {
                    button.setEnabled(true);
                    // Shows the server's message when the response has one, and a generic failure
                    // text otherwise.
                    ToastUtil.show(mContext, response != null && response.getMsg() != null ? response.getMsg() : "申请失败");
                }
            }

            @Override
            public void onError(VolleyError error) {
                button.setEnabled(true);
                ToastUtil.show(mContext, "申请失败");
            }
        });
    }
}
