/*
 * Checks a user's phone number by SMS. Tapping the message button validates the number, starts a
 * 60-second countdown through mHandler and asks ApiClientHolder to send a code. Commit checks the
 * number and a six-character code, then sends them for validation with a callback object.
 * getSaiboUserInfo moves on to the select screen with the number, while cancel and back both go to
 * the home screen.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quameto.BaseActivity;
import com.quameto.dao.ApiClientHolder;
import com.quameto.kmer.R;
import com.dortefen.android.lib.network.NetworkUtils;
import com.quameto.util.TextHelper;
import com.dortefen.android.lib.commons.ToastUtil;

/**
 * 调用后台验证信息接口，确认是否赛钵用户信息.
 */
public class SaiboCheckInfoActivity extends BaseActivity implements View.OnClickListener{
    private View mCancel;
    private EditText mEditTextMobile, mEditTextMessage;
    Button mBtnMessage, mBtnCommit;

    /**
     * The countdown message code; arg1 holds the seconds left.
     */
    private static final int MSG_COUNT = 1;
    final Handler mHandler = new CountdownHandler(this);
    
    /**
     * 检验验证码
     */
    private void checkMsgCode() {
        String mobile = mEditTextMobile.getText().toString();
        String code = mEditTextMessage.getText().toString();
        // The number must be non-empty, at least 11 characters long and accepted by TextHelper;
        // only then is the code length checked.
        boolean charge = !TextUtils.isEmpty(mobile) && mobile.length() >= 11
                && TextHelper.isValidMobile(mobile);
        if (charge) {
            if (code.length() == 6) {
                // Commit is disabled so it cannot be pressed again while validation is pending;
                // nothing in this class turns it back on.
                mBtnCommit.setText("验证中....");
                mBtnCommit.setEnabled(false);
                ApiClientHolder.getInstance(mContext).validateSmsCode(mobile, code, new SaiboCommitCallback(this));
            } else {
                ToastUtil.show(mContext, "验证码格式错误");
            }
        } else {
            ToastUtil.show(mContext, R.string.mobilehint);
        }
    }
    
    private void initView() {
        mEditTextMobile = (EditText) findViewById(R.id.et_mobile);
        mEditTextMessage = (EditText) findViewById(R.id.et_message);
        mBtnMessage = (Button) findViewById(R.id.btnmessage);
        mBtnMessage.setOnClickListener(this);
        mBtnCommit = (Button) findViewById(R.id.btnCommit);
        mBtnCommit.setOnClickListener(this);
        mCancel = findViewById(R.id.tvCancel);
        mCancel.setOnClickListener(this);
    }

    private void doFinish() {
        // SINGLE_TOP reuses the home activity if it is already at the top of the stack instead of
        // starting a second copy.
        Intent intent = new Intent(this, NewHomeActivity.class);            
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);  
        startActivity(intent);                                        
        SaiboCheckInfoActivity.this.finish();   
    }

    @Override
    public void onBackPressed() {
        // super already finishes this screen; doFinish then brings up the home screen.
        super.onBackPressed();
        doFinish();
    }

    private void getMessageCode () {
        if (TextHelper.isValidMobile(mEditTextMobile.getText().toString())) {
            mBtnMessage.setEnabled(false);
            // Clears any pending countdown message so that a second tap does not run two
            // countdowns at once.
            mHandler.removeMessages(MSG_COUNT);
            Message msg = Message.obtain();
            msg.arg1 = 60; // 倒计时秒数
            msg.what = MSG_COUNT;
            mHandler.sendMessage(msg);
            String mobile = mEditTextMobile.getText().toString();
            ApiClientHolder.getInstance(mContext).sendSmsCode(mobile, new SaiboVerifyCallback(this));
        } else {
            ToastUtil.show(mContext, R.string.mobilehint);
        }
    }

    final void getSaiboUserInfo() {
        String mobile = mEditTextMobile.getText().toString();
        // The entered number goes on as the "mobile" extra, and finishing keeps back navigation
        // from returning here.
        Intent intent = new Intent(this, SaiboSelectInfoActivity.class);   
        intent.putExtra("mobile", mobile);                                       
        startActivity(intent);                                        
        finish();   
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnmessage:
            if(NetworkUtils.isNetworkAvailable(this)) {
                getMessageCode();
            } else {
                ToastUtil.show(this, R.string.network_disable);
            }
            
            break;
        case R.id.tvCancel:
            doFinish();
            // Runs after finish is requested; finish does not stop this method.
            writeToStatistical("Saibo_yanzheng_pass", false);
            break;
        case R.id.btnCommit:
            if(NetworkUtils.isNetworkAvailable(this)) {
                checkMsgCode();
            } else {
                ToastUtil.show(this, R.string.network_disable);
            }
            
            break;
        }
    }

    @Override
    protected void afterOnCreate() {
        initView();
        writeToStatistical("Saibo_yanzheng_pv", true);
    }

    @Override
    protected String getSubTitle() {
        return "确认个人信息";
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_saibo_check_info;
    }

}
