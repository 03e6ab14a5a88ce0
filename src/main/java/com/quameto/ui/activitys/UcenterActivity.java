package com.quameto.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.kmer.R;
import com.quameto.ui.views.CustomEditTextView;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.ui.views.dialog.NumberPickerDialog;
import com.quameto.b.a.a.login.LoginListener;
import com.quameto.b.request.VipUtils;
import com.quameto.b.account.AccountManager;
import com.quameto.api.vip.VipCheckRequest;
import com.quameto.provider.ServiceRegistry;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.AvatarLoader;
import com.dortefen.android.lib.network.NetworkUtils;
import com.quameto.util.TextHelper;
import com.quameto.business.StatisticsHelper;
import com.dortefen.android.lib.commons.DensityUtil;
import com.dortefen.android.lib.commons.ToastUtil;

/** 个人中心
 */
public class UcenterActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Profile screen. Each field is saved locally and also posted to the server through VipUtils.
     */
    private static final String TAG = "UcenterActivity";
    public static final String FROM_GODDESS = "launch_from_goddess";

    private CustomEditTextView mCustomMobile, mCustomNickName, mCustomRealName;
    private RelativeLayout rlUserface, rlNickname, rlSex, rlAge;
    private RadioButton rbWoman,rbMan;
    int userSex;
    TextView tvUSex,tvUAge;
    int age;
    private String mobile,name,realName;
    private SharedPreferences userInfo;
    private LoginListener mOnLoginListener;

    RingDraweeView ivFaceRight;

    @Override
    protected int getContentResId() {
        return R.layout.layout_ucenter;
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.ucenter);
    }

    @Override
    protected void afterOnCreate() {
        initView();
        initData();
        mOnLoginListener = new LoginCompletedCallback(this);
    }

    private void initData() {
        // mContext is assigned here, in initData, which runs after initView. initView therefore
        // reads its prefs through the mContext value it had before this line.
        mContext = this;
        getUserInfo();
    }

    private void initView() {
        rlUserface = (RelativeLayout) findViewById(R.id.rl_userface);
        rlNickname = (RelativeLayout) findViewById(R.id.rl_nickname);
        rlSex = (RelativeLayout) findViewById(R.id.rl_sex);
        rlAge = (RelativeLayout) findViewById(R.id.rl_age);
        findViewById(R.id.rl_realname).setOnClickListener(this);
        findViewById(R.id.rl_mobile).setOnClickListener(this);
        rlUserface.setOnClickListener(this);
        rlNickname.setOnClickListener(this);
        rlSex.setOnClickListener(this);
        rlAge.setOnClickListener(this);

        ivFaceRight = (RingDraweeView) findViewById(R.id.iv_face_right);

        mCustomNickName = (CustomEditTextView) findViewById(R.id.cet_nickname);
        mCustomNickName.setOnFinishInputListener(new NickNameListener(this));

        mCustomRealName = (CustomEditTextView) findViewById(R.id.cet_realname);
        mCustomRealName.setOnFinishInputListener(new RealNameListener(this));

        mCustomMobile = (CustomEditTextView) findViewById(R.id.cet_mobile);
        mCustomMobile.setEditTextInputType(InputType.TYPE_CLASS_PHONE);
        mCustomMobile.setOnFinishInputListener(new UcenterMobileListener(this));

        mCustomNickName.setOnClickListener(this);
        mCustomRealName.setOnClickListener(this);
        mCustomMobile.setOnClickListener(this);

        rbWoman = (RadioButton) findViewById(R.id.rbwoman);
        rbMan = (RadioButton) findViewById(R.id.rbman);
        tvUSex = (TextView) findViewById(R.id.tv_u_sex);
        tvUAge = (TextView) findViewById(R.id.tv_u_age);

        mobile = UserPrefs.getMobile(mContext);
        realName = UserPrefs.getRealName(mContext);
    }
    

    /**
     *获取用户信息
     */
    private void getUserInfo() {
        // Sex is stored in the private "user_info" prefs file (mode 0). An absent value defaults
        // to 0, the first sex entry, and age defaults to 18.
        userInfo = mContext.getSharedPreferences("user_info", 0);
        userSex = userInfo.getInt("user_sex", 0);
        age = userInfo.getInt("user_age", 18);
        name = UserPrefs.getUserName(mContext);
        mobile = UserPrefs.getMobile(mContext);
        realName = UserPrefs.getRealName(mContext);

        if (!TextUtils.isEmpty(realName)) {
            // CustomEditTextView shows its value through setPhoneNumber, even for name fields.
            mCustomRealName.setPhoneNumber(realName);
        } else {
            mCustomRealName.setPhoneNumber(getString(R.string.namehint));
        }

        if (!TextUtils.isEmpty(mobile)) {
            mCustomMobile.setPhoneNumber(mobile);
            // Once a mobile number exists the row can no longer be clicked, and the arrow is
            // hidden further below, so the number cannot be edited from here.
            mCustomMobile.setClickable(false);
        } else {
            mCustomMobile.setClickable(true);
            mCustomMobile.setPhoneNumber(getString(R.string.mobilehint));
        }

        if(TextUtils.isEmpty(name)) {
            mCustomNickName.setPhoneNumber(getString(R.string.namehint));
        } else {
            mCustomNickName.setPhoneNumber(name);
        }

        switch (userSex) {
            case 1:
                // Only value 1 selects the second label. Every other stored value shows the first.
                tvUSex.setText(mSexArray[1]);
                break;
            default:
                tvUSex.setText(mSexArray[0]);
                break;
        }
        AvatarLoader.loadUserAvatar(mContext, ivFaceRight);

        if (age != 0) {
            tvUAge.setText(age + " 岁");
        }

        if(!TextHelper.isBlank(mobile)) {
            findViewById(R.id.setting_arrow3).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            Log.e(TAG, "requestCode:" + requestCode + " resultCode:" + resultCode);
            // This line throws if a RESULT_OK result arrives with null data.
            Log.e(TAG, "data:" + data.toString());
            Log.e(TAG, "URI:" + data.getStringExtra("key_crop_pic_uri"));
            Log.e(TAG, "bitmap:" + data.getParcelableExtra("data"));
            String uri = data.getStringExtra("key_crop_pic_uri");

            // The cropped avatar URI is saved and shown locally; loading it uploads the picture
            // (UploadProcessor).
            if (!TextUtils.isEmpty(uri)) {
                UserPrefs.setUserFace(mContext, uri);
                AvatarLoader.loadLocalImage(this, ivFaceRight, uri);
            }
        }
    }

    /**
     * 显示选择性别菜单
     */
    private void showSelectSex() {
        NumberPickerDialog sexDialog = new NumberPickerDialog(this, mSexArray, "选择性别");
        sexDialog.setConfirmListener(new UcenterSexClickListener(this, sexDialog));
        sexDialog.show();
    }

    /**
     * 显示选择年龄菜单
     */
    private void showSelectAgeDialog() {
        // There are 53 entries, covering ages 18 through 70. Index i maps to age 18 + i, so index
        // 5 is 23.
        String[] ageArray = new String[53];
        for(int i = 0; i < ageArray.length; i++) {
            ageArray[i] = (18 + i) + "";
        }
        final NumberPickerDialog ageDialog = new NumberPickerDialog(this, ageArray, "选择年龄");
        ageDialog.setConfirmListener(new UcenterAgeClickListener(this, ageDialog, ageArray));
        ageDialog.show();
    }

    /**
     * 存储姓名（真实姓名，非昵称）
     */
    final void storeRealName(String realName) {
        if (!TextUtils.isEmpty(realName)) {
            UserPrefs.setUserRealName(this, realName);
            VipUtils.postUserParam(UcenterActivity.this, "name", realName, mOnLoginListener);
        }
    }

    /**
     * 存储性别
     * @param sexIndex 0:男孩子 1：女孩子
     */
    final void storeSex(int sexIndex) {
        // commit() writes to prefs synchronously before the value is posted to the server.
        userInfo.edit().putInt("user_sex", sexIndex).commit();
        VipUtils.postUserParam(UcenterActivity.this, "sex", sexIndex + "", mOnLoginListener);
    }

    /**
     * 存储昵称
     */
    final void storeName(String name) {
        if (!TextUtils.isEmpty(name)) {
            UserPrefs.setUserName(this, name);
            VipUtils.postUserParam(UcenterActivity.this, "nick", name, mOnLoginListener);
        }
    }

    /**
     * 存储年龄
     */
    final void storeAge(int newAge) {
        // The age is written to the "user_info" prefs that getUserInfo reads and posted to the
        // server.
        if (newAge != 0) {
            this.age = newAge;
            userInfo.edit().putInt("user_age", age).commit();
            VipUtils.postUserParam(UcenterActivity.this, "age", age + "", mOnLoginListener);
        }
    }

    /**
     * 存储手机号
     */
    final void storeMobile(String mobile) {
        if(!TextHelper.isBlank(mobile)) {
            this.mobile = mobile;
            UserPrefs.setUserMobile(this, mobile);
            VipUtils.postUserParam(UcenterActivity.this, "phone", mobile, mOnLoginListener);
        }
    }

    private boolean isKeyBoardShow() {
        return mCustomNickName.isEditing() || mCustomRealName.isEditing() || mCustomMobile.isEditing();
    }

    private void hideKeyBoard(){
        mCustomNickName.clearFocus();
        mCustomRealName.clearFocus();
        mCustomMobile.clearFocus();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() runs first, so the screen may finish before the keyboard check
        // happens.
        super.onBackPressed();
        if (isKeyBoardShow()) {
            hideKeyBoard();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While any field is being edited, a touch only ends the editing and consumes the event.
        if (isKeyBoardShow()) {
            hideKeyBoard();
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isKeyBoardShow()) {
            hideKeyBoard();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View clicked) {
        // While a field is being edited, clicks on non-field rows only close the keyboard. The
        // field rows themselves always pass through.
        if (clicked.getId() == R.id.cet_realname||clicked.getId() == R.id.cet_nickname
                || clicked.getId() == R.id.cet_mobile || !isKeyBoardShow()) {
            switch (clicked.getId()) {
                case R.id.rl_userface:
                    writeToStatistical("TopicUcenterFragment_face", false);
                    AvatarLoader.showRingIconPicker(this, ivFaceRight);
                    break;
                case R.id.rl_sex:
                    writeToStatistical("TopicUcenterFragment_sex", false);
                    showSelectSex();
                    break;
                case R.id.rl_age:
                    writeToStatistical("TopicUcenterFragment_age", false);
                    showSelectAgeDialog();
                    break;
                case R.id.rlSchool:
                    // This case has no break, so it falls through to default.
                    StatisticsHelper.onEventWithLog(mContext, "UcenterActivity", "school");
                    startActivity(new Intent(mContext, SetSchoolActivity.class));
                default:
                    break;
            }
        } else {
            hideKeyBoard();
        }
    }

    /**
     * vip头像网络请求
     */
    final void updateVipHead() {

        // When offline, only a toast is shown and no request is made.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(mContext, R.string.baoguo_network_error);
        } else {
            //获取用户号
            String uid = AccountManager.getInstance(mContext).getUserId();
            String mClient = DensityUtil.getImei(mContext);
            VipCheckRequest vipRequest = new VipCheckRequest(mContext, uid, mClient);
            ServiceRegistry.getInstance(getApplication()).getVipPayService().request(vipRequest, new VipStatusCallback(this));
        }
    }

    /**
     * The stored sex value is used as an index into this array: 0 is "男" and 1 is "女".
     */
    final String[] mSexArray = {"男", "女"};
}
