/*
 * Shows the user's challenge record and starts a new challenge. PKHome data from PKHomeLoader
 * arrives through onReceiveData, which fills the win, loss, remaining and win-rate views and
 * writes the remaining count to UserPrefs for the exam and ranking screens. The start button
 * launches PKExamActivity with that count, the rule row opens PKRuleActivity, and the right button
 * opens the ranking. onResume reloads data only when the top activity is one of four listed
 * classes, and onRestart closes the screen for a user who is still not logged in.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.bean.jiakaopk.PKHome;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request.Request;
import com.quameto.b.request.ResponseCallback;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.views.RingDraweeView;
import com.dortefen.android.lib.commons.ToastUtil;

import java.text.DecimalFormat;

/**
 * 驾考PK -主页面
 */
public class PKHomeActivity extends BaseNetWorkActivity<PKHome, PKHomeRequest> implements View.OnClickListener, ResponseCallback<PKHome> {


    private RingDraweeView pk_head_image;
    private TextView pk_username, pk_wincount, pk_losecount, pk_percent,pk_count;
    private TextView pk_leftcount;
    private LinearLayout pk_btn;
    private LinearLayout line_rule;
    private PKHome mData;
    /**
     * Created lazily by getNetWorkModel and reused for every request.
     */
    private BaseNetworkModel<PKHome, PKHomeRequest> mNetWorkModel;

    @Override
    public void finishUpdate(PKHome data) {
        onReceiveData(data);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_pk_home;
    }

    @Override
    protected Request<PKHome, PKHomeRequest> getNetWorkModel() {
        if (mNetWorkModel == null) {
            mNetWorkModel = new PKHomeLoader(this, this);
        }
        return mNetWorkModel;
    }

    @Override
    protected String getSubTitle() {
        return "驾考挑战";
    }

    @Override
    protected void initViews() {
        pk_head_image = (RingDraweeView) findViewById(R.id.pk_head_image);
        pk_wincount = (TextView) findViewById(R.id.pk_wincount);
        pk_losecount = (TextView) findViewById(R.id.pk_losecount);
        pk_leftcount = (TextView) findViewById(R.id.pk_leftcount);
        pk_percent = (TextView) findViewById(R.id.pk_percent);
        pk_username = (TextView) findViewById(R.id.pk_username);

        pk_count = (TextView) findViewById(R.id.pk_count);

        pk_btn = (LinearLayout) findViewById(R.id.pk_btn);
        line_rule = (LinearLayout) findViewById(R.id.line_rule);
        pk_btn.setOnClickListener(this);
        line_rule.setOnClickListener(this);
        setRightText("排行榜");
        getBtnRight().setTextColor(getResources().getColor(R.color.pk_home_rightbtn));
        setRightOnClick(new OpenRankClickListener(PKHomeActivity.this));
        showRight();
        // A user who is not logged in is sent to the login page; onRestart then closes this screen
        // if login still has not happened.
        if (!AccountManager.getInstance(this.mContext).checkLogin()) {
            AccountManager.getInstance(this.mContext).openLoginPage();
        }

    }

    @Override
    public void onClick(View view) {
        // Both buttons need loaded data, so clicks before the first response do nothing.
        if (mData == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.pk_btn:
                // The check reads the shown label text "0", while the stored count is refreshed
                // from mData before the check either way.
                String leftcount = pk_leftcount.getText().toString();
                UserPrefs.setPkCount(this.mContext, mData.getLeftcount());
                if ("0".equals(leftcount)) {
                    ToastUtil.show(mContext, "您今天的挑战次数已用完， 请明天再来继续吧");
                } else {
                    Intent intent = new Intent(mContext,
                            PKExamActivity.class);
                    intent.putExtra("leftcount", mData.getLeftcount());
                    startActivity(intent);
                }
                break;
            case R.id.line_rule:
                // The rule page URL and title come from the loaded data's rlueaction.
                goToRule(mData.getRlueaction().getUrl(), mData.getRlueaction().getTitle());
                break;
        }
    }

    private void goToRule(String url, String title) {
        Intent intent = new Intent(mContext, PKRuleActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void setText(){
        pk_head_image.setImageURI(Uri.parse(UserPrefs.getUserFace(mContext)));
        pk_username.setText(UserPrefs.getUserName(mContext));

    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        ToastUtil.show(this, "网络异常，请稍后重试");
    }

    @Override
    public void onError(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void onReceiveData(PKHome data) {
        if(data!=null){
            mData = data;
            pk_wincount.setText(data.getWincount()+"");//胜场
            pk_losecount.setText(data.getLosecount()+"");//负场
            UserPrefs.setPkCount(this.mContext, data.getLeftcount());
            // A remaining count of exactly 20 switches the label to the daily-maximum wording; any
            // other count uses the remaining wording.
            if(data.getLeftcount()==20){
                pk_count.setText("当日最多挑战");
            }else{
                pk_count.setText("当日挑战还剩");
            }
            pk_leftcount.setText(mData.getLeftcount()+"");//剩余
            // No wins shows 0.0% directly, which also keeps 0 wins and 0 losses from dividing zero
            // by zero.
            if(data.getWincount()==0){
                pk_percent.setText("0.0%");
                return;
            }
            DecimalFormat decimalFormat=new DecimalFormat("0.0");
            // For example, 3 wins and 1 loss give 3 / 4 * 100 = 75, formatted with one decimal as
            // 75.0%.
            float p= ((float)data.getWincount()/((float)data.getLosecount()+(float)data.getWincount()))*100;
            pk_percent.setText(decimalFormat.format(p)+"%");
        }

    }

    /**
     * Reads the class name of the top activity of the most recent task through getRunningTasks(1).
     */
    private String getClassName() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        String runningActivity = activityManager.getRunningTasks(1).get(0).topActivity
                .getClassName();
        return runningActivity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        String ActivityString = getClassName();
        // Data is fetched again only when that top activity is the result, login, find-password or
        // this home page.
        if (ActivityString
                .equals("com.quameto.ui.activitys.jiakaopk.PKResultActivity") //结算页面
                || ActivityString
                .equals("com.quameto.ui.activitys.account.LoginActivity") //登录页面
                || ActivityString
                .equals("com.quameto.ui.activitys.account.FindPasswordActivity") //忘记密码页面
                || ActivityString
                .equals("com.quameto.ui.activitys.jiakaopk.PKHomeActivity")
                ) {
            PKHomeRequest request = new PKHomeRequest(this);
            updateData(request);
        }
        // The avatar and name are read again from UserPrefs on each resume.
        setText();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!AccountManager.getInstance(this.mContext).checkLogin()) {
            finish();
        }
    }

}
