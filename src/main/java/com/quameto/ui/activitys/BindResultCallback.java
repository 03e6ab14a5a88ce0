/*
 * Handles the server reply to binding a chosen student record. On code 0 it saves the record to
 * preferences and moves to the main screen. A null reply, a non-zero code or a network error only
 * shows a failure toast and stays on the screen.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.bean.ApiBase;
import com.quameto.bean.ApiSaiboStudentInfo;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.network.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

class BindResultCallback implements ResponseCallback<ApiBase> {

    final ApiSaiboStudentInfo studentInfo;
    final ConfirmBindClickListener clickListener;

    BindResultCallback(ConfirmBindClickListener confirmbindclicklistener, ApiSaiboStudentInfo apisaibostudentinfo)
    {
        clickListener = confirmbindclicklistener;
        studentInfo = apisaibostudentinfo;
    }

    @Override
    public void onError(VolleyError error)
    {
        ToastUtil.show(clickListener.activity.mContext, "\u7F51\u7EDC\u5F02\u5E38\uFF0C\u7ED1\u5B9A\u5931\u8D25");
    }

    @Override
    public void onSuccess(ApiBase apibase)
    {
        if(apibase != null && apibase.getCode() == 0)
        {
            ToastUtil.show(clickListener.activity.mContext, "\u7ED1\u5B9A\u6210\u529F");
            // The store used depends on login state: with no login the record goes through
            // saveSaiboStudent, otherwise through saveSaiboUserInfo.
            if(!AccountManager.getInstance(clickListener.activity.mContext).checkLogin())
                UserPrefs.saveSaiboStudent(clickListener.activity.mContext, studentInfo);
            else
                UserPrefs.saveSaiboUserInfo(clickListener.activity.mContext, studentInfo);
            // Saving comes before goToMain, so the record is already stored when navigation
            // starts.
            clickListener.activity.goToMain();
        } else
        {
            ToastUtil.show(clickListener.activity.mContext, "\u7ED1\u5B9A\u5931\u8D25");
        }
    }
}
