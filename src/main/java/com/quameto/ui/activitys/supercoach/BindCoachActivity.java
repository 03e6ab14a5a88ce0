/*
 * Lets a user bind to a coach by entering a name and a mobile number, plus an SMS code when no
 * valid mobile is saved. afterOnCreate reads the coach id and the saved mobile, wires a text
 * watcher and click listeners, and hides the code fields when the stored mobile passes the phone
 * check. setButtonClickable recomputes which views are enabled from the current inputs. getCode
 * starts a countdown and requests an SMS code, and submitData validates the inputs before sending
 * the bind request. The countdown flag and the verified-number flag are shared state that
 * setButtonClickable reads.
 */
package com.quameto.ui.activitys.supercoach;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.BaseActivity;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.util.NameValidator;
import com.dortefen.android.lib.network.NetworkUtils;
import com.quameto.util.TextHelper;
import com.quameto.b.request2.BaseRequest;
import com.dortefen.android.lib.commons.ToastUtil;

/**
 * 教练绑定
 */
public class BindCoachActivity extends BaseActivity {
    EditText mNameEdit, mMobileEdit, mCodeEdit;
    TextView mGetCodeView;
    private TextView mSubmitView;

    /**
     * Coach id taken from the "coachid" extra; it is 0 when the extra is absent.
     */
    int mCoachId;

    /**
     * True when the saved mobile passed the phone check. In that case no SMS code is required and
     * only the name decides whether submitting is allowed.
     */
    boolean mHasVerifiedNumber;
    boolean mCountDownFinished;
    /**
     * Counts down 60000 ms with a tick every 1000 ms, so it runs for 60 seconds.
     */
    private CountDownTimer mCountDownTimer = new CodeCountDownTimer(this, 60000, 1000);

    final void getCode() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(mContext, R.string.network_disable);
        } else {
            String phoneNum = mMobileEdit.getText().toString();
            if (!TextHelper.isPhoneNumber(phoneNum)) {
                ToastUtil.show(this, R.string.login_phone_iscorrect);
            } else {
                // Clearing the flag before setButtonClickable disables the get-code view while the
                // countdown runs, which blocks repeated sends.
                mCountDownFinished = false;
                setButtonClickable();
                mCountDownTimer.start();
                BaseRequest model = new BindMobileRequest(this, phoneNum);
                model.setTailUrl("supercoach/sendsmscode");
                model.setMethod(0);
                new BindCoachLoader(this, this).request(model, new GetCodeCallback(this));
            }
        }
    }

    final void setButtonClickable() {
        String name = mNameEdit.getText().toString();
        String mobile = mMobileEdit.getText().toString();
        String code = mCodeEdit.getText().toString();
        final boolean valid;
        // In the unverified path, an invalid number disables only the get-code view and leaves
        // submit in its previous state. A valid number enables submit only when the code has
        // exactly 6 characters and the name is non-empty; for example, "12345" keeps it disabled.
        if (!mHasVerifiedNumber) {
            if (TextHelper.isPhoneNumber(mobile)) {
                mGetCodeView.setEnabled(mCountDownFinished);
                valid = (code.length() == 6 && !name.isEmpty());
                mSubmitView.setEnabled(valid);
            } else {
                mGetCodeView.setEnabled(false);
            }
        } else {
            valid = !name.isEmpty();
            mSubmitView.setEnabled(valid);
        }
    }

    final void submitData() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(mContext, R.string.network_disable);
        } else {
            String name = mNameEdit.getText().toString();
            String phoneNum = mMobileEdit.getText().toString();
            if (name.isEmpty()) {
                ToastUtil.show(this, "请输入您的姓名");
            } else if (name.length() < 2 || name.length() > 8 || !NameValidator.isValid(name)) {
                ToastUtil.show(this, "姓名长度应为2-8个汉字");
            } else if (!TextHelper.isPhoneNumber(phoneNum)) {
                ToastUtil.show(this, R.string.login_phone_iscorrect);
            } else {
                BaseRequest model = new BindCoachRequest(this);
                model.setTailUrl("supercoach/bindcoach");
                model.setMethod(0);
                new BindSubmitLoader(this, this).request(model, new BindCoachCallback(this));
            }
        }
    }

    @Override
    public void finish() {
        // Hides the soft keyboard through the decor view's window token before the activity
        // closes.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the timer's callbacks once the activity is being destroyed.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_bind_coach;
    }

    @Override
    protected String getSubTitle() {
        return "绑定教练";
    }

    @Override
    protected void afterOnCreate() {
        mCoachId = getIntent().getIntExtra("coachid", 0);

        mNameEdit = (EditText) findViewById(R.id.activity_bind_coach_name);
        mMobileEdit = (EditText) findViewById(R.id.activity_bind_coach_mobile);
        mCodeEdit = (EditText) findViewById(R.id.activity_bind_coach_code);
        mGetCodeView = (TextView) findViewById(R.id.activity_bind_coach_get_code);
        mSubmitView = (TextView) findViewById(R.id.activity_bind_coach_submit);

        ItemClickListener editWatcher = new ItemClickListener(this);
        mNameEdit.addTextChangedListener(editWatcher);
        mMobileEdit.addTextChangedListener(editWatcher);
        mCodeEdit.addTextChangedListener(editWatcher);

        mGetCodeView.setOnClickListener(new GetCodeClickListener(this));
        mGetCodeView.setEnabled(false);
        mSubmitView.setOnClickListener(new SubmitDataClickListener(this));
        mSubmitView.setEnabled(false);

        // Starts as true so the get-code view becomes enabled as soon as a valid number is typed.
        mCountDownFinished = true;
        String phoneNum = UserPrefs.getMobile(App.getInstance());
        mHasVerifiedNumber = !TextUtils.isEmpty(phoneNum) && TextHelper.isPhoneNumber(phoneNum);
        if (mHasVerifiedNumber) {
            mMobileEdit.setText(phoneNum);
            mMobileEdit.setEnabled(false);
            mGetCodeView.setVisibility(View.GONE);
            mCodeEdit.setVisibility(View.GONE);
            findViewById(R.id.activity_bind_coach_code_divider).setVisibility(View.GONE);
        }

    }

}
