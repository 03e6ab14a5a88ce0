/*
 * Lists cities fetched by CityPresenter and hands the tapped one back to the caller. The adapter
 * is attached before loadCities is called, so onSucess can fill it. A tap sets RESULT_OK with name
 * and cityid extras and finishes.
 */
package com.quameto.mvp.activitys.selfexam;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quameto.kmer.R;
import com.quameto.BaseActivity;
import com.quameto.mvp.adapter.CityListAdapter;
import com.quameto.mvp.model.bean.SelfExamCity;

import java.util.List;

public class SelfExamCityActivity extends BaseActivity implements BrandContract.AddrListView {

    private ListView lv_city;
    private CityListAdapter adapter;
    private CityPresenter presenter;

    @Override
    protected String getSubTitle() {
        return "自学直考";
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_self_exam_city;
    }

    @Override
    protected void afterOnCreate() {
        lv_city = (ListView) findViewById(R.id.lv_city);
        adapter = new CityListAdapter(mContext);
        lv_city.setAdapter(adapter);
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelfExamCity.City city = (SelfExamCity.City) adapter.getItem(position);
                Intent i = new Intent();
                // A null item still yields RESULT_OK, just with an Intent that carries no extras.
                if (city != null) {
                    i.putExtra("name", city.name);
                    i.putExtra("cityid", city.id);
                }

                // The outer class is named because this, inside the listener, refers to the
                // anonymous class.
                SelfExamCityActivity.this.setResult(RESULT_OK, i);
                finish();
            }
        });
        presenter = new CityPresenter(mContext, this);
        presenter.loadCities();
    }

    /**
     * Left empty; the presenter is created in afterOnCreate.
     */
    @Override
    public void setPresenter(BrandContract.AddrListPresenterContract presenter) {

    }

    @Override
    public void onSucess(List<SelfExamCity.City> cityList) {
        // A null list is ignored, so whatever cities were shown before stay in place.
        if (adapter != null && cityList != null) {
            adapter.setCities(cityList);
        }
    }
}
