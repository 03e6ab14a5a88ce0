/*
 * Drives a step-by-step flow whose current step comes from a BaoGuoRenList fetched through
 * PrimaryServiceProvider. initViews puts the user id and the kemuType extra into mParams and
 * registers a login listener. Each onResume requests again with mParams, unless the apply or share
 * fragment is showing. onReceiveData maps the returned status to a fragment, and openFragment
 * passes it the list and subject in a Bundle and sets the progress bar step. sendBaoguoStatus and
 * updateFragment let other objects start a new request or show a given list.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quameto.bean.BaoGuoRenList;
import com.quameto.kmer.R;
import com.quameto.ui.fragment.BaoGaoExamFragment;
import com.quameto.ui.fragment.BaoGaoLoginFragment;
import com.quameto.ui.fragment.BaoGaoResultApplyDoneFragment;
import com.quameto.ui.fragment.BaoGaoResultApplyFragment;
import com.quameto.ui.fragment.BaoGaoResultFragment;
import com.quameto.ui.fragment.BaoGaoShareFragment;
import com.quameto.ui.fragment.BaoGuoResultPassExamFragment;
import com.quameto.ui.views.BaoGuoProgress;
import com.quameto.util.ShareUtils;
import com.quameto.b.request.BaoguoRenListener;
import com.quameto.b.request.BaoguoStatusListener;
import com.quameto.b.request.Request;
import com.quameto.b.request2.SurePassParams;
import com.quameto.provider.PrimaryServiceProvider;
import com.quameto.b.account.AccountListener;
import com.quameto.b.account.AccountManager;
import com.umeng.socialize.sso.UMSsoHandler;

public class BaoGuoBaseActivity extends BaseNetWorkFragmentActivity<BaoGuoRenList,SurePassParams> implements BaoguoStatusListener, BaoguoRenListener {
    private static final String TAG = "BaoGuoBaseActivity";
    @Override
    public int getChildContainer() {
        return R.id.fragment_container;
    }
    @Override
    protected Request<BaoGuoRenList, SurePassParams> getNetWorkModel() {
        return PrimaryServiceProvider.getInstance(this);
    }
    @Override
    protected int getContentResId() {
        return R.layout.layout_baoguo_activity;
    }
    @Override
    protected String getSubTitle() {
        return getString(R.string.baoguozige);
    }
    private View mRl_btn_back;
    private ScrollView mScrollView;
    private AccountListener mLoginStateListener = null;
    private BaoGuoProgress mProgress;
    private BaoGuoRenList mBaoGuoren;
    @Override
    protected void initViews(){
        mRl_btn_back = findViewById(R.id.rl_btn_back);
        mScrollView = (ScrollView) findViewById(R.id.sv_baoguo);
        mRl_btn_back.setOnClickListener(this);
        // The right title button is made invisible, so it still takes up its space.
        mRightButton.setVisibility(View.INVISIBLE);
        mProgress = (BaoGuoProgress) findViewById(R.id.baoguo_progress);
        ((TextView) findViewById(R.id.tvTitle)).setText(getResources().getString(R.string.baoguozige));
        // The user id is read once here; sendBaoguoStatus reads it again, so a later login is
        // picked up there.
        mUserId = AccountManager.getInstance(mContext).getUserId();
        //设置登录监听
        mLoginStateListener = new BaoGuoLoginListener(this);
        // The listener is registered on the shared AccountManager, so it has to be removed; both
        // the back button and onDestroy do that.
        AccountManager.getInstance(mContext).addListener(mLoginStateListener);
        // A missing kemuType extra means subject 1; this value goes into every request and every
        // fragment's arguments.
        mKemuType = getIntent().getIntExtra("kemuType", 1);
        mParams = new SurePassParams(mKemuType,mUserId);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng SSO handler registered for this request code, if there
        // is one.
        UMSsoHandler ssoHandler = ShareUtils.shareService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_btn_back:
                if (mLoginStateListener!=null){
                    AccountManager.getInstance(mContext).removeListener(mLoginStateListener);
                }
                finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoginStateListener!=null){
            AccountManager.getInstance(mContext).removeListener(mLoginStateListener);
        }
        // This flag makes onReceiveData ignore responses that arrive after destruction, so no
        // fragment transaction runs on a destroyed activity.
        isDestroyed = true;
    }

    SurePassParams mParams;
    int mKemuType = 1;//考试科目
    String mUserId = "";
    @Override
    public void onReceiveData(BaoGuoRenList renList) {
        if (!isDestroyed){
                        this.mBaoGuoren = renList;
                        // Status 3 and any unlisted value open nothing, so the current fragment
                        // and the progress step stay as they were. For example, status 8 opens
                        // BaoGaoResultApplyDoneFragment and sets progress 4.
                        switch (renList.getStatus()) {
                            case 0:
                                openFragment(new BaoGaoLoginFragment());
                                break;
                            case 1:
                                openFragment(new BaoGaoExamFragment());
                                break;
                            case 2:
                                openFragment(new BaoGaoShareFragment());
                                break;
                            case 4:
                                openFragment(new BaoGaoResultFragment());
                                break;
                            case 5:
                                openFragment(new BaoGuoResultPassExamFragment());
                                break;
                            case 6:
                                openFragment(new BaoGaoResultApplyFragment());
                                break;
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                                openFragment(new BaoGaoResultApplyDoneFragment());
                                break;

                        }
                // Every status except 4 scrolls the page back to the top, including the statuses
                // that open no fragment.
                if (renList.getStatus() != 4) {
                    mScrollView.scrollTo(0, 0);
                }
        }

    }
    private  boolean isDestroyed = false;
    @Override
    protected void onResume() {
        super.onResume();
        // While the apply or share fragment is shown, returning to the activity does not fetch
        // again, so the response cannot replace that fragment.
        if (mCurrentFragment instanceof BaoGaoResultApplyFragment || mCurrentFragment instanceof BaoGaoShareFragment) {
            return;
        }
        // Fetches again with the params built in initViews.
        setParamsAndUpdateData(mParams);
    }

    /**
     * This field is separate from the parent's mCurrentFragment; it is the one onResume checks,
     * and only this class's openFragment sets it.
     */
    private Fragment mCurrentFragment;

    protected void openFragment(Fragment fragment) {
        mCurrentFragment = fragment;
        Bundle bundle = new Bundle();
        // The list is the one last stored by onReceiveData; updateFragment also goes through
        // onReceiveData.
        bundle.putSerializable("baoGuoRenList", mBaoGuoren);
        bundle.putInt("kemuType", mKemuType);
        fragment.setArguments(bundle);
        // The parent replaces the fragment without animation and sets its own mCurrentFragment as
        // well.
        super.openFragment(fragment, false);
        // Progress step: the login fragment and any other type give 1, the exam fragment 2, the
        // share fragment 3, and the four result fragments 4.
        int num = 1;
        if (fragment instanceof BaoGaoExamFragment) {
            num = 2;
        } else if (fragment instanceof BaoGaoShareFragment) {
            num = 3;
        } else if (fragment instanceof BaoGaoResultFragment || fragment instanceof BaoGaoResultApplyFragment || fragment instanceof BaoGaoResultApplyDoneFragment || fragment instanceof BaoGuoResultPassExamFragment) {
            num = 4;
        }
        mProgress.setProgress(num);
    }
    @Override
    public void sendBaoguoStatus(int status) {
        // The status argument is not used; the user id is read again and a fresh SurePassParams is
        // sent.
        mUserId = AccountManager.getInstance(mContext).getUserId();
        setParamsAndUpdateData(new SurePassParams(mKemuType, mUserId));
    }
    @Override
    public void updateFragment(BaoGuoRenList list) {
        onReceiveData(list);
    }
}
