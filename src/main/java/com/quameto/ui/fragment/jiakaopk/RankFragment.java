/*
 * Shows a PK ranking list whose kind is chosen by currentItem, through the BaseNetWorkFragment
 * flow. The base class gets its model from getNetWorkModel and its request from getParams, a
 * RankRequest that sends currentItem as the type. Data returns through onReceiveData, which
 * updates the host PKRankActivity and the adapter. Loading is triggered by updateData on resume
 * and on network change.
 */
package com.quameto.ui.fragment.jiakaopk;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quameto.bean.jiakaopk.PKRank;
import com.quameto.b.request.Request;
import com.quameto.b.request2.BaseRequest;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.jiakaopk.PKRankActivity;
import com.quameto.ui.adatpers.pk.PkRankAdapter;
import com.quameto.ui.fragment.BaseNetWorkFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * PK赛 4种排行榜
 */
public class RankFragment extends BaseNetWorkFragment<PKRank, BaseRequest> {
    /**
     * mContext is package-private because RankRequest reads it to look up the user id.
     */
    Context mContext;
    private ListView mListView;
    private PkRankAdapter mAdapter;
    private PKRank mData;
    private TextView mEmptyView;
    private ProgressDialog mDialog;
    private List<PKRank.InfolistEntity> infolist;
    private View mRootView;
    /**
     * currentItem is sent as the type parameter. It starts at 1 and is changed only by
     * setCurrentItem.
     */
    int currentItem = 1;

    @Override
    protected Request<PKRank, BaseRequest> getNetWorkModel(Context context) {
        return new RankNetworkModel(this, mContext);
    }

    private void dismissDialog() {
        // This checks isShowing, so calling it when nothing is shown does nothing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        infolist = new ArrayList<PKRank.InfolistEntity>();
        mAdapter = new PkRankAdapter(mContext);
        mDialog = new ProgressDialog(mContext);
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("加载中，请稍候……");
        // Neither a touch outside nor the back key closes the spinner; it closes only through
        // dismissDialog.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
    }

    @Override
    protected View getChildRootView(LayoutInflater inflater) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_pk_rank, null);
            mListView = (ListView) mRootView.findViewById(R.id.activity_pk_rank_list);
            mEmptyView = (TextView) mRootView.findViewById(R.id.activity_pk_rank_empty);
            mListView.setEmptyView(mEmptyView);
            mListView.setAdapter(mAdapter);
            mAdapter.setItems(infolist);
        } else {
            // 复用已创建的视图前，先从原父布局中移除
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void onReceiveData(PKRank data) {
        // A reply that arrives after the activity is gone or finishing is dropped without touching
        // the views.
        if (getActivity() != null && !getActivity().isFinishing()) {
            mData = data;
            // A null result changes nothing here, and the dialog is left as it is.
            if (mData != null) {
                ((PKRankActivity) mContext).setmData(mData);
                ((PKRankActivity) mContext).setmToastView();
                if (mAdapter == null) {
                    mAdapter = new PkRankAdapter(mContext);
                    mListView.setAdapter(mAdapter);
                }
                mAdapter.setItems(mData.infolist);
                dismissDialog();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both resume and a network change call the base class's updateData, so either one reloads
        // the list.
        updateData();
    }

    @Override
    public void onNetworkChange() {
        updateData();
    }

    @Override
    protected BaseRequest getParams() {
        BaseRequest request = new RankRequest(this);
        request.setTailUrl(getTailUrl());
        return request;
    }

    /**
     * This method is protected so a subclass can aim the same request at another path.
     */
    protected String getTailUrl() {
        return "gamepk/scorerank";
    }

    /**
     * The new value takes effect on the next request, because RankRequest reads currentItem as it
     * builds its parameters. For example, setCurrentItem(3) then sends type "3".
     */
    public void setCurrentItem(int item) {
        this.currentItem = item;
    }
}
