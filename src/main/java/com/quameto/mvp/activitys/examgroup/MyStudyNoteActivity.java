/*
 * Shows a learner-driver diary for either the signed-in user or another user by hosting a
 * MyStudyFragment, and picks the title, the post button and the share action by whether the viewed
 * user is the signed-in one. A two-step dialog flow first asks for a start date and then an
 * optional fee, and keeps the answers in the fields pick_time, how_much and isInputMoney. Whenever
 * the fee dialog closes, postFirstPaper turns those fields into a sentence, sends it as a topic
 * post and refreshes the fragment when the server accepts it. showWhatTimeDialog must run first so
 * that pick_time is set before the post text is built.
 */
package com.quameto.mvp.activitys.examgroup;

import com.quameto.network.RequestManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.dortefen.android.lib.commons.DensityUtil;
import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.BaseActivity;
import com.quameto.analytics.Analytics;
import com.quameto.bean.ApiBase;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.AppUtils;
import com.quameto.util.ShareUtils;
import com.quameto.util.TextHelper;
import com.quameto.b.account.AccountManager;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request2.VersionedRequest;
import com.quameto.b.request.CircleInfo2;
import com.quameto.network.ResponseCallback;
import com.quameto.kmer.R;
import com.quameto.mvp.model.CommentEvents;
import com.quameto.ui.activitys.examgroup.GroupPostActivity;
import com.quameto.ui.fragment.examgroup.MyStudyFragment;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnDialogDismissListener;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

public class MyStudyNoteActivity extends BaseActivity {
    private MyStudyFragment mFragment;
    private String mUserName;
    /**
     * Signed-in user's id; afterOnCreate compares mUserID against it to decide whether the diary
     * is the user's own.
     */
    private String mMyID;
    /**
     * Id of the user whose diary is shown; afterOnCreate replaces it with mMyID when it is empty,
     * so an empty id and the user's own id behave the same in checkShareable.
     */
    private String mUserID;
    private CircleInfo2 mParam;

    @Override
    protected void getIntentData() {
        mMyID = AccountManager.getInstance(MyStudyNoteActivity.this).getUserId();
        mUserID = getIntent().getStringExtra("STUDY_USER_ID");
        mUserName = getIntent().getStringExtra("INTENT_KEY_USERNICKNAME");
    }

