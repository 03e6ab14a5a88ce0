/*
 * Shows the list of SchoolItemList entries on top of BaseListFragment. It reports detail type
 * "jx", marks its arguments with list_type 0, and gets its request model from FeedbackProvider. It
 * logs a statistics event for four of the sort-bar controls before handing each click to the base
 * class. After the base class handles each received list, it passes the list on to mHandler.
 */
package com.quameto.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.quameto.bean.school.SchoolItemList;
import com.quameto.b.request.Request;
import com.quameto.b.request.SchoolListRequest;
import com.quameto.b.request2.ConfigBean;
import com.quameto.provider.FeedbackProvider;
import com.quameto.kmer.R;

@SuppressLint("ValidFragment")
public class ListSchoolFragment extends BaseListFragment<SchoolItemList> {

    /**
     * Set by getNetWorkModel, which also returns it to the base class.
     */
    private SchoolListRequest mSchoolDownloadModel;

    @Override
    protected String getDetailType() {
        return "jx";
    }

    @Override
    protected Bundle initBundleArguments() {
        // Writes into the fragment's existing arguments, so arguments must already be set:
        // getArguments returns null otherwise and putInt would throw.
        Bundle b = getArguments();
        b.putInt("list_type", 0);
        return b;
    }

    @Override
    protected Request<SchoolItemList, ConfigBean> getNetWorkModel(Context mContext) {
        mSchoolDownloadModel = FeedbackProvider.getInstance(getActivity());
        return mSchoolDownloadModel;
    }

    @Override
    public void onClick(View v) {
        // Only logs: an id not listed falls through, and every click still reaches super.onClick
        // below.
        switch (v.getId()) {
            case R.id.rlyt_school_sort_bar_city:
                writeToStatistical("School_jiaxiaoshaixuan_chengshi", false);
                break;
            case R.id.ll_school_sort_bar_wom:
                writeToStatistical("School_jiaxiaoshaixuan_koubei", false);
                break;
            case R.id.ll_school_sort_bar_popularity:
                writeToStatistical("School_jiaxiaoshaixuan_renqi", false);
                break;
            case R.id.ll_school_sort_bar_price:
                writeToStatistical("School_jiaxiaoshaixuan_jiage", false);
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onReceiveData(SchoolItemList obj) {
        super.onReceiveData(obj);
        // what 100 tags school list data for mHandler, where the peilian list sends 102.
        Message msg = Message.obtain();
        msg.what = 100;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }

}
