/*
 * Shows the list of PeilianItemList entries on top of BaseListFragment. It reports detail type
 * "pl" and builds new arguments with list_type 2, and it gets its request model from
 * ThemeProvider. It logs a statistics event for four of the sort-bar controls before handing each
 * click to the base class. After the base class handles each received list, it passes the list on
 * to mHandler.
 */
package com.quameto.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.quameto.bean.school.PeilianItemList;
import com.quameto.b.request.PeilianListRequest;
import com.quameto.b.request.Request;
import com.quameto.b.request2.ConfigBean;
import com.quameto.provider.ThemeProvider;
import com.quameto.kmer.R;

@SuppressLint("ValidFragment")
public class ListPeilianFragment extends BaseListFragment<PeilianItemList> {

    /**
     * Set by getNetWorkModel, which also returns it to the base class.
     */
    private PeilianListRequest mPeilianDownloadModel;

    @Override
    protected String getDetailType() {
        return "pl";
    }

    @Override
    protected Bundle initBundleArguments() {
        // A fresh Bundle is built here, so any arguments already on the fragment are not carried
        // over.
        Bundle b = new Bundle();
        b.putInt("list_type", 2);
        return b;
    }

    @Override
    protected Request<PeilianItemList, ConfigBean> getNetWorkModel(Context mContext) {
        mPeilianDownloadModel = ThemeProvider.getInstance(getActivity());
        return mPeilianDownloadModel;
    }

    @Override
    public void onClick(View v) {
        // Only logs: an id not listed falls through untouched, and every click, listed or not,
        // still reaches super.onClick below.
        switch (v.getId()) {
            case R.id.rlyt_school_sort_bar_city:
                writeToStatistical("School_peilianshaixuan_chengshi", false);
                break;
            case R.id.ll_school_sort_bar_wom:
                writeToStatistical("School_peilianshaixuan_koubei", false);
                break;
            case R.id.ll_school_sort_bar_popularity:
                writeToStatistical("School_peilianshaixuan_renqi", false);
                break;
            case R.id.ll_school_sort_bar_price:
                writeToStatistical("School_peilianshaixuan_jiage", false);
                break;
        }
        super.onClick(v);
    }


    @Override
    public void onReceiveData(PeilianItemList obj) {
        super.onReceiveData(obj);
        // Message.obtain takes a pooled Message. what 102 tags this list's data for mHandler,
        // where the school list sends 100.
        Message msg = Message.obtain();
        msg.what = 102;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }

}
