/*
 * Pages through mixed ad banners, building a new MixAdItemView for each requested page. With no
 * data it still reports one page, bound through bindDefault, so the pager is never empty. setData
 * copies the entries into the adapter's own list. Because getItemPosition returns POSITION_NONE,
 * every page is rebuilt after a data change. Taps log an analytics event whose category depends on
 * the type given to the constructor.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.analytics.Analytics;
import com.quameto.bean.banner.MixedAdBean;
import com.quameto.util.TextHelper;
import com.quameto.ui.views.MixAdItemView;

import java.util.ArrayList;
import java.util.List;

public class MixAdAdapter extends PagerAdapter {

    private Context mContext;

    private List<MixedAdBean.ResultEntity.DataEntity> mMixAdList;
    /**
     * Chooses the analytics category: 4 and 5 have names, and any other value logs with an empty
     * category.
     */
    private int mKemuType;

    public MixAdAdapter(Context context, int type) {
        mContext = context;
        mMixAdList = new ArrayList<>();
        mKemuType= type;
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach the pages. null
     * clears all banners.
     */
    public void setData(List<MixedAdBean.ResultEntity.DataEntity> list) {
        mMixAdList.clear();
        if (list != null) {
            mMixAdList.addAll(list);
        }
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mMixAdList == null||mMixAdList.size()==0 ? 1 : mMixAdList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        MixAdItemView view = new MixAdItemView(mContext);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name="";
                switch (mKemuType){
                    case 4:name="Kemu4";break;
                    case 5:name="Naben";break;
                    default:break;
                }

                // The label carries the banner type and a 1-based position; e.g. the third page
                // gives the suffix "_3". The default page logs "CarBanner".
                Analytics.onEvent(name, TextHelper.isEmpty(mMixAdList)?"CarBanner":"Click_" + mMixAdList.get(position).getType() + "_" + (position + 1));
            }
        });
        if (TextHelper.isEmpty(mMixAdList)) {
            view.bindDefault();
        } else {
            view.bindData(mMixAdList.get(position));
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
