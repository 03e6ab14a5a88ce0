/*
 * Collects the coach's nickname, real name, gender and avatar, merges them into the registration
 * map from the launching intent and submits it through AccountManager.register. The text watchers
 * and the avatar tap re-run checkEditInfo(false), so the submit button follows whether both names
 * pass validation. A submit tap validates with toasts, fills the map in prepareInfo and registers,
 * with mValidatingCode blocking a second request. On success a non-cancelable dialog leads either
 * to the join-us screen, opened for result, or to a guide dialog that returns home.
 */
package com.quameto.ui.activitys.account.coach;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.BaseActivity;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.AppUtils;
import com.quameto.common.ImageLoader;
import com.quameto.util.NameValidator;
import com.quameto.b.account.AccountManager;
import com.quameto.b.a.a.login.LoginListener;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.NewHomeActivity;
import com.quameto.ui.views.RingDraweeView;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Final step of coach registration: collects nickname, real name, gender and avatar, merges them
 * into the registration map passed in the launching intent, and submits it through AccountManager.
 */
public class CoachInfoEditorActivity extends BaseActivity {
    /** 注册信息里面的一些信息 */
    private HashMap<String, String> mPreInfo;
    /**
     * Request code for CoachDriverStudyJoinUsActivity; onActivityResult treats a cancelled result
     * with this code as a return to the home screen.
     */
    private static final int REQUEST_COADE_FROM_EDIT = 1;

    /** 注册相关的信息 */
    private RingDraweeView mHeaderPucture;
    private EditText mRealName;
    private EditText mNickName;
    private RadioGroup mGender;
    private Button mCommitSure;
    /**
     * Base64 avatar sent under "userface"; while it is empty, prepareInfo picks a random built-in
     * face instead.
     */
    private String mUface = "";
    /**
     * True from the submit tap until the register callback runs, so a second tap cannot start a
     * parallel register call.
     */
    private boolean mValidatingCode;

    @Override
    protected String getSubTitle() {
        return "完善教练信息";
    }

    @Override
    protected int getContentResId() {
        return R.layout.coach_info_editor_activity;
    }

