/*
 * Fetches the student records for a mobile number passed in the launching intent and shows them in
 * a list where one record can be picked and confirmed. afterOnCreate must call initView first,
 * because getData at once toggles the panel views that initView looks up. The request's callback
 * object is given this activity and can call the package-visible showData, showError, showNoData
 * and clearListNullItem to move the screen out of its loading state. Both exits, back to the phone
 * check or on to the home screen, finish this activity.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.BaseActivity;
import com.quameto.bean.ApiSaiboStudentInfo;
import com.quameto.bean.saibo.ApiSaiboStudentInfoList;
import com.quameto.dao.ApiClientHolder;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.SaiboUserInfoAdapter;
import com.quameto.util.AppUtils;

import java.util.Iterator;
import java.util.List;

public class SaiboSelectInfoActivity extends BaseActivity implements View.OnClickListener {

  ListView listView;
  SaiboUserInfoAdapter adapter;
  int selectPosition;

  /**
   * Mobile number sent with the student-info request; it is null if the intent had no "mobile"
   * extra.
   */
  private String mMobile;

  private View mInfoContainer;
  private View mLoadingView;
  private View mErrorView;
  private SimpleDraweeView mNetWorkErrorGif;
  private View mNodata;
  private View mBack;
  private View mEnterMain;

  private Button mBtnCommit;

  private DraweeController mDraweeController;

  @Override
  protected int getContentResId() {
    return R.layout.layout_saibo_select_info;
  }

  @Override
  protected void afterOnCreate() {
    initView();
    mMobile = getIntent().getStringExtra("mobile");
    getData();
    hideBack();
    writeToStatistical("Saibo_queren_pv", false);
  }

  @Override
  protected String getSubTitle() {
    return "确认个人信息";
  }

  @Override
  public void onBackPressed() {
    // The default back handling runs first, and then the phone-number check screen is opened, so
    // back leads there rather than only leaving this screen.
    super.onBackPressed();
    backToPhoneNumCheck();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.tv_nodata_back: {
      backToPhoneNumCheck();
      break;
    }
    case R.id.tv_nodata_enter_main: {
      goToMain();
      break;
    }
    // Tapping the error panel retries the same request, which shows the loading panel again.
    case R.id.ll_network_error: {
      getData();
    }
    }
  }

  private void backToPhoneNumCheck() {
    Intent intent = new Intent(this, SaiboCheckInfoActivity.class);
    // SINGLE_TOP reuses the check screen if it is already at the top of the task, and finish()
    // drops this screen from the back stack.
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivity(intent);
    finish();
  }

  /**
   * Removes null entries in place through the iterator, which avoids a
   * ConcurrentModificationException. A null wrapper or a null or empty list is left as it is. For
   * example, [a, null, b] becomes [a, b].
   */
  final void clearListNullItem(ApiSaiboStudentInfoList info) {
    if (info == null) {
      return;
    }
    List<ApiSaiboStudentInfo> list = info.getUserinfos();
    if (list == null || list.isEmpty()) {
      return;
    }
    Iterator<ApiSaiboStudentInfo> it = list.iterator();
    while (it.hasNext()) {
      if (it.next() == null) {
        it.remove();
      }
    }
  }

  private void getData() {
    showLoading();
    // Results arrive through StudentInfosCallback, which holds this activity; no views are updated
    // here beyond the loading panel.
    ApiClientHolder.getInstance(mContext).fetchStudentInfo(mMobile, new StudentInfosCallback(this));
  }

  final void goToMain() {
    Intent intent = new Intent(this, NewHomeActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivity(intent);
    finish();
  }

  private void initView() {
    mInfoContainer = findViewById(R.id.info_container);
    mLoadingView = findViewById(R.id.loading);
    mErrorView = findViewById(R.id.ll_network_error);
    mNetWorkErrorGif = (SimpleDraweeView) findViewById(R.id.sdv_network_error);
    // The error animation is built once here and plays on its own whenever the error panel is
    // visible.
    mDraweeController = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
        .setUri(AppUtils.buildResourceUri(mContext, R.drawable.load_error_gif)).build();
    mNetWorkErrorGif.setController(mDraweeController);
    mNodata = findViewById(R.id.ll_saibo_nodata);
    mBack = findViewById(R.id.tv_nodata_back);
    mEnterMain = findViewById(R.id.tv_nodata_enter_main);

    mBack.setOnClickListener(this);
    mEnterMain.setOnClickListener(this);
    mErrorView.setOnClickListener(this);
  }

  /**
   * The button and list views are looked up on each call. Both click listeners receive the same
   * info object that feeds the adapter, so picks and the confirm action refer to the listed
   * records.
   */
  final void showData(ApiSaiboStudentInfoList info) {
    mBtnCommit = (Button) findViewById(R.id.btnCommit);
    mBtnCommit.setOnClickListener(new ConfirmBindClickListener(this, info));
    listView = (ListView) findViewById(R.id.listView1);

    adapter = new SaiboUserInfoAdapter(this, info.getUserinfos());
    listView.setAdapter(adapter);

    listView.setOnItemClickListener(new StudentInfoItemClickListener(this, info));
    // The first record is marked as the default choice by setting its effective flag to 1. This
    // happens after the adapter was built from info.getUserinfos().
    if (info != null && info.getUserinfos() != null && !info.getUserinfos().isEmpty()) {
      ApiSaiboStudentInfo defaultInfo = info.getUserinfos().get(0);
      if (defaultInfo != null) {
        defaultInfo.setIseffective(1);
      }
    }

    // Leaves the loading state by showing the content panel and hiding the loading and error
    // panels.
    mInfoContainer.setVisibility(View.VISIBLE);
    mLoadingView.setVisibility(View.GONE);
    mErrorView.setVisibility(View.GONE);
  }

  final void showError() {
    mInfoContainer.setVisibility(View.GONE);
    mLoadingView.setVisibility(View.GONE);
    mErrorView.setVisibility(View.VISIBLE);
    mNodata.setVisibility(View.GONE);
  }

  private void showLoading() {
    mInfoContainer.setVisibility(View.GONE);
    mLoadingView.setVisibility(View.VISIBLE);
    mErrorView.setVisibility(View.GONE);
    mNodata.setVisibility(View.GONE);
  }

  final void showNoData() {
    mInfoContainer.setVisibility(View.GONE);
    mLoadingView.setVisibility(View.GONE);
    mErrorView.setVisibility(View.GONE);
    mNodata.setVisibility(View.VISIBLE);
  }
}
