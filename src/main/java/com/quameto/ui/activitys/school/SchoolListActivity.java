/*
 * Hosts HomeSchoolFragment in fragment_container and passes it the launching Intent's
 * "filterparams" string as an argument. It also implements CityWindowListener with empty
 * callbacks, so city window show and dismiss events cause no action here.
 */
package com.quameto.ui.activitys.school;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.quameto.kmer.R;
import com.quameto.ui.fragment.BaseFragmentActivity;
import com.quameto.ui.fragment.HomeSchoolFragment;
import com.quameto.ui.views.CityWindowListener;

public class SchoolListActivity extends BaseFragmentActivity implements CityWindowListener {
    private HomeSchoolFragment mSchoolFragment;

    private FragmentManager mFragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_list);
        // The bundle is built on every onCreate but is only attached when a new fragment is made
        // below. A restored fragment keeps the arguments it was created with.
        Bundle bundle = new Bundle();
        bundle.putString("filterparams", getIntent().getStringExtra("filterparams"));
        mFragmentManager = getSupportFragmentManager();
        mSchoolFragment = (HomeSchoolFragment) mFragmentManager.findFragmentById(R.id.fragment_container);
        if (mSchoolFragment == null) {
            mSchoolFragment = new HomeSchoolFragment();
            mSchoolFragment.setArguments(bundle);
            // Adds a new fragment only when none was restored, so re-creation after a configuration
            // change reuses the existing one.
            mFragmentManager.beginTransaction().add(R.id.fragment_container, mSchoolFragment).commit();
        }
    }

    @Override
    public void onCityWindownShow() {

    }

    @Override
    public void onCityWindownDismiss() {

    }
}
