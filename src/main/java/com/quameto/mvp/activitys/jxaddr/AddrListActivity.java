/*
 * Shows a driving school's training-ground addresses. On create it sets up a list, builds a
 * presenter with this activity as its view, and asks it to load the record for the id in the
 * "jxid" intent extra. The presenter's onSuccess callback binds the record to the layout and hands
 * its cdaddress list to the adapter.
 */
package com.quameto.mvp.activitys.jxaddr;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.quameto.kmer.R;
import com.quameto.kmer.databinding.AddrListBinding;
import com.quameto.mvp.activitys.BaseNetActivity.BaseNetActivity;
import com.quameto.mvp.model.bean.ApiAddrList;
import com.quameto.ui.activitys.examgroup.photo.SpacesItemDecoration;

public class AddrListActivity extends BaseNetActivity implements BrandContract.AddrListView {

    AddrListAdapter adapter;

    AddrListBinding binding;

    AddrListPresenter presenter;

    @Override
    protected View getChildView(int layoutId) {
        View root = super.getChildView(layoutId);
        // Keeps the data binding for the inflated root. afterOnCreate reads binding.recyclerView
        // and onSuccess calls binding.setAddr, so both depend on this having run first.
        binding = AddrListBinding.bind(root);
        return root;
    }

    @Override
    protected void afterOnCreate() {
        adapter = new AddrListAdapter(mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setAutoMeasureEnabled(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new SpacesItemDecoration(1));
        // The presenter receives this activity as its view, which is how loaded data reaches
        // onSuccess.
        presenter = new AddrListPresenter(mContext,getStateView(),this);
        // A missing "jxid" extra yields null, and that null is passed to load unchanged.
        String id = getIntent().getStringExtra("jxid");
        presenter.load(id);
    }

    @Override
    protected String getSubTitle() {
        return "驾校训练场";
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_addr_list;
    }


    @Override
    public void setPresenter(BrandContract.AddrListPresenterContract presenter) {
    }

    @Override
    public void onSuccess(ApiAddrList.Addr data) {
        binding.setAddr(data);
        adapter.setDatas(data.cdaddress);
    }
}