    @Override
    protected void afterOnCreate() {
        mHeaderPucture = (RingDraweeView) findViewById(R.id.coach_info_head);
        View container = findViewById(R.id.coach_info_head_container);
        container.setOnClickListener(new View.OnClickListener() {

            // Debounce flag: set on a tap and cleared 500 ms later by a posted Runnable, so
            // further taps inside that window do nothing.
            private boolean clicked;

            @Override
            public void onClick(View v) {
                if (!clicked) {
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clicked = false;
                        }
                    }, 500);
                    clicked = true;
                    // The picker gets the header view and reports the chosen image as a string
                    // through AvatarCallback; the string is kept in mUface for prepareInfo.
                    ImageLoader.pickAvatar(CoachInfoEditorActivity.this, mHeaderPucture, new AvatarCallback() {

                        @Override
                        public void onImageSelected(String avatar) {
                            mUface = avatar;
                        }
                    });
                    mCommitSure.setEnabled(checkEditInfo(false));
                }
            }
        });
        mRealName = (EditText) findViewById(R.id.coach_info_real_name_et);
        mRealName.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit re-validates without toasts and enables or disables the submit button
                // from the result.
                mCommitSure.setEnabled(checkEditInfo(false));
            }
        });
        mNickName = (EditText) findViewById(R.id.coach_info_nickname_et);
        mNickName.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mCommitSure.setEnabled(checkEditInfo(false));
            }
        });
        mCommitSure = (Button) findViewById(R.id.coach_info_commit_sure);
        mCommitSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With shouldPop true, the first failing field shows its toast and nothing is
                // submitted.
                if (checkEditInfo(true)) {
                    // A repeated tap while a request is pending only shows a toast and sends
                    // nothing.
                    if (mValidatingCode) {
                        ToastUtil.show(CoachInfoEditorActivity.this, "提交中...");
                        return;
                    }
                    // Set before prepareInfo and register so a tap during the request hits the
                    // guard above; the callback clears it first, whatever the status.
                    mValidatingCode = true;
                    // 输入信息正确
                    prepareInfo();
                    AccountManager.getInstance(CoachInfoEditorActivity.this).register(mPreInfo,
                            new LoginListener() {
                                @Override
                                public void loginCompleted(int status, String reason) {
                                    mValidatingCode = false;
                                    // Status 1 shows the success dialog, 3 toasts the failure with
                                    // the reason appended, and any other value only clears the
                                    // pending flag.
                                    switch (status) {
                                        case 1:
                                            // 成功模态窗口
                                            showSuccessDialog();
                                            break;
                                        case 3:
                                            ToastUtil.show(mContext, "注册失败！" + reason);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                }
            }
        });

        mGender = (RadioGroup) findViewById(R.id.coach_info_gender_rg);
        try {
            // Fields from earlier registration screens arrive under "roach_register_info_part".
            // Missing extras or a value that is not a HashMap throw and are swallowed, leaving
            // mPreInfo null, which checkEditInfo reports by finishing the screen. The cast does
            // not check key or value types.
            mPreInfo = (HashMap<String, String>) getIntent().getExtras()
                    .get("roach_register_info_part");
        } catch (Exception e) {
        }
    }

    private void showSuccessDialog() {
        // The register callback can arrive after the activity has begun finishing; the dialog is
        // skipped then because it would have no live window to attach to.
        if (!isFinishing()) {
            final Dialog dialog = new Dialog(mContext, R.style.dialogFullscreen);
            final Window window = dialog.getWindow();
            // requestFeature has to run before content is set on the window, which happens further
            // down with setContentView.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setGravity(Gravity.CENTER);
            View view = getLayoutInflater().inflate(R.layout.coach_register_success_dialog, null);
            view.findViewById(R.id.coach_register_success_cancel_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel does not end the flow: it swaps this dialog for the guide dialog,
                    // whose button leads home.
                    dialog.dismiss();
                    showCoachGuideDialog();
                }
            });
            view.findViewById(R.id.coach_register_success_sure_btn).setOnClickListener(
                    new View.OnClickListener() {
                        // Same 500 ms debounce as the avatar tap, so a double tap starts the
                        // join-us screen only once.
                        private boolean clicked;

                        @Override
                        public void onClick(View v) {
                            if (!clicked) {
                                dialog.dismiss();
                                clicked = true;
                                v.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        clicked = false;
                                    }
                                }, 500);
                                Intent intent = new Intent(CoachInfoEditorActivity.this, CoachDriverStudyJoinUsActivity.class);
                                // Started for result so that backing out of the join-us screen
                                // reaches onActivityResult and is sent home.
                                startActivityForResult(intent, REQUEST_COADE_FROM_EDIT);
                            }
                        }
                    });
            window.setContentView(view);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //点击其它的地方 不消失
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    private void showCoachGuideDialog() {
        if (!isFinishing()) {
            final Dialog dialog = new Dialog(mContext, R.style.dialogFullscreen);
            final Window window = dialog.getWindow();
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setGravity(Gravity.CENTER);
            View view = getLayoutInflater().inflate(R.layout.coach_guide_dialog, null);
            view.findViewById(R.id.coach_register_success_sure_btn).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // 返回首页
                            Intent intent = new Intent(CoachInfoEditorActivity.this, NewHomeActivity.class);
                            // If NewHomeActivity is already in the task, CLEAR_TOP removes the
                            // activities above it, this registration screen included, instead of
                            // stacking a second home screen.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
            window.setContentView(view);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //点击其它的地方 不消失
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Implemented inline in afterOnCreate, where the delivered string is stored in mUface.
     */
    public interface AvatarCallback {
        /**
         * image has been set
         * 
         * @param b64Target
         *            Base64 encoded image
         */
        void onImageSelected(String b64Target);
    }

    /**
     * 验证真实姓名<br/>
     * <ol>
     * <li>字符串类型</li>
     * <li>不为空</li>
     * <li>字符串大于两个字，小于8个</li>
     * </ol>
     * 
     * @param target
     * @return
     */
    private boolean validateRealName(String target) {
        // Length counts UTF-16 chars, so 2 to 8 chars holds for both Latin and Chinese names;
        // NameValidator adds its own character rule.
        boolean isValid = target != null && !target.isEmpty() && NameValidator.isValid(target)
                && target.length() >= 2 && target.length() <= 8;
        return isValid;
    }

    /**
     * check information<br/>
     * 1. nickname <br/>
     * 2. real name <br/>
     * 
     * @param shouldPop
     *            Whether to toast the error msg to users
     * @return true check passed otherwise failed
     * @see {@link NameValidator}
     */
    private boolean checkEditInfo(boolean shouldPop) {
        // Holds the result: it becomes true only when the nickname and the real name both pass.
        boolean prompted = false;
        // Without the map from the intent there is nothing to submit, so the screen toasts and
        // finishes; the name checks below still run for this call.
        if (mPreInfo == null) {
            ToastUtil.show(this, "注册信息有误，请重新填写");
            CoachInfoEditorActivity.this.finish();
        }
        String nickname = mNickName.getText().toString();
        String realName = mRealName.getText().toString();
        // The nickname is checked first, so with both fields invalid only the nickname message
        // appears. Example: nickname "ab" with real name "x" passes the first check and fails the
        // second, because "x" is one character.
        if (!validateNickname(nickname)) {
            if (shouldPop) {
                ToastUtil.show(this, "请填写2-8个字的昵称");
            }
        } else if (!validateRealName(realName)) {
            if (shouldPop) {
                ToastUtil.show(this, "请填写2-8个字的真实姓名");
            }
        } else {
            prompted = true;
        }
        return prompted;
    }

    /**
     * 验证昵称 字符串为字母数字和汉字范围在2~8之间
     * 
     * @param target
     * @return
     */
    private boolean validateNickname(String target) {
        if (target == null && target.isEmpty()) {
            return false;
        }
        // Accepts 2 to 8 characters, each an ASCII letter, a digit or a CJK ideograph in U+4E00 to
        // U+9FA5: "ab12" and "张三" match, "a" is too short and "ab_c" fails on the underscore.
        Pattern nicknamePattern = Pattern.compile("^[a-zA-Z0-9\\u4E00-\\u9FA5]{2,8}$");
        return nicknamePattern.matcher(target).matches();
    }

    /**
     * 填写注册信息
     */
    private void prepareInfo() {
        // Writes into the intent's map itself, so these keys replace any same-named values
        // gathered on earlier screens.
        mPreInfo.put("nicheng", mNickName.getText().toString());
        mPreInfo.put("name", mRealName.getText().toString());
        // Province and city are not entered here; they come from the values stored in UserPrefs.
        String provinceId = UserPrefs.getProId(this);
        mPreInfo.put("provinceid", provinceId);
        String cityId = UserPrefs.getCityId(this);
        mPreInfo.put("cityid", cityId);
        // The male button maps to "0"; the female button or no selection at all maps to "1".
        String sex = mGender.getCheckedRadioButtonId() == R.id.coach_info_gender_male_rb_yes ? "0"
                : "1";
        mPreInfo.put("sex", sex);

        if (TextUtils.isEmpty(mUface)) {
            // 随机
            TypedArray ta = mContext.getResources().obtainTypedArray(R.array.face_array);
            // Math.random() lies in [0, 1), so the index runs from 0 to length-1: with 6 faces,
            // 0.83 gives 4.98, cast down to 4.
            int faceId = (int) (Math.random() * ta.length());
            // Falls back to choice_face_1 when the entry is not a resource reference.
            int resId = ta.getResourceId(faceId, R.drawable.choice_face_1);
            Bitmap face = BitmapFactory.decodeResource(getResources(), resId);
            mUface = AppUtils.bitmapToBase64(face);
            // Only the Base64 string is kept, so the decoded bitmap is recycled right after
            // encoding.
            face.recycle();
        }
        mPreInfo.put("userface", mUface);
    }

    /**
     * No-op TextWatcher, so the two name fields override only onTextChanged.
     */
    static class EmptyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code with RESULT_OK is read as a cropped-picture result carrying its path
        // under "key_crop_pic_uri".
        if (resultCode == RESULT_OK) {
            Log.e("roach", "requestCode:" + requestCode + " resultCode:" + resultCode);
            Log.e("roach", "data:" + data.toString());
            Log.e("roach", "URI:" + data.getStringExtra("key_crop_pic_uri"));
            Log.e("roach", "bitmap:" + String.valueOf(data.getParcelableExtra("data")));
            String avatarUrl = data.getStringExtra("key_crop_pic_uri");
            if (!TextUtils.isEmpty(avatarUrl)) {
                ImageLoader.display(this, mHeaderPucture, avatarUrl, true);
                // Strips the scheme text to get a plain path for decodeFile: "file:/sdcard/a.jpg"
                // becomes "/sdcard/a.jpg".
                Bitmap bitmap = BitmapFactory.decodeFile(avatarUrl.replace("FILE:", "").replace("file:", ""));
                mUface = AppUtils.bitmapToBase64(bitmap);
                bitmap.recycle();
                // Re-evaluates the submit button in the same way the name watchers do.
                mCommitSure.setEnabled(checkEditInfo(false));
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == REQUEST_COADE_FROM_EDIT) {
            //返回键返回首页
            Intent intent = new Intent(this, NewHomeActivity.class);
            // A cancelled result from any other request, such as the picker, skips this branch and
            // changes nothing.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
