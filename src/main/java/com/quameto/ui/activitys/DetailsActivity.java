/*
 * Opens the detail screen for one item. It reads DetailParams from the intent, checks that a type
 * and an id are present, and picks a fragment by type: "jl", "jx" or "pl". The id goes to the
 * fragment as a long argument under ID. A type outside those three shows no fragment and raises no
 * error.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.quameto.kmer.R;
import com.quameto.ui.fragment.BaseFragmentActivity;
import com.quameto.ui.fragment.detail.AbsDetailFragment;
import com.quameto.ui.fragment.detail.JiaolianDetailFragment;
import com.quameto.ui.fragment.detail.JiaxiaoDetailFragment;
import com.quameto.ui.fragment.detail.PeilianDetailFragment;
import com.quameto.util.ActionRouter;
import com.quameto.b.request2.DetailParams;

public class DetailsActivity extends BaseFragmentActivity {

    public final static String ID = "id";
    public final static String DETAIL_TYPE = "detail_type";
    private long mJiaXiaoId;
    private String mDetailType;
    private AbsDetailFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        init();
    }

    private void init() {
        Intent intent = getIntent();

        DetailParams detailParams = (DetailParams) ActionRouter.getExtraSerializable(intent);
        mDetailType = detailParams.detailType;
        mJiaXiaoId = detailParams.id;

        // Missing type or an id of -1 ends creation with an exception; this check also keeps a
        // null type away from the string switch.
        if (TextUtils.isEmpty(mDetailType)) {
            throw new RuntimeException("没有指定详情页类型！");
        }
        if (mJiaXiaoId == -1) {
            throw new RuntimeException("未指定id");
        }
        switch (mDetailType) {
            case "jl":

                mFragment = new JiaolianDetailFragment();
                break;
            case "jx":
                mFragment = new JiaxiaoDetailFragment();
                break;
            case "pl":
                mFragment = new PeilianDetailFragment();
                break;
            default:
                break;
        }
        // An unrecognised type leaves mFragment null and the container empty.
        if (mFragment != null) {
            Bundle b = new Bundle();
            b.putLong(ID, mJiaXiaoId);
            mFragment.setArguments(b);
            showFragment(mFragment);
        }
    }


    private void showFragment(Fragment targetFragment) {
        // Added without a back-stack entry, so Back leaves the activity; a fragment restored on
        // re-creation is kept instead of adding a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, targetFragment).disallowAddToBackStack().commit();
        }
    }
}
