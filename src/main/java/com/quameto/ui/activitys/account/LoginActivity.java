/*
 * Login screen with two modes that share the same phone and code fields: SMS verification code and
 * password. onClick switches modes by setting mState, and both setButtonClickable and
 * getPhoneAndCode read it to pick their validation rules and request keys. Requesting a code
 * starts a 60-second LoginCountDownTimer, which keeps the get-code button disabled through
 * mCountDownFinished until onFinish. Login goes through AccountManager with this activity as the
 * LoginListener. On success, loginCompleted sends a save-user request whose LoginResultCallback
 * stores the uid, calls updateVipStatus and finishes the activity. The activity also builds a
 * captcha dialog whose submit button ValidateDialogSubmitListener checks.
 */
package com.quameto.ui.activitys.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.bean.ApiServerInfo;
import com.dortefen.android.lib.network.NetworkUtils;
import com.quameto.util.TextHelper;
import com.quameto.b.a.a.login.LoginListener;
import com.quameto.provider.ServiceRegistry;
import com.quameto.b.account.AccountManager;
import com.quameto.b.request2.ParamsFactory;
import com.quameto.api.user.SaveUserRequest;
import com.quameto.api.vip.VipCheckRequest;
import com.quameto.dao.ApiClientHolder;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.captcha.CaptchaManager;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements OnClickListener, LoginListener {
    /**
     * Passed to startActivityForResult for the forgot-password screen. onActivityResult matches
     * this value so it can close the login screen when that flow returns RESULT_OK.
     */
    private static final int REQUEST_CODE_CHANGE_PASSWORD = 100;
    private Button mLoginPhone;
    private View mBtnForget;
    private EditText mEtCode;
    private EditText mEtPhone;
    /**
     * Values of mState. Code mode sends phone/code keys and password mode sends username/password
     * keys, and each applies different enable rules in setButtonClickable.
     */
    private static final int STATE_CODE = 1;
    private static final int STATE_PASSWORD = 2;
    private int mState = STATE_CODE;
    private View mPasswordSeletor;
    private View mBtnPasswordSelector;
    /**
     * The same watcher instance is registered on both the phone field and the code field in
     * initView.
     */
    TextWatcher textWatcher = new RootViewPostTask(this);
    TextView mBtnGetCode;
    private View mPhoneSeletor;
    private TextView btn_login_by_password_title;
    private TextView btn_login_by_phone_title;

    /**
     * False while the resend countdown runs. In code mode, setButtonClickable uses it directly as
     * the get-code button's enabled value, so the button stays off even for a valid phone until
     * the timer's onFinish sets it back to true.
     */
    boolean mCountDownFinished;
    private View mImgLeft;
    /**
     * 60000 ms in total with a 1000 ms tick, so roughly one label update per second for a minute.
     * It is created once, restarted by each successful sendMMS and cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer = new LoginCountDownTimer(this, 60000, 1000);

    @Override
    protected int getContentResId() {
        return R.layout.layout_login;
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.login_title_phone);
    }

    @Override
    protected void afterOnCreate() {
        initView();
        writeToStatistical("Login_PV", false);
    }

    public void get58UID() {
    }

    private void initView() {
        btn_login_by_password_title = (TextView) findViewById(R.id.btn_login_by_password_title);
        btn_login_by_phone_title = (TextView) findViewById(R.id.btn_login_by_phone_title);
        mBtnGetCode = (TextView)findViewById(R.id.btn_get_code);
        // Both action buttons start disabled, and setButtonClickable enables them only once the
        // input passes its checks.
        mBtnGetCode.setEnabled(false);
        mEtCode = (EditText)findViewById(R.id.et_code);
        mEtPhone = (EditText)findViewById(R.id.et_mobile);
        mBtnForget = findViewById(R.id.btn_forget);
        mBtnForget.setOnClickListener(this);
        mPasswordSeletor = findViewById(R.id.login_title_password_seletcor);
        mPhoneSeletor = findViewById(R.id.login_title_phone_seletcor);
        mImgLeft = findViewById(R.id.login_password_left);

        mLoginPhone = (Button) findViewById(R.id.btn_login_phone);
        mLoginPhone.setEnabled(false);
        mEtCode.addTextChangedListener(textWatcher);
        mEtPhone.addTextChangedListener(textWatcher);
        mBtnPasswordSelector = findViewById(R.id.btn_password_selector);

        mBtnPasswordSelector.setOnClickListener(this);
        mLoginPhone.setOnClickListener(this);
        mBtnGetCode.setOnClickListener(this);
        findViewById(R.id.btn_login_by_phone).setOnClickListener(this);
        findViewById(R.id.btn_login_by_password).setOnClickListener(this);
        // A simulated tap on the phone tab runs the code-mode setup branch of onClick once at
        // startup. It must come after every field and listener above is assigned, because that
        // branch touches them.
        findViewById(R.id.btn_login_by_phone).performClick();

        // Allows the first code request. Until sendMMS clears this flag, setButtonClickable may
        // enable the get-code button.
        mCountDownFinished = true;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
        case R.id.btn_get_code:
            sendMMS();
            writeToStatistical("Login_huoquyanzhengma", false);
            break;
        case R.id.btn_forget:
            intent = new Intent(LoginActivity.this, FindPasswordActivity.class);
            // Type 1 marks the user-initiated forgot-password entry, while loginCompleted opens
            // the same screen with type 2.
            intent.putExtra("type", 1);
            startActivityForResult(intent, REQUEST_CODE_CHANGE_PASSWORD);
            writeToStatistical("Login_zhaohuimima", false);
            break;
        case R.id.btn_login_phone:
            Map<String, String> params = getPhoneAndCode();
            // getPhoneAndCode has already shown a toast and returned null when validation fails,
            // so no login is sent in that case. The activity is passed as listener, so the outcome
            // arrives in loginCompleted.
            if (params != null && !params.isEmpty()) {
                AccountManager.getInstance(this).login(this, 3, params, this);
            }
            break;
        case R.id.btn_password_selector:
            // Toggles the eye button. When it is selected the password is shown as visible text,
            // and when it is not the text is masked again.
            mBtnPasswordSelector.setSelected(!mBtnPasswordSelector.isSelected());
            if (mBtnPasswordSelector.isSelected()) {
                mEtCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Keeps the cursor at the end of the typed text after the input type changes.
                mEtCode.setSelection(mEtCode.getText().length());
            } else {
                mEtCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mEtCode.setSelection(mEtCode.getText().length());
            }
            break;
        // Code mode shows the get-code button and hides the forgot link and visibility toggle. It
        // also clears the field so that text typed in password mode is not sent as a verification
        // code.
        case R.id.btn_login_by_phone:
            mBtnGetCode.setVisibility(View.VISIBLE);
            mEtCode.setHint(R.string.login_hint_code);
            mState = STATE_CODE;
            mEtCode.setText("");
            mBtnForget.setVisibility(View.INVISIBLE);
            mPasswordSeletor.setVisibility(View.INVISIBLE);
            mPhoneSeletor.setVisibility(View.VISIBLE);
            mBtnPasswordSelector.setVisibility(View.GONE);
            mEtCode.setInputType(InputType.TYPE_CLASS_TEXT);
            mImgLeft.setSelected(false);
            toggleButton(R.id.btn_login_by_phone);
            break;
            
        // Password mode reverses the visibility of the get-code button, forgot link and toggle,
        // and resets the toggle to masked.
        case R.id.btn_login_by_password:
            mState = STATE_PASSWORD;
            mBtnGetCode.setVisibility(View.GONE);
            mEtCode.setHint(R.string.login_find_pwd_hint_new);
            mEtCode.setText("");
            mBtnForget.setVisibility(View.VISIBLE);
            mBtnPasswordSelector.setVisibility(View.VISIBLE);
            mPasswordSeletor.setVisibility(View.VISIBLE);
            mPhoneSeletor.setVisibility(View.INVISIBLE);
            mBtnPasswordSelector.setSelected(false);
            mEtCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mImgLeft.setSelected(true);
            toggleButton(R.id.btn_login_by_password);
            break;
            
        default:
            break;
        }
    }

    /**
     * Recolours the two mode titles so that the chosen one uses the highlight colour and the other
     * the muted colour, and logs a page-view event for the mode.
     */
    private void toggleButton(int paramInt) {
        if (paramInt == R.id.btn_login_by_phone) {
            writeToStatistical("Login_mimaPV",false);
            btn_login_by_phone_title.setTextColor(getResources().getColor(R.color.text_school_sort_bar_green));
            btn_login_by_password_title.setTextColor(getResources().getColor(R.color.password_confirm_text));
        } else {
            writeToStatistical("Login_yanzhengPV",false);
            btn_login_by_password_title.setTextColor(getResources().getColor(R.color.text_school_sort_bar_green));
            btn_login_by_phone_title.setTextColor(getResources().getColor(R.color.password_confirm_text));
        }
    }

    private void sendMMS() {
        // The network is checked before the phone, so with no connection the user sees the network
        // toast even for a malformed number.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(mContext, R.string.network_disable);
        } else {
            String strPhone = mEtPhone.getText().toString();
            // Only the length is checked here. For example, a 10-digit entry shows the toast and
            // starts neither the timer nor a request.
            if (strPhone.length() != 11) {
                ToastUtil.show(LoginActivity.this, R.string.login_phone_iscorrect);
            } else {
                // The button is disabled before the timer starts and the request goes out, so a
                // second tap while the request is pending cannot send another code.
                mCountDownFinished = false;
                setButtonClickable();
                mCountDownTimer.start();
                // The result is reported as a toast by LoginCodeCallback. The countdown keeps
                // running whatever that result is.
                AccountManager.getInstance(this).requestVerifyCode(strPhone, "login", new LoginCodeCallback(this));
            }
        }
    }

    /**
     * Validates the phone first, then a non-empty code or password, then the network, and shows
     * one toast for the first failure. It returns null on any failure, otherwise a map whose keys
     * depend on mState.
     */
    private Map<String, String> getPhoneAndCode() {
        Map<String, String> map = null;
        String code = mEtCode.getText().toString();
        String phone = mEtPhone.getText().toString();
        if (phone == null || !TextHelper.isPhoneNumber(phone)) {
            ToastUtil.show(mContext, getResources().getString(R.string.login_phone_iscorrect));
        } else if (TextUtils.isEmpty(code)) {
            // An empty field gets a mode-specific toast: password-empty in password mode,
            // code-empty in code mode.
            if (mState == STATE_PASSWORD)
                ToastUtil.show(mContext, getResources().getString(R.string.login_password_isempty));
            else {
                ToastUtil.show(mContext, R.string.login_code_empty);
            }
        } else if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(mContext, R.string.network_disable);
        } else {
            map = new HashMap<String, String>();
            // The same field text is sent under different keys. For example, phone 13800000000
            // with input 123456 gives {phone, code} in code mode but {username, password} in
            // password mode.
            switch (mState) {
                case STATE_CODE:
                    map.put("phone", phone);
                    map.put("code", code);
                    this.writeToStatistical("Login_yanzhengdenglu", false);
                    break;
                case STATE_PASSWORD:
                    this.writeToStatistical("Login_mimadenglu", false);
                    map.put("username", phone);
                    map.put("password", code);
                    break;
                default:
                    break;
            }
        }
        return map;
    }

    /**
     * Recomputes both buttons from the current text and mode, and is also called from the
     * countdown's onFinish and from sendMMS.
     */
    final void setButtonClickable() {
        String code = mEtCode.getText().toString();
        String phone = mEtPhone.getText().toString();
        
        switch (mState) {
        case STATE_CODE:
            if (TextHelper.isPhoneNumber(phone)) {
                mBtnGetCode.setEnabled(mCountDownFinished);
                // The login button needs exactly 6 characters in code mode: "12345" disables it
                // and "123456" enables it. When the phone is invalid, only the get-code button is
                // turned off here and the login button keeps its previous state.
                mLoginPhone.setEnabled(code.length() == 6);
            } else {
                mBtnGetCode.setEnabled(false);
            }
            break;
        case STATE_PASSWORD:
            // Password mode needs a valid phone and an alphanumeric password of at least 6
            // characters. For example, "abc123" enables login, while "abc12" or "abc 123" disables
            // both buttons.
            if (TextHelper.isPhoneNumber(phone) && TextHelper.isAlphanumeric(code) && code.length() >= 6) {
                mBtnGetCode.setEnabled(mCountDownFinished);
                mLoginPhone.setEnabled(true);
            } else {
                mBtnGetCode.setEnabled(false);
                mLoginPhone.setEnabled(false);
            }
            break;
        default:
            break;
        }
        
    }

    @Override
    public void loginCompleted(int code, String message) {
        Intent intent;
        switch (code) {
            case 1:
                // The save-user request's response is handled by LoginResultCallback, which stores
                // the uid and finishes this activity on success.
                SaveUserRequest saveUserRequest = ParamsFactory.createDataManager(mContext);
                ApiClientHolder.getInstance(mContext).sendRequest(saveUserRequest, ApiServerInfo.class, new LoginResultCallback(this));
                break;

            case 3:
                ToastUtil.show(mContext, message);
                break;

            case 2:
                intent = new Intent(LoginActivity.this, FindPasswordActivity.class);
                // Prefills the find-password screen with the phone number already typed, and marks
                // the entry with type 2.
                intent.putExtra("mobile", mEtPhone.getText().toString());
                intent.putExtra("type", 2);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case REQUEST_CODE_CHANGE_PASSWORD:
            // Only a RESULT_OK from the forgot-password flow closes this screen. Cancelling it
            // returns the user to the login form.
            if (resultCode == RESULT_OK) {
                finish();
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that its onTick and onFinish, which write to this activity's
        // views, do not run after the activity is destroyed.
        mCountDownTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a login completed on another screen closes this one when the
        // user returns.
        if (AccountManager.getInstance(this).checkLogin()) {
            finish();
        }
    }
    
    /**
     * Builds a VIP check from the current user id and the device IMEI and sends it through the VIP
     * pay service. VipStatusCallback saves the returned status.
     */
    final void updateVipStatus() {
        String uid = AccountManager.getInstance(mContext).getUserId();
        String imei = com.dortefen.android.lib.commons.DensityUtil.getImei(mContext);
        VipCheckRequest vipCheckRequest = new VipCheckRequest(mContext, uid, imei);
        ServiceRegistry.getInstance(getApplication()).getVipPayService().request(vipCheckRequest,new VipStatusCallback(this));
    }
    
    public void showValidateDialog() {
        
        // Builds a full-screen captcha dialog with a size-reduced hint. The submit button is
        // checked by ValidateDialogSubmitListener, and tapping the image loads a new captcha.
        final Dialog dialog = new Dialog(mContext, R.style.dialogFullscreen);
        Window window = dialog.getWindow();
        // Window features must be requested before content is set, so this call stays ahead of
        // setContentView below.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.CENTER);
        // Back presses and outside taps do not close the dialog, so a correct captcha submission
        // is how the user leaves it.
        dialog.setCancelable(false);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.validator_dialog, null);
        
        
        final ImageView codeImage = (ImageView) dialogView.findViewById(R.id.iv_code);
        final EditText codeInput = (EditText) dialogView.findViewById(R.id.et_validate_code_input);
        SpannableString ss = new SpannableString(mContext.getString(R.string.validate_code_input_tips));
        // The value 12 with the dip flag set gives a 12dp hint. The span covers the whole string
        // from 0 to its length.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        codeInput.setHint(new SpannedString(ss));
        final Button btn_validate_submit = (Button) dialogView.findViewById(R.id.btn_validate_submit);
        btn_validate_submit.setOnClickListener(new ValidateDialogSubmitListener(this, codeInput, dialog, codeImage));
        codeInput.addTextChangedListener(new SqliteUpdateTask(this, btn_validate_submit));
        codeImage.setOnClickListener(new CaptchaRefreshListener(this,codeImage));
        CaptchaManager.getInstance().setHeight(codeImage.getMeasuredHeight());
        CaptchaManager.getInstance().setWidth(codeImage.getMeasuredWidth());
        // Shows the first captcha image. The same getBitmap call is used again on tap and after a
        // wrong answer to show a new one.
        codeImage.setImageBitmap(CaptchaManager.getInstance().getBitmap());
        dialog.setContentView(dialogView);
        dialog.show();
    }
}
