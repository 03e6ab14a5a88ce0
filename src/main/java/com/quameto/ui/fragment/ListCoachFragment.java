/*
 * Coach-list variant of BaseListFragment: it supplies the ExamServiceProvider request, the detail
 * type "jl" and a list_type of 1 in the argument Bundle. Received data is passed on to the base
 * handler as message 101. Clicks on the city, reputation, popularity and price sort bars log a
 * statistics event before the base class handles them.
 */
package com.quameto.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.quameto.b.request.CoachListRequest;
import com.quameto.b.request.Request;
import com.quameto.b.request2.ConfigBean;
import com.quameto.provider.ExamServiceProvider;
import com.quameto.bean.school.CoachItemList;
import com.quameto.kmer.R;

/**
 * 教练类表示
 */
@SuppressLint("ValidFragment")
public class ListCoachFragment extends BaseListFragment<CoachItemList> {

    private CoachListRequest mCoachDownloadModel;

    @Override
    protected Request<CoachItemList, ConfigBean> getNetWorkModel(Context context) {
        // Kept in a field as well as returned to the base class.
        mCoachDownloadModel = ExamServiceProvider.getInstance(getActivity());
        return mCoachDownloadModel;
    }

    @Override
    protected String getDetailType() {
        return "jl";
    }

    @Override
    protected Bundle initBundleArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("list_type", 1);
        return bundle;
    }

    @Override
    public void onReceiveData(CoachItemList pData) {
        super.onReceiveData(pData);
        // Message.obtain takes a pooled message; the data travels in obj, so mHandler's looper
        // thread handles it after the base class has seen it.
        Message msg = Message.obtain();
        msg.what = 101;
        msg.obj = pData;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rlyt_school_sort_bar_city:
            writeToStatistical("School_jiaolianshaixuan_chengshi", false);
            break;
        case R.id.ll_school_sort_bar_wom:
            writeToStatistical("School_jiaolianshaixuan_koubei", false);
            break;
        case R.id.ll_school_sort_bar_popularity:
            writeToStatistical("School_jiaolianshaixuan_renqi", false);
            break;
        case R.id.ll_school_sort_bar_price:
            writeToStatistical("School_jiaolianshaixuan_jiage", false);
            break;
        }
        // Every click reaches super.onClick after any logging, including ids not matched above.
        super.onClick(v);
    }
}
