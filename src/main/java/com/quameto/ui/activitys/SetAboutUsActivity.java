/*
 * About screen that fills one label with the app's version name and takes its title from the
 * about-us string.
 */
package com.quameto.ui.activitys;

import android.view.View;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.DensityUtil;

public class SetAboutUsActivity extends BaseActivity implements View.OnClickListener {

  private TextView mTvVersion;

  @Override
  protected int getContentResId() {
    return R.layout.layout_set_aboutus;
  }

  @Override
  protected void afterOnCreate() {
    mTvVersion = (TextView) findViewById(R.id.tv_about_version);
    // The label text comes from DensityUtil.getVersionName for this activity each time the screen
    // is created.
    mTvVersion.setText(DensityUtil.getVersionName(this));
  }

  @Override
  protected String getSubTitle() {
    return getResources().getString(R.string.about_us);
  }

}
