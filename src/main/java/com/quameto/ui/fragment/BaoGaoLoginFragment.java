/*
 * Child type 1 of AbsBaoGuoBaseListFragment, for signing in. It sets the qualification-application
 * text for subject 1 or for any other subject and wires the login button. A tap on the button
 * checks the network, opens the login page through AccountManager, and logs a subject-specific
 * statistic.
 */
package com.quameto.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.quameto.b.account.AccountManager;
import com.quameto.kmer.R;

public class BaoGaoLoginFragment extends AbsBaoGuoBaseListFragment {

    private String TAG = "BaoGaoLoginFragment";


    @Override
    protected int getChildType() {
        return 1;
    }

    @Override
    protected void initChildView(View v) {
        v.findViewById(R.id.btn_login).setOnClickListener(this);
        TextView tvZigeApply = (TextView) v.findViewById(R.id.tv_login_zigeapply);
        String login_zige_apply_text = "";
        // Subject 1 uses the kemu1 string, and every other subject uses the kemu4 string.
        if (mKemuType == 1) {
            login_zige_apply_text = getResources().getString(R.string.baoguo_login_kemu1_apply_zige);
        } else {
            login_zige_apply_text = getResources().getString(R.string.baoguo_login_kemu4_apply_zige);
        }

        tvZigeApply.setText(login_zige_apply_text);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_login:

                // Without a network, the method shows a toast and returns before opening the login
                // page or logging anything.
                if (!com.dortefen.android.lib.network.NetworkUtils.isNetworkAvailable(mContext)){
                    com.dortefen.android.lib.commons.ToastUtil.show(mContext, R.string.baoguo_network_error);
                    return ;
                }

                AccountManager.getInstance(mContext).openLoginPage();

                // The statistic is logged after the login page is requested: One for subject 1,
                // Four otherwise.
                if (mKemuType == 1) {
                    writeToStatistical("OneAdapter_baoguo_login", false);
                } else {
                    writeToStatistical("FourAdapter_baoguo_login", false);
                }

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
