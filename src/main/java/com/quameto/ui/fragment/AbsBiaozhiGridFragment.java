/*
 * Generic grid screen built on BaseNetWorkFragment. Its child root view inflates a grid layout and
 * keeps the grid and context in fields for subclasses, then calls updateData once the grid has
 * been found.
 */
package com.quameto.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.quameto.b.request.Request;
import com.quameto.b.request2.ActionInfo;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.BiaozhiGridAdapter;

public class AbsBiaozhiGridFragment<T> extends BaseNetWorkFragment<T, ActionInfo>{
	
    private View mRootView;
    protected GridView mGridView;
    protected BiaozhiGridAdapter mGridAdapter;
    protected Context mContext;
	@Override
    protected View getChildRootView(LayoutInflater inflater) {
        // Inflated again on each call, with no caching, unlike the other fragments here.
        mRootView = inflater.inflate(R.layout.fragment_biaozhi_grid, null);
        mContext = getActivity();
        mGridView = (GridView)mRootView.findViewById(R.id.gv_biaozhi);
        // mContext and mGridView are assigned before updateData runs.
        updateData();

        return mRootView;
    }

    @Override
    public void onReceiveData(T obj) {

    }

	@Override
	protected Request<T, ActionInfo> getNetWorkModel(Context mContext) {
		return null;
	}

	@Override
	protected ActionInfo getParams() {
		return null;
	}
}
