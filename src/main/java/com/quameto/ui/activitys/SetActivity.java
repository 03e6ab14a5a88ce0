/*
 * Settings screen for logout, push notifications, update checks and links to the about and version
 * pages. The logout row is shown only while AccountManager reports a login. Tapping that row
 * clears the stored token, name, avatar and cookies before logging out. The push icon flips a
 * stored preference, and setPush then enables or disables push delivery from the new value. An
 * update check sends a version request only when a network is available, and an ApiAppVersion ends
 * in either an update dialog or a no-update notice.
 */
package com.quameto.ui.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quameto.BaseActivity;
import com.quameto.bean.ApiAppVersion;
import com.quameto.business.StatisticsHelper;
import com.quameto.dao.ApiClientHolder;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.VersionUpdateDialog;
import com.quameto.util.CookieUtils;
import com.dortefen.android.lib.network.NetworkUtils;
import com.quameto.util.ReminderScheduler;
import com.quameto.b.account.AccountManager;
import com.dortefen.android.lib.commons.DensityUtil;
import com.dortefen.android.lib.commons.ToastUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

public class SetActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Message code that mHandler turns into showUpdateDialog; the message's obj must be an
   * ApiAppVersion.
   */
  private static final int MESSAGE_VERSION_UPDATE = 3;

  protected static final int GUI_STOP_NOTIFIER = 0x108;
  protected static final int GUI_THREADING_NOTIFIER = 0x109;

  /**
   * Prefix for the statistics event names written below, for example SettingActivity_pushopen.
   */
  private final String TAG = "SettingActivity";

  private ImageView mImageViewPush;

  private RelativeLayout rlAbout;
  private RelativeLayout rlVersion;
  private RelativeLayout rlUpdate;
  private LinearLayout btnQQLoginOut;

  private void checkNewVersion() {
    if (!NetworkUtils.isNetworkAvailable(this)) {
      // Without a network, only a warning toast appears and no request is sent.
      ToastUtil.show(mContext, R.string.network_disable);
    } else {
      ApiClientHolder.getInstance(mContext).fetchAppVersion(new SetVersionCallback(this));
      // The checking toast appears right after the request is issued, without waiting for its
      // result.
      ToastUtil.show(mContext, R.string.toast_checking_update);
    }
  }

  private void initData() {
    // Runs once at creation, so the row reflects the login state when the screen opens; the logout
    // handler hides the row itself afterwards.
    if (isLogined()) {
      btnQQLoginOut.setVisibility(View.VISIBLE);
    } else {
      btnQQLoginOut.setVisibility(View.GONE);
    }
  }

  private void initView() {
    rlAbout = (RelativeLayout) findViewById(R.id.rl_about);
    rlVersion = (RelativeLayout) findViewById(R.id.rl_version);
    rlUpdate = (RelativeLayout) findViewById(R.id.rl_update);
    mImageViewPush = (ImageView) findViewById(R.id.iv_push);
    btnQQLoginOut = (LinearLayout) findViewById(R.id.rl_btn_qq_login_out);

    rlAbout.setOnClickListener(this);
    rlVersion.setOnClickListener(this);
    rlUpdate.setOnClickListener(this);
    mImageViewPush.setOnClickListener(this);
    btnQQLoginOut.setOnClickListener(this);

    // The icon starts from the stored push setting: table_on when push is enabled, table_off when
    // it is not.
    mImageViewPush.setBackgroundResource(UserPrefs.isPush(mContext) ? R.drawable.table_on
        : R.drawable.table_off);

    ImageView tempImageView = (ImageView) findViewById(R.id.iv_btn_back);
    tempImageView.setImageResource(R.drawable.btn_back_down_selector);
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tempImageView.getLayoutParams();
    // Resizes the back arrow's layout params to 21 dp wide by 12 dp tall, converted to pixels.
    lp.height = DensityUtil.dip2px(mContext, 12);
    lp.width = DensityUtil.dip2px(mContext, 21);

  }

  private boolean isLogined() {
    return AccountManager.getInstance(this).checkLogin();
  }

  /**
   * Anonymous Handler created with the activity; its no-argument constructor binds it to the
   * creating thread's looper, so handleMessage runs on that thread.
   */
  @SuppressLint("HandlerLeak")
  Handler mHandler = new Handler() {

    @Override
    public void handleMessage(Message msg) {

      switch (msg.what) {
      case MESSAGE_VERSION_UPDATE: {
        // A null obj is passed on and then ignored by showUpdateDialog.
        ApiAppVersion version = (ApiAppVersion) msg.obj;

        showUpdateDialog(version);

        break;
      }
      }

    }

  };

  /**
   * Reads the already updated preference, so it must run after UserPrefs.setPush in the click
   * handler.
   */
  private void setPush() {
    if (UserPrefs.isPush(mContext)) {
      writeToStatistical(TAG + "_pushopen", false);
      // 开启推送
      ReminderScheduler.scheduleReminder(this);
      // Enabling schedules the reminder, registers with MiPush using the app id and key, and sets
      // the device IMEI as the push alias.
      MiPushClient.registerPush(mContext.getApplicationContext(), "YOUR_MIPUSH_APP_ID",
          "YOUR_MIPUSH_APP_KEY");
      MiPushClient.setAlias(this, DensityUtil.getImei(this), null);

    } else {
      writeToStatistical(TAG + "_pushclose", false);
      // 关闭推送
      MiPushClient.clearNotification(mContext);
      MiPushClient.unregisterPush(mContext);

    }
  }

  final void showUpdateDialog(ApiAppVersion newestVersion) {
    if (newestVersion != null) {
      VersionUpdateDialog dialog = new VersionUpdateDialog(this, newestVersion);
      // When showIfNewer returns false, the update dialog is not shown and the no-update notice
      // appears instead.
      if (!dialog.showIfNewer()) {
        showUnupdateDialog();
      }
    }
  }

  @Override
  protected void afterOnCreate() {
    initView();
    initData();
  }

  @Override
  protected int getContentResId() {
    return R.layout.layout_set;
  }

  @Override
  protected String getSubTitle() {
    return getString(R.string.setting);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();

    // Called after super so the closing screen uses the fade-in and out-to-bottom animations.
    overridePendingTransition(R.anim.fade_in, R.anim.out_to_buttom);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.rl_btn_back: {
      StatisticsHelper.onEventWithLog(this, TAG, "btn_back");
      onBackPressed();
      break;
    }
    case R.id.rl_btn_qq_login_out: {
      StatisticsHelper.onEventWithLog(mContext, TAG, "qq_loginout");
      // Blanks the stored auth token, resets the name and sets the avatar value to f0. It then
      // empties three cookies on one host, logs out through AccountManager and hides the logout
      // row.
      UserPrefs.saveAuthToken(mContext, "", "", 0);
      UserPrefs.setUserName(mContext, "");
      UserPrefs.setUserFace(mContext, "f0");
      CookieUtils.setCookie2(mContext, "http://m.wsq.qq.com", "/", "openappid", "");
      CookieUtils.setCookie2(mContext, "http://m.wsq.qq.com", "/", "qaccesstoken", "");
      CookieUtils.setCookie2(mContext, "http://m.wsq.qq.com", "/", "qopenid", "");
      AccountManager.getInstance(this).logout();
      btnQQLoginOut.setVisibility(View.GONE);
      ToastUtil.show(mContext, "注销成功");
      break;
    }
    case R.id.iv_push: {
      // b is the old setting, so the icon is set to its opposite and the opposite is stored before
      // setPush reads it. For example, push on gives icon table_off, stores false, and setPush
      // takes the disable branch.
      boolean b = UserPrefs.isPush(mContext);
      mImageViewPush.setBackgroundResource(b ? R.drawable.table_off : R.drawable.table_on);
      UserPrefs.setPush(mContext, !b);
      setPush();
      break;
    }

    case R.id.rl_about: {
      writeToStatistical(TAG + "_about", false);
      startActivity(new Intent(this, SetAboutUsActivity.class));
      break;
    }
    case R.id.rl_version: {
      writeToStatistical(TAG + "_introduction", false);
      startActivity(new Intent(this, SetVersionActivity.class));
      break;
    }
    case R.id.rl_update: {
      writeToStatistical(TAG + "_gengxin", false);
      checkNewVersion();
      break;
    }
    }

  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * 没有更新时弹出的对话框
   */
  public void showUnupdateDialog() {
    // Shown by showUpdateDialog when a version arrived but showIfNewer did not show an update
    // dialog.
    CommonDialog dialogShowTip = new CommonDialog(this);
    dialogShowTip.setTitle(getString(R.string.dialog_version_title));
    dialogShowTip.setSubtitle(getString(R.string.dialog_version_no_update));
    dialogShowTip.setConfirmText(getString(android.R.string.ok));
    dialogShowTip.show();
  }

}
