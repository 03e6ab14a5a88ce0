/*
 * Lets the user look up insurance policies by mobile number and SMS code. Both input fields share
 * one text watcher that calls setCodeButtonClickable, and that method reads the mCountDownFinished
 * flag, which the 60-second countdown timer also writes. The code button starts the countdown
 * before it requests an SMS, so it stays disabled until onFinish runs. A query button sends the
 * number and code, and a non-empty result fills the list and swaps the first query button and its
 * tips for the second set. The list adapter reports loading through a listener that shows or hides
 * a reusable progress dialog.
 */
package com.quameto.ui.fragment.insurance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.App;
import com.quameto.dao.ApiClientHolder;
import com.quameto.bean.ApiBase;
import com.quameto.bean.insurance.ApiPolicyInquiry;
import com.quameto.bean.insurance.PolicyInquiryItem;
import com.quameto.common.LoadingListener;
import com.dortefen.android.lib.network.NetworkUtils;
import com.quameto.util.TextHelper;
import com.quameto.kmer.R;
import com.quameto.network.ResponseCallback;
import com.quameto.ui.adatpers.insurance.PolicyInquiryAdapter;
import com.quameto.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 保单查询
 */
public class PolicyInquiryFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "TouBaoFragment";

    private Context mContext;

    private ViewGroup mRootView;
    /**
     * Backing list handed to the adapter; query results reach the adapter through setData rather
     * than being added here.
     */
    private List<PolicyInquiryItem> mDatas = new ArrayList<>();
    private PolicyInquiryAdapter mAdapter;
    private ListView mListView;

    private EditText mEtMobile;
    private EditText mEtCode;
    private Button mBtnGetCode;
    private Button mBtnQuery1;
    private Button mBtnQuery2;
    private Dialog mDialog;

    /**
     * True means no countdown is running, so the code button may be enabled. onCreateView sets it
     * on first inflate, sendMMS clears it, and onFinish and onDestroyView set it again.
     */
    private boolean mCountDownFinished = false;
    /**
     * Runs 60000 ms with a tick every 1000 ms; the label shows whole seconds by integer division,
     * e.g. 42700 ms left gives 42.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 1000) {
        public void onTick(long millisUntilFinished) {
            mBtnGetCode.setText((millisUntilFinished / 1000) + "秒后重新获取");
        }
        public void onFinish() {
            mCountDownFinished = true;
            mBtnGetCode.setText(R.string.login_message_identification_code);
            setCodeButtonClickable();
        }
    };

    /**
     * Both callbacks re-run the button check, so each edit to either field evaluates the rules
     * twice with the same result.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setCodeButtonClickable();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            setCodeButtonClickable();
        }
    };

    /**
     * The code button needs a valid mobile and a finished countdown. The query buttons need
     * exactly four characters of code, e.g. "123" and "12345" disable them while "1234" enables
     * them. When the mobile is invalid only the code button is changed, and the query buttons keep
     * their previous state.
     */
    private void setCodeButtonClickable() {
        String code = mEtCode.getText().toString();
        if (TextHelper.isValidMobile(mEtMobile.getText().toString())) {
            mBtnGetCode.setEnabled(mCountDownFinished);
            mBtnQuery1.setEnabled(code.length() == 4);
            mBtnQuery2.setEnabled(code.length() == 4);
        } else {
            mBtnGetCode.setEnabled(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is kept for network checks, the progress dialog and the input method
        // service; a later null or non-Activity value makes showDialog and hideDialog do nothing.
        mContext = getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops onTick from writing to a button whose view is being torn down. The
        // countdown state is restored as onFinish would, since the reused view keeps it.
        mCountDownTimer.cancel();
        mCountDownFinished = true;
        mBtnGetCode.setText(R.string.login_message_identification_code);
        setCodeButtonClickable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built only once and reused. On later calls it is detached from its old
        // parent if it still has one, because a view can have only one parent and adding it again
        // would throw.
        if (mRootView == null) {
            mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_policy_inquiry, null);
            // Tapping this view only hides the soft keyboard, per onClick.
            mRootView.findViewById(R.id.iv).setOnClickListener(this);

            mEtMobile = (EditText) mRootView.findViewById(R.id.et_mobile);
            mEtMobile.addTextChangedListener(textWatcher);
            mBtnGetCode = (Button) mRootView.findViewById(R.id.btn_get_code);
            mBtnGetCode.setOnClickListener(this);
            // All three buttons start disabled and are enabled only by setCodeButtonClickable once
            // the fields are edited.
            mBtnGetCode.setEnabled(false);

            mEtCode = (EditText) mRootView.findViewById(R.id.et_code);
            mEtCode.addTextChangedListener(textWatcher);
            mBtnQuery1 = (Button) mRootView.findViewById(R.id.btn_query1);
            mBtnQuery1.setOnClickListener(this);
            mBtnQuery1.setEnabled(false);
            mBtnQuery2 = (Button) mRootView.findViewById(R.id.btn_query2);
            mBtnQuery2.setOnClickListener(this);
            mBtnQuery2.setEnabled(false);

            mListView = (ListView) mRootView.findViewById(R.id.lv_result);
            // The adapter passes false when loading starts and true when it ends, mapped to
            // showing and hiding the progress dialog.
            mAdapter = new PolicyInquiryAdapter(getActivity(), mDatas, new LoadingListener() {

                @Override
                public void onLoadingChanged(boolean finished) {
                    if (finished) {
                        hideDialog();
                    } else {
                        showDialog();
                    }
                }
            });
            mListView.setAdapter(mAdapter);
            // Initial layout has the result list hidden and only the first query button and its
            // two tips visible; showInquiryResult reverses this after a non-empty result.
            mListView.setVisibility(View.GONE);
            mRootView.findViewById(R.id.btn_query1).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.tv_query1_tip1).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.tv_query1_tip2).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.tv_query2_tip1).setVisibility(View.GONE);
            mRootView.findViewById(R.id.tv_query2_tip2).setVisibility(View.GONE);
            mRootView.findViewById(R.id.btn_query2).setVisibility(View.GONE);

            // Set so the code button becomes enabled as soon as a valid number is typed, without
            // waiting for any countdown.
            mCountDownFinished = true;
        } else {
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void onClick(View v) {
        // Both query buttons log the same statistics event before running the inquiry, passing 0
        // or 1.
        switch (v.getId()) {
            case R.id.btn_get_code:
                sendMMS();
                break;
            case R.id.iv:
                hideSoftKeyBoard();
                break;
            case R.id.btn_query2:
                writeToStatistical("Insurance_chaxunclick", true);
                processPolicyInquiry(1);
                break;
            case R.id.btn_query1:
                writeToStatistical("Insurance_chaxunclick", true);
                processPolicyInquiry(0);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order: network, then a mobile of exactly 11 characters, and each failure shows
     * a toast and stops. Only after both pass is the countdown started and the request sent.
     */
    private void sendMMS() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(mContext, R.string.network_disable);
        } else {
            String mobile = mEtMobile.getText().toString();
            if (mobile.length() != 11) {
                ToastUtil.show(App.getInstance(), R.string.login_phone_iscorrect);
            } else {
                // Clearing the flag before setCodeButtonClickable disables the code button at
                // once, before the first tick, so a second tap cannot send another request.
                mCountDownFinished = false;
                setCodeButtonClickable();
                mCountDownTimer.start();

                // On success a code of 0 shows a sent toast, any other code shows the server
                // message if it has one, and a null response shows nothing. Errors are only logged
                // and the countdown keeps running.
                ApiClientHolder.getInstance(mContext).sendSmsCode(mobile, new ResponseCallback() {

                    @Override
                    public void onSuccess(Object response) {
                        ApiBase apiBase = (ApiBase) response;
                        showSendResult(apiBase);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        Log.i("jdoe","error");
                    }


                    public void showSendResult(ApiBase response) {
                        if (response != null) {
                            if (response.getCode() == 0) {
                                Toast.makeText(App.getInstance(),"已发送请求",android.widget.Toast.LENGTH_SHORT).show();
                            } else if (!TextUtils.isEmpty(response.getMsg())) {
                                Toast.makeText(App.getInstance(),response.getMsg(),android.widget.Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                });

            }
        }
    }

    /**
     * Validation is checked in order: network, an 11-character mobile, then a non-empty code. This
     * method checks only that the code is non-empty, while the buttons themselves require four
     * characters.
     */
    private void processPolicyInquiry(int type) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(mContext, R.string.network_disable);
        } else {
            String mobile = mEtMobile.getText().toString();
            if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
                ToastUtil.show(App.getInstance().getApplicationContext(), R.string.login_phone_iscorrect);
            } else {
                String code = mEtCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(App.getInstance().getApplicationContext(), R.string.baoxian_code_iscorrect);
                } else {
        ApiClientHolder.getInstance(mContext).queryInsurance(mobile, code, new ResponseCallback() {

            @Override
            public void onSuccess(Object response) {
                ApiPolicyInquiry apiBase = (ApiPolicyInquiry) response;
                showInquiryResult(apiBase);
            }

            @Override
            public void onError(VolleyError error) {
                Log.i("jdoe","error");
            }

            public void showInquiryResult(ApiPolicyInquiry response) {
                // The response can arrive after the activity is gone, so nothing is touched then.
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (response != null) {
                    if (response.getCode() == 0) {
                        // A null result or list shows nothing. An empty list hides the list and
                        // shows a not-insured toast. A non-empty list is loaded and the first
                        // query button and tips are swapped for the second set.
                        if (response.getResult() != null && response.getResult().getInfolist() != null) {
                            if (response.getResult().getInfolist().size() != 0) {
                                mListView.setVisibility(View.VISIBLE);
                                mAdapter.setData(response.getResult().getInfolist());
                                //查询之后
                                mRootView.findViewById(R.id.btn_query1).setVisibility(View.GONE);
                                mRootView.findViewById(R.id.tv_query1_tip1).setVisibility(View.GONE);
                                mRootView.findViewById(R.id.tv_query1_tip2).setVisibility(View.GONE);
                                mRootView.findViewById(R.id.tv_query2_tip1).setVisibility(View.VISIBLE);
                                mRootView.findViewById(R.id.tv_query2_tip2).setVisibility(View.VISIBLE);
                                mRootView.findViewById(R.id.btn_query2).setVisibility(View.VISIBLE);

                            } else {
                                mListView.setVisibility(View.GONE);
                                Toast.makeText(App.getInstance(),"您输入的手机号还没有投保哦！",android.widget.Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else if (!TextUtils.isEmpty(response.getMsg())) {
                        // A non-zero code shows the server's message only if it is non-empty;
                        // otherwise the query fails silently.
                        Toast.makeText(App.getInstance(),response.getMsg(),android.widget.Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
                }
            }
        }
    }


    /**
     * The dialog is built on first use and reused after that, and it is skipped if the context is
     * not an Activity or is finishing.
     */
    public void showDialog() {
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) return;
        if (mDialog != null) {
            mDialog.show();
        } else {
            mDialog = new Dialog(mContext, R.style.dialogFullscreen);
            Window window = mDialog.getWindow();
            // requestFeature has to come before setContentView, or the window rejects the feature
            // request.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_submit_progress, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_upload);
            tv.setText("正在下载电子表单...");
            window.setContentView(view);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mDialog.getWindow().setAttributes(params);
            // Not cancelable, so the back key cannot close it; it goes away only through
            // hideDialog.
            mDialog.setCancelable(false);
            mDialog.show();
        }
    }

    /**
     * Hides rather than dismisses, keeping the instance so showDialog can show it again without
     * rebuilding it.
     */
    public void hideDialog() {
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) return;
        if (mDialog != null) {
            mDialog.hide();
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftKeyBoard() {
        // Both fields' window tokens are used so the keyboard closes whichever field has focus.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtCode.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mEtMobile.getWindowToken(), 0);
    }
}
