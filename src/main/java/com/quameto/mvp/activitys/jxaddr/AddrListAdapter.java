/*
 * Feeds a RecyclerView with training-ground places, one data-bound row per place. The whole list
 * is swapped in through setDatas, which redraws every row; until then the count is zero. Each
 * bound row gets its place set on the binding and a background chosen from its position.
 */
package com.quameto.mvp.activitys.jxaddr;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.kmer.R;
import com.quameto.kmer.databinding.AddrItemBinding;
import com.quameto.mvp.model.bean.ApiAddrList;

import java.util.List;

public class AddrListAdapter extends RecyclerView.Adapter<AddrListAdapter.ViewHolder> {


    /**
     * Wraps the row's binding. The constructor casts it to AddrItemBinding, so only bindings of
     * that type may be passed in.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        private AddrItemBinding binding;

        public ViewHolder(ViewDataBinding v) {
            super(v.getRoot());
            binding = (AddrItemBinding) v;
        }

        public ViewDataBinding getBinding(){
            return binding;
        }
    }

    LayoutInflater mLayoutInflater;

    private List<ApiAddrList.Place> addrs;

    public AddrListAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list reference and refreshes all rows. Passing null empties the list through
     * getItemCount.
     */
    public void setDatas(List<ApiAddrList.Place> cdaddress) {
        this.addrs = cdaddress;
        notifyDataSetChanged();
    }

    @Override
    public AddrListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToParent is false because the RecyclerView attaches the row itself.
        AddrItemBinding mBinding = AddrItemBinding.inflate(mLayoutInflater, parent,false);

        return new ViewHolder(mBinding);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });

        ApiAddrList.Place p = addrs.get(position);
        ((AddrItemBinding)holder.getBinding()).areaView.setBackgroundResource(getBackground( position));
        holder.getBinding().setVariable(14, p);
        // Applies the bound values immediately, so a recycled row shows its new place at once
        // rather than on a later frame.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return addrs == null ? 0 : addrs.size();
    }

    /**
     * Picks a row background from the position modulo 4. Remainder 1 gives green, 3 gives orange,
     * and 0 and 2 keep the blue default. Rows 0 to 4 are therefore blue, green, blue, orange,
     * blue.
     */
    private int getBackground(int position) {
        int res = R.drawable.area_blue;
        switch (position % 4){

            case 1:
                res = R.drawable.area_green;
                break;

            case 3:
                res = R.drawable.area_orange;
                break;

            case 4:
                res = R.drawable.area_yello;
                break;
        }

        return res;
    }
}
