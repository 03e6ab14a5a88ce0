/*
 * Hosts the account password flows in one fragment container. The first screen comes from the
 * intent's "type" extra: the SMS screen for finding a password or validating a phone, or the
 * create-password screen for a given mobile number. The public switchTo methods let fragments move
 * to the next step; each lazily creates its fragment once, reuses it and replaces the container.
 * onActivityResult saves a cropped avatar URI and shows it in the face-and-name fragment.
 */
package com.quameto.ui.activitys.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.quameto.BaseActivity;
import com.quameto.util.AvatarLoader;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.fragment.login.CreatePasswordFragment;
import com.quameto.ui.fragment.login.PasswordConfirmFragment;
import com.quameto.ui.fragment.login.PasswordSendMMSFragment;
import com.quameto.ui.fragment.login.ResetFaceAndNameFragment;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are the values of the "type" intent extra; any other value, including the
     * missing-extra default 0, finishes the activity.
     */
    public static final int TYPE_FIND_PASSWORD = 1;
    public static final int TYPE_CREATE_PASSWORD = 2;
    public static final int TYPE_VALID_PHONE = 3;

    /**
     * Used as the back-stack entry name in launchPhoneBundleFragment.
     */
    private static final String TAG = "FindPasswordActivity";

    private PasswordSendMMSFragment mPasswordSendMMSFragment;
    private PasswordConfirmFragment mPasswordConfirmFragment;
    private CreatePasswordFragment mCreatePasswordFragment;
    private ResetFaceAndNameFragment mResetFaceAndNameFragment;
    private FragmentManager mFragmentManager;


    /**
     * Must run before any switchTo method, since they all use mFragmentManager.
     */
    private void initView() {
        mFragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void afterOnCreate() {
        initView();
        switch (getIntent().getIntExtra("type", 0)) {
            case TYPE_FIND_PASSWORD:
                switchToMMS(0);
                break;
            case TYPE_CREATE_PASSWORD:
                // Create-password needs the "mobile" extra; without it the activity closes.
                String mobile = getIntent().getStringExtra("mobile");
                if (TextUtils.isEmpty(mobile)) {
                    finish();
                } else {
                    switchToCreatePassword(mobile);
                }
                break;
            case TYPE_VALID_PHONE:
                // Shows the same SMS screen as find-password; only the title differs.
                switchToMMS(0);
                setTitle(getString(R.string.valide_phone_code));
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_find_pwd;
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.login_find_password);
    }

    /**
     * Passes the number to the fragment as its "mobile" argument and replaces the container with a
     * slide-in animation. When isBackStack is true, Back returns to the previous fragment.
     */
    private void launchPhoneBundleFragment(String mobile, Fragment fragment, boolean isBackStack) {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        fragment.setArguments(bundle);
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.push_right_in, R.anim.scale_small_out)
            .replace(R.id.fragment_container, fragment);
        if (isBackStack) {
            ft.addToBackStack(TAG).commit();
        } else {
            ft.commit();
        }
    }

    public void switchToChangePassword(String mobile) {
        if (mPasswordConfirmFragment == null) {
            mPasswordConfirmFragment = new PasswordConfirmFragment();
        }
        // Goes on the back stack, so Back returns to the SMS step.
        launchPhoneBundleFragment(mobile, mPasswordConfirmFragment, true);
    }

    public void switchToCreatePassword(String mobile) {
        if (mCreatePasswordFragment == null) {
            mCreatePasswordFragment = new CreatePasswordFragment();
        }
        setTitle(R.string.login_create_pwd);
        // Not added to the back stack, so Back leaves the activity from this screen.
        launchPhoneBundleFragment(mobile, mCreatePasswordFragment, false);
    }

    /**
     * type becomes the fragment's "type" argument; afterOnCreate always passes 0. This switch uses
     * no animation and no back stack.
     */
    public void switchToMMS(int type) {
        if (mPasswordSendMMSFragment == null) {
            mPasswordSendMMSFragment = new PasswordSendMMSFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        mPasswordSendMMSFragment.setArguments(bundle);
        mFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, mPasswordSendMMSFragment)
                .commit();
    }

    /**
     * Also skips the back stack, so Back from this screen leaves the activity.
     */
    public void switchToResetNameAndFace() {
        if (mResetFaceAndNameFragment == null) {
            mResetFaceAndNameFragment = new ResetFaceAndNameFragment();
        }
        setTitle(R.string.login_title_update_face_name);
        mFragmentManager.beginTransaction().setCustomAnimations(R.anim.push_right_in, R.anim.scale_small_out)
            .replace(R.id.fragment_container, mResetFaceAndNameFragment).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that were cancelled or carry no data are ignored.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        // The cropped picture's URI is saved even if the fragment is gone. It is shown only when
        // the fragment and its head view both exist.
        String head = data.getStringExtra("key_crop_pic_uri");
        if (!TextUtils.isEmpty(head)) {
            UserPrefs.setUserFace(this, head);
            if (mResetFaceAndNameFragment != null && mResetFaceAndNameFragment.getHeadView() != null) {
                AvatarLoader.loadLocalImage(this, mResetFaceAndNameFragment.getHeadView(), head);
            }
        }
    }

}
