/*
 * Shows the fee page of the detail pager through a data-bound layout. setData can arrive before or
 * after the view exists: before, the info is held in data and applied on inflation; after, it goes
 * straight to the binding. The root view is inflated once and reused on later onCreateView calls.
 */
package com.quameto.mvp.activitys.classtype;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.kmer.R;
import com.quameto.kmer.databinding.FragmentFeeDetailBinding;
import com.quameto.mvp.activitys.BaseMvpFragment;
import com.quameto.mvp.model.bean.ApiClassTypeDetail;

public class FeeDetailFragment extends BaseMvpFragment {

    FragmentFeeDetailBinding binding;
    ApiClassTypeDetail.ClassTypeDetail.InfoEntity data;
    View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if(mRootView == null){
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fee_detail,
                    container, false);
            mRootView=binding.getRoot();
            if(data != null){
                binding.setInfo(data);
            }
        }else{
            // A view can have only one parent, so the cached root is detached from its old
            // container before the pager adds it again.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    public void setData(ApiClassTypeDetail.ClassTypeDetail.InfoEntity data){
        if(binding!=null){
            binding.setInfo(data);
        }else{
            this.data=data;
        }
    }
}
