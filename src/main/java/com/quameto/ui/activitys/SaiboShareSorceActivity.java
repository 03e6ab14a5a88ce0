/*
 * Shows an exam-score honor card and shares it to WeChat Moments, QQ or Qzone. The score and
 * subject arrive as intent extras; city, school, car type and user name come from stored
 * preferences. initData converts the raw score into a display percentage, fills the text views and
 * builds the share title and content once, and the share buttons reuse those strings. Results
 * coming back from share authorization go to the share service's SSO handler so that login step
 * can complete.
 */
package com.quameto.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.BaseActivity;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.util.AvatarLoader;
import com.quameto.util.ShareUtils;
import com.quameto.util.TextHelper;
import com.umeng.socialize.sso.UMSsoHandler;

public class SaiboShareSorceActivity extends BaseActivity implements View.OnClickListener {

  private Context mContext;
  private String mCityName;
  private String mSchoolName;
  private String mKemu;
  private int mScore;
  private int mCarType;
  private SimpleDraweeView mImageViewFace;
  private TextView mTextViewCitySchool;
  private TextView mTextViewH;
  private TextView mTextViewName;
  private TextView mTextViewKemuInfo;
  private TextView mTextViewSorce;

  private String mShareTitle;
  private String mShareContent;

  private void getUserFace() {
    AvatarLoader.loadUserAvatar(mContext, mImageViewFace);
  }

  private void initData() {
    mContext = SaiboShareSorceActivity.this;
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // Without extras, mScore stays 0 and mKemu stays null, and both are still used in the texts
      // below.
      mScore = bundle.getInt("sorce");
      mKemu = bundle.getString("kemuType");
    }

    mCityName = UserPrefs.getCityName(mContext);
    mSchoolName = UserPrefs.getSchoolName(mContext);
    mCarType = UserPrefs.getCarType(mContext);

    // 分数折为赛博分数
    int sorce = mScore;
    // Integer arithmetic maps the raw score to the shown percentage. 100 gives 60/10+92 = 98, and
    // 95 gives 30/10+92 = 95. 91 gives 6/10 = 0, so 92. A missing score of 0 gives -540/10+92 =
    // 38.
    int finalScore = (sorce - 90) * 6 / 10 + 92;

    // 显示用户基本信息
    mTextViewCitySchool.setText(getString(R.string.learn_info_ucenter, mCityName, mSchoolName,
        TextHelper.getCarTypeTitle(this, mCarType)));
    setScoreTitle(mTextViewH, finalScore);
    mTextViewName.setText(UserPrefs.getUserName(mContext));
    mTextViewKemuInfo.setText(mKemu + "考试成绩");
    // The raw score appears here; the converted value appears only in the heading and the share
    // text.
    mTextViewSorce.setText(sorce + "分");

    // The format arguments are the user name, subject, raw score, and converted score with the
    // percent suffix, in that order.
    mShareContent = getString(R.string.saibo_share_content, UserPrefs.getUserName(mContext), mKemu,
        mScore, finalScore + getString(R.string.percent));
    mShareTitle = getString(R.string.saibo_share_title, mKemu);

  }

  private void initView() {
    mImageViewFace = (SimpleDraweeView) findViewById(R.id.iv_face);
    mTextViewH = (TextView) findViewById(R.id.saibo_h);
    mTextViewName = (TextView) findViewById(R.id.tv_name);
    mTextViewCitySchool = (TextView) findViewById(R.id.tv_exam_city_school);
    mTextViewKemuInfo = (TextView) findViewById(R.id.kemu_info);
    mTextViewSorce = (TextView) findViewById(R.id.kemu_info_sorce);
    findViewById(R.id.tv_share_weixin).setOnClickListener(this);
    findViewById(R.id.tv_share_qq).setOnClickListener(this);
    findViewById(R.id.tv_share_qqzone).setOnClickListener(this);
  }

  /**
   * Formats the heading and draws the score part at 18 dip. The span starts at character index 12
   * and covers scoreStr.length() characters. The formatted text must therefore place the score at
   * that index and be long enough, or setSpan throws IndexOutOfBoundsException.
   */
  private void setScoreTitle(TextView tv, int score) {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    String scoreStr = score + getString(R.string.percent);
    builder.append(getString(R.string.saibo_share_info_h, mKemu, scoreStr));
    builder.setSpan(new AbsoluteSizeSpan(18, true), 12, 12 + scoreStr.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    tv.setText(builder);
  }

  @Override
  protected void afterOnCreate() {
    // initView runs before initData because initData writes into the views found here.
    initView();
    initData();
    writeToStatistical("Saibo_centrekaozheng_rongyu", false);
  }

  @Override
  protected int getContentResId() {
    return R.layout.layout_saibo_share;
  }

  @Override
  protected String getSubTitle() {
    return "驾考荣誉";
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Looks up the SSO handler registered for this request code. A null result means the result is
    // not from a share login and nothing more is done.
    UMSsoHandler ssoHandler = ShareUtils.shareService.getConfig().getSsoHandler(requestCode);
    if (ssoHandler != null) {
      ssoHandler.authorizeCallBack(requestCode, resultCode, data);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.tv_share_weixin: {
      // Each share button logs its own statistics event, then shares the same prebuilt title and
      // content with the same image.
      writeToStatistical("Saibo_rongyu_wechat", false);
      ShareUtils.shareToWeixinCircleDefault(mContext, mShareContent, "http://api.drivetest.example/d/show/239/",
          mShareTitle, R.drawable.baoguo_share);
      break;
    }
    case R.id.tv_share_qq: {
      writeToStatistical("Saibo_rongyu_qq", false);
      ShareUtils.shareToQQDefault(mContext, mShareContent, "http://api.drivetest.example/d/show/239/", mShareTitle,
          R.drawable.baoguo_share);
      break;
    }
    case R.id.tv_share_qqzone: {
      writeToStatistical("Saibo_rongyu_qzone", false);
      ShareUtils.shareToQzoneDefault(mContext, mShareContent, "http://api.drivetest.example/d/show/239/", mShareTitle,
          R.drawable.baoguo_share);
      break;
    }
    case R.id.rl_btn_back: {
      finish();
    }
    }
  }

  @Override
  protected void onResume() {
    // The avatar is loaded on every resume rather than once at creation.
    getUserFace();
    super.onResume();
  }
}
