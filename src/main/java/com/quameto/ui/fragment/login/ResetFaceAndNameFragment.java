/*
 * Lets the user edit their avatar and nickname. Both fields start filled from UserPrefs and
 * AvatarLoader. Tapping the avatar opens AvatarLoader's picker with this fragment as the
 * LoginCallback, and its result arrives in onLoginSuccess. Submitting sends the trimmed nickname
 * and the stored user code through AccountManager.updatePhoneInfo. That reply comes to
 * loginCompleted, which finishes the activity on state 1 and shows the server message on state 3.
 */
package com.quameto.ui.fragment.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dortefen.android.lib.commons.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.b.a.a.login.LoginListener;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.fragment.BaseFragment;
import com.quameto.util.AvatarLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改头像和昵称: 点头像选择新头像(选中即上传), 填写昵称后保存并关闭页面.
 */
public class ResetFaceAndNameFragment extends BaseFragment implements LoginCallback, LoginListener {

    private SimpleDraweeView mHeadView;
    private EditText mEtName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_face_name, container, false);
        mHeadView = (SimpleDraweeView) view.findViewById(R.id.reset_face);
        mEtName = (EditText) view.findViewById(R.id.reset_name);
        mEtName.setText(UserPrefs.getUserName(getActivity()));
        AvatarLoader.loadUserAvatar(getActivity(), mHeadView);
        mHeadView.setOnClickListener(this);
        view.findViewById(R.id.reset_submit).setOnClickListener(this);
        return view;
    }

    /**
     * Returns the avatar view this fragment displays.
     */
    public SimpleDraweeView getHeadView() {
        return mHeadView;
    }

    @Override
    public void onClick(View v) {
        // Every click other than the avatar is treated as submit; reset_submit is the only other
        // view registered here.
        if (v.getId() == R.id.reset_face) {
            AvatarLoader.showIconPicker(getActivity(), mHeadView, this);
        } else {
            String name = mEtName.getText().toString().trim();
            // Whitespace-only input such as "   " trims to empty and is rejected with a toast.
            if (TextUtils.isEmpty(name)) {
                ToastUtil.show(getActivity(), "请输入昵称");
                return;
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("nickname", name);
            // The stored user code is sent with the nickname so the update applies to the
            // signed-in account.
            params.put("usercode", UserPrefs.getUserCode(getActivity()));
            AccountManager.getInstance(getActivity()).updatePhoneInfo(params, this);
        }
    }

    /**
     * 头像已上传保存.
     */
    @Override
    public void onLoginSuccess() {
        // The picker result can come back after the fragment is detached.
        if (getActivity() != null) {
            ToastUtil.show(getActivity(), "头像已更新");
        }
    }

    @Override
    public void loginCompleted(int state, String message) {
        // The reply can arrive after the fragment is detached.
        if (getActivity() == null) {
            return;
        }
        // Other states leave the page open without a message.
        if (state == 1) {
            getActivity().finish();
        } else if (state == 3) {
            ToastUtil.show(getActivity(), message);
        }
    }
}
