/*
 * Confirm-button handler for student binding. With a network available and a row selected, it
 * sends the selected record's face and id to saveUserFace with a BindResultCallback, then logs a
 * statistics event.
 */
package com.quameto.ui.activitys;

import android.view.View;

import com.quameto.bean.ApiSaiboStudentInfo;
import com.quameto.bean.saibo.ApiSaiboStudentInfoList;
import com.dortefen.android.lib.network.NetworkUtils;
import com.quameto.dao.ApiClientHolder;
import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.ToastUtil;

class ConfirmBindClickListener
    implements android.view.View.OnClickListener {

    final ApiSaiboStudentInfoList studentInfoList;
    final SaiboSelectInfoActivity activity;

    ConfirmBindClickListener(SaiboSelectInfoActivity saiboselectinfoactivity, ApiSaiboStudentInfoList apisaibostudentinfolist)
    {
        activity = saiboselectinfoactivity;
        studentInfoList = apisaibostudentinfolist;
    }

    @Override
    public void onClick(View view)
    {
        // The network check runs first, so an offline tap shows the network toast without reading
        // the selection.
        if(!NetworkUtils.isNetworkAvailable(activity))
        {
            ToastUtil.show(activity.mContext, R.string.network_disable);
        } else
        {
            // A selectPosition of -1 sends no request and logs no event.
            // StudentInfoItemClickListener sets selectPosition to the tapped row.
            if(activity.selectPosition == -1)
                return;
            ApiSaiboStudentInfo info = (ApiSaiboStudentInfo)studentInfoList.getUserinfos().get(activity.selectPosition);
            // The record is handed to BindResultCallback so it can be saved once the server
            // accepts the bind.
            ApiClientHolder.getInstance(activity.mContext).saveUserFace(info.getFace(), info.getId(), new BindResultCallback(this, info));
            activity.writeToStatistical("Saibo_queren_quedingclick", false);
            return;
        }
    }
}
