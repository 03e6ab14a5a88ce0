/*
 * Lists best-selling cars for the type chosen with three radio buttons, btn_jiaoche, btn_suv and
 * btn_mpv. onCreate builds the row list, the adapter, the network model and the checked-change
 * listener before onCreateView uses them. getRemoteData requests one type's data with the tail URL
 * "line" and passes the type to HotSaleDataCallback. notiFyListView replaces the shown rows with a
 * HotCarType's clist.
 */
package com.quameto.ui.fragment.newcar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;
import android.widget.RadioButton;

import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;
import com.quameto.bean.newcar.HotCarType;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.HotSaleAdapter;
import com.quameto.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HotSaleFragment extends BaseFragment {
    private final String TAG = "HotSaleFragment";
    private View mRootView;
    List<HotCarType.ClistEntity> mClist;
    Context mContext;
    HotSaleAdapter mSaleAdapter;
    ListView mHotCarList;
    private BaseNetworkModel<HotCarType, BaseRequest> mSimpleNetWorkModel;
    private HotSaleCheckedChangeListener mTabRadioChangeListener;
    HotCarType mJiaoche, mSUV, mMPV;
    private BaseRequest mNetParams;

    public HotSaleFragment() {
        super();
    }

    /**
     * A new HotSaleRequestParams is built on each call, so each request carries its own type. The
     * same type string goes to the callback.
     */
    final void getRemoteData(final String type) {
        mNetParams = new HotSaleRequestParams(this, type);
        mNetParams.setTailUrl("line");
        mSimpleNetWorkModel.request(mNetParams, new HotSaleDataCallback(this, type));
    }

    private void initData() {
        mContext = getActivity();
        mClist = new ArrayList<>();
        // The adapter is built over mClist, so notiFyListView updates the rows by editing mClist
        // in place.
        mSaleAdapter = new HotSaleAdapter(getActivity(), mClist, 1);
        mSimpleNetWorkModel = new HotSaleCarAdapter(this, mContext);
        mTabRadioChangeListener = new HotSaleCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated and wired only once. Later calls return the cached root after detaching it from
        // any parent.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_newcar_hotsale, null);
            mHotCarList = (ListView) mRootView.findViewById(R.id.hot_car_list);
            RadioButton mSUV = (RadioButton) mRootView.findViewById(R.id.btn_suv);
            RadioButton mJiaoche = (RadioButton) mRootView.findViewById(R.id.btn_jiaoche);
            RadioButton mMPV = (RadioButton) mRootView.findViewById(R.id.btn_mpv);
            mSUV.setOnCheckedChangeListener(mTabRadioChangeListener);
            mJiaoche.setOnCheckedChangeListener(mTabRadioChangeListener);
            mMPV.setOnCheckedChangeListener(mTabRadioChangeListener);
            // The checked-change listener is set on btn_jiaoche before this performClick. Clicking
            // the radio button checks it, so the change reaches mTabRadioChangeListener when the
            // view is first built.
            mRootView.findViewById(R.id.btn_jiaoche).performClick();
            mHotCarList.setAdapter(mSaleAdapter);
            mHotCarList.setOnItemClickListener(new HotSaleItemClickListener(this));
        } else {
            ViewParent parent = mRootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mRootView);
            }
        }
        return mRootView;
    }

    /**
     * Hides the list's empty view if one is set, replaces the rows with the item's clist, and
     * scrolls back to the first row with setSelection(0).
     */
    final void notiFyListView(final HotCarType item) {
        if (mHotCarList.getEmptyView() != null) {
            mHotCarList.getEmptyView().setVisibility(View.GONE);
        }
        mClist.clear();
        mClist.addAll(item.getClist());
        mSaleAdapter.notifyDataSetChanged();
        mHotCarList.setSelection(0);
    }


}