    @Override
    protected void afterOnCreate() {
        Analytics.onEvent("Community", "diary");
        Analytics.onEvent("Community", "totalPV");
        setSwipeBackEnable(true);
        if (getIntent() != null) {
            // An "extparam" extra overrides the user id and nickname read in getIntentData, so a
            // caller passing both gets the CircleInfo2 values.
            Serializable obj = getIntent().getSerializableExtra("extparam");
            if (obj instanceof CircleInfo2) {
                mUserID = ((CircleInfo2) obj).getUserId();
                mUserName = ((CircleInfo2) obj).getNickname();
            }
        }
        // With no target id, or a target equal to the signed-in id, the page becomes the user's
        // own diary and the post button shows; any other id gets a nickname title and no post
        // button.
        if (TextUtils.isEmpty(mUserID) || mMyID.equals(mUserID)) {
            setTitle("我的学车日记");
            mUserID = mMyID;
            findViewById(R.id.btnTopic).setVisibility(View.VISIBLE);
        } else {
            setTitle(mUserName + "的学车日记");
            findViewById(R.id.btnTopic).setVisibility(View.GONE);
        }
        // The fragment reads the shown user from its "username" and "userid" arguments, so they
        // are set before the transaction adds it into the refresh layout.
        mFragment = new MyStudyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("username", mUserName);
        bundle.putString("userid", mUserID);
        mFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.refresh_layout, mFragment).commit();
        // commit() only schedules the transaction, so the visible hint is set after a 500 ms delay
        // rather than straight after it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFragment.setUserVisibleHint(true);
            }
        }, 500);
    }

    @Override
    protected String getSubTitle() {
        return null;
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_stydy_note_circlegroupdetail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The post button is visible only on the user's own diary; a signed-out user is sent
            // to the login page instead of the post screen.
            case R.id.btnTopic:
                if (!AccountManager.getInstance(mContext).checkLogin()) {
                    AccountManager.getInstance(mContext).openLoginPage();
                } else {
                    startActivity(new Intent(mContext, GroupPostActivity.class));
                }
                break;
        }
    }

    /**
     * One field holds whichever dialog is current; showHowMuchDialog replaces it, so the click
     * listeners in each dialog dismiss the dialog held at the moment they run.
     */
    private CommonDialog builder;

    /**
     * Start date as year-month-day without zero padding; DatePicker months count from zero, so the
     * code adds 1, and a month index of 2 becomes "3".
     */
    private String pick_time = null;
    private String how_much;

    public void showWhatTimeDialog() {
        builder = new CommonDialog(mContext);
        builder.setContent(View.inflate(mContext, R.layout.dialog_study_guid_timepicker, null));
        builder.getContentView().findViewById(R.id.bottom_button).setVisibility(View.GONE);
        final DatePicker timePicker = (DatePicker) builder.getContentView().findViewById(R.id.time_picker);
        final TextView studyTime = (TextView) builder.getContentView().findViewById(R.id.study_time);
        Calendar c = Calendar.getInstance();
        // The picker starts on today's date taken from the device calendar.
        timePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
                studyTime.setText(timePicker.getYear() + "-" + (timePicker.getMonth() + 1) + "-" + timePicker.getDayOfMonth());
            }
        });
        // The change listener fires only on later edits, so the label is filled once here with the
        // starting date.
        studyTime.setText(timePicker.getYear() + "-" + (timePicker.getMonth() + 1) + "-" + timePicker.getDayOfMonth());
        builder.getContentView().findViewById(R.id.later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.getContentView().findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time dialog is dismissed before showHowMuchDialog reassigns builder; in the
                // other order this call would close the new fee dialog.
                builder.dismiss();
                pick_time = timePicker.getYear() + "-" + (timePicker.getMonth() + 1) + "-" + timePicker.getDayOfMonth();
                showHowMuchDialog();
            }
        });
        builder.show();
    }

    private void showHowMuchDialog() {
        builder = new CommonDialog(mContext);
        builder.setContent(View.inflate(mContext, R.layout.dialog_study_guid_how_money, null));
        builder.getContentView().findViewById(R.id.rl_content).setMinimumHeight(0);
        builder.getContentView().findViewById(R.id.rl_content).setPadding(0, 0, 0, 0);
        final EditText studyMoney = (EditText) builder.getContentView().findViewById(R.id.study_money);
        builder.getContentView().findViewById(R.id.bottom_button).setVisibility(View.GONE);
        builder.getContentView().findViewById(R.id.later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.getContentView().findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                how_much = studyMoney.getText().toString();
                // Accepts a whole part of either a single digit or up to ten digits with no
                // leading zero, and optionally one or two decimals: "0.5" and "3000" pass, while
                // "012", "12.345" and an empty field fail and keep the dialog open.
                String reg = "^(([0-9]|([1-9][0-9]{0,9}))((\\.[0-9]{1,2})?))$";
                if (!how_much.matches(reg)) {
                    ToastUtil.show(mContext, "请输入正确的金额格式!");
                } else {
                    builder.dismiss();
                    isInputMoney = true;
                }
            }
        });
        // the diary entry is posted whenever this dialog goes away, with or without an amount
        builder.setDismissListener(new OnDialogDismissListener() {
            @Override
            public void onDismiss() {
                postFirstPaper();
            }
        });
        builder.show();
        // The keyboard call waits 100 ms after show so the fee field is on screen first.
        studyMoney.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.toggleSoftInput(studyMoney, 1);
            }
        }, 100);
    }

    private boolean isInputMoney;

    private void postFirstPaper() {
        // A missing school id or "0" marks the user as not enrolled at a school and is sent as
        // "-1"; any other id makes the text name the school.
        String jxid = UserPrefs.getSchoolId(this);
        int isMember = 0;
        if (TextHelper.isEmpty(jxid) || "0".equals(jxid)) {
            jxid = "-1";
        } else {
            isMember = 1;
        }
        BaseRequest apiRequest = new VersionedRequest();
        HashMap<String, String> postParams = new HashMap<>();
        String content = "";
        // The four checks cover every pair of amount-entered and member flags, so exactly one sets
        // content; for example a member with amount "3000" gets the school name, the amount and
        // the date in one sentence.
        if (!isInputMoney && isMember == 0) {
            content = "我报名了，从" + pick_time + "开始学车！";
        }
        if (!isInputMoney && isMember != 0) {
            content = "我在" + UserPrefs.getSchoolName(mContext) + "报名了，从" + pick_time + "开始学车！";
        }
        if (isInputMoney && isMember == 0) {
            content = "我报名了，花了" + how_much + "元，从" + pick_time + "开始学车！";
        }
        if (isInputMoney && isMember != 0) {
            content = "我在" + UserPrefs.getSchoolName(mContext) + "报名了，花了" + how_much + "元，从" + pick_time + "开始学车！";
        }
        postParams.put("userid", AccountManager.getInstance(mContext).getUserId());
        postParams.put("content", content);
        postParams.put("imei", DensityUtil.getImei((Context) this));
        postParams.put("group", "60001");
        postParams.put("jxid", jxid);
        postParams.put("cityid", UserPrefs.getCityId(mContext));
        // Extra entries derived from the content are merged last, so any key they share with the
        // entries above replaces the earlier value.
        postParams.putAll(AppUtils.getContentParams(content));
        apiRequest.setMethod(1);
        apiRequest.setTailUrl("post/info/topic");
        apiRequest.setPostParams(postParams);
        // Sent as a multipart request with an empty attachment list, so the post carries text
        // only.
        RequestManager.getInstance(mContext).sendMultipartRequest(apiRequest, Collections.emptyList(), ApiBase.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                ApiBase apiBase = (ApiBase) obj;
                handlePostResult(apiBase);
            }

            public void handlePostResult(ApiBase apiBase) {
                // Code 0 means accepted and reloads the fragment's list, -2004 means the user is
                // muted, and any other code, like a network error, shows the generic failure
                // toast.
                if (apiBase.getCode() == 0) {
                    mFragment.onRefresh(null);
                } else if (apiBase.getCode() == -2004) {
                    ToastUtil.show(mContext, "您已被管理员禁言！");
                } else {
                    ToastUtil.show(mContext, "发布失败！");
                }
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtil.show(mContext, "发布失败！ ");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 reloads the list; other results are left to
        // the base class.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (mFragment != null) {
                mFragment.onRefresh(null);
            }
        }
    }

    /**
     * The share action appears only on the user's own diary and only when the caller passes true;
     * in every other case the right-hand button is hidden.
     */
    public void checkShareable(boolean shareable) {
        if (TextUtils.isEmpty(mUserID) || !mUserID.equals(mMyID) || !shareable) {
            hideRight();
            return;
        }
        setRightImage(R.drawable.selector_car_model_share);
        showRight();
        setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String format = "share/diary";
                String dest_url = AppUtils.buildForumApiUrl(format, MyStudyNoteActivity.this.mContext);
                // The placeholder is filled with mUserID by String.format below, giving a share
                // link to this user's diary.
                dest_url += "?userid=%s";
                ShareUtils.showShareMenu(MyStudyNoteActivity.this, MyStudyNoteActivity.this
                        .getString(R.string
                                .share_my_study_record_title), R.drawable
                        .baoguo_share, MyStudyNoteActivity.this.getString(R.string
                        .share_my_study_record_content), String.format(dest_url, mUserID));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On every start, after a 500 ms delay, a ScoreRefreshEvent with false is posted to the
        // default EventBus for any subscriber.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new CommentEvents.ScoreRefreshEvent(false));
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The fragment is unregistered from the default EventBus when the activity is destroyed,
        // so it stops getting events after teardown.
        if (mFragment != null) {
            EventBus.getDefault().unregister(mFragment);
        }
    }
}
