/*
 * Community group page. afterOnCreate turns the extparam extra into a CircleInfo2, titles the
 * screen, labels the topic button by the group name, and adds a list fragment with the group's id,
 * name and type as arguments, making it visible through a delayed runnable. The topic button asks
 * for login first, then opens the record picker, the feeling dialog or the post screen depending
 * on the name; the share button opens GroupMainActivity. onFeelClick passes id, name, type and the
 * chosen feeling on to GroupPostActivity.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.quameto.BaseActivity;
import com.quameto.business.StatisticsHelper;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.examgroup.drivingrecord.RecordSelecteActivity;
import com.quameto.ui.fragment.examgroup.GroupListFragment;
import com.quameto.ui.fragment.examgroup.WenDaFragment;
import com.quameto.ui.views.dialog.Feeling;
import com.quameto.ui.views.dialog.FeelingDialog;
import com.quameto.ui.views.dialog.OnFeelClickListener;
import com.quameto.util.TextHelper;
import com.quameto.b.request.CircleInfo2;
import com.quameto.b.account.AccountManager;

import java.util.HashMap;

public class GroupDetailActivity extends BaseActivity implements OnFeelClickListener {
    /**
     * Set in afterOnCreate, either as passed or rebuilt from a map.
     */
    private CircleInfo2 mParam;
    private String mCateType;
    private String mCateName;
    /**
     * Id and type are kept as strings and parsed to ints only for the fragment arguments.
     */
    private String mCateID;
    private Button btnTopic;

    /**
     * Used for the group named 学车直播 instead of going straight to the post screen.
     */
    private void showHappyDialog() {
        FeelingDialog dialog = new FeelingDialog(this);
        dialog.show();
    }

    @Override
    protected void afterOnCreate() {

        StatisticsHelper.logEventFor(this, "Community_groupPV", false);
        // 解析传过来的数据
        Object cirleInfo = getIntent().getSerializableExtra("extparam");
        // The extra must be a CircleInfo2 or a String-keyed HashMap; any other object goes to the
        // map cast below.
        if (cirleInfo instanceof CircleInfo2) {
            mParam = (CircleInfo2) cirleInfo;
            mCateType = mParam.getCatetype();
        } else {
            HashMap<String, Object> infomap = (HashMap<String, Object>) cirleInfo;
            mParam = new CircleInfo2();
            // Records that the info did not arrive as a CircleInfo2.
            mParam.setFromNative(false);
            Object mTitle = infomap.get("title");
            // A missing map title falls back to a separate title string extra.
            if (mTitle == null) {
                mTitle = getIntent().getStringExtra("title");
            }
            Object mCateID = infomap.get("infoid");
            Object mCateType = infomap.get("catetype");
            if (mTitle instanceof String) {
                mParam.setTitle((String) mTitle);
            }
            // When either is a String, each is read on its own kind. Any Double or Integer is cut
            // to an int string, for example
            // 5.0 becomes "5".
            if (mCateID instanceof String || mCateType instanceof String) {
                mParam.setInfoid(TextHelper.asCateString(mCateID));
                mParam.setCatetype(TextHelper.asCateString(mCateType));
            } else if (mCateID instanceof Double || mCateType instanceof Double) {
                if (mCateID != null) {
                    String cateid = String.valueOf(((Double) mCateID).intValue());
                    mParam.setInfoid(cateid);
                }
                if (mCateType != null) {
                    String cateType = String.valueOf(((Double) mCateType).intValue());
                    mParam.setCatetype(cateType);
                }
            } else if (mCateID instanceof Integer || mCateType instanceof Integer) {
                if (mCateID != null) {
                    String cateid = String.valueOf(((Integer) mCateID).intValue());
                    mParam.setInfoid(cateid);
                }
                if (mCateType != null) {
                    String cateType = String.valueOf(((Integer) mCateType).intValue());
                    mParam.setCatetype(cateType);
                }
            }
        }
        // Reread from mParam so both branches above end in the same fields.
        mCateID = mParam.getInfoid();
        mCateName = mParam.getTitle();
        // A null name gives the default title; otherwise the 学车记录 text is removed, e.g. 学车记录X
        // shows as X.
        setTitle(mCateName == null ? "驾考社区" : mCateName.replace("学车记录", ""));
        mCateType = mParam.getCatetype();
        btnTopic = (Button) findViewById(R.id.btnTopic);
        btnTopic.setOnClickListener(this);

        // 学车直播 and 学车问答 need an exact match but 学车记录 only a prefix; other names keep the layout's
        // button label.
        if ("学车直播".equals(mCateName)) {
            btnTopic.setText("我要直播");
            btnTopic.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(
                    R.drawable.btn_woyo_zhibo),
                    null, null);
        } else if ("学车问答".equals(mCateName)) {
            btnTopic.setText("我要提问");
        } else if (mCateName != null && mCateName.startsWith("学车记录")) {
            btnTopic.setText("我要记录");
        }

        GroupListFragment fragment = null;
        // Group id "5" gets the WenDaFragment subclass; every other id gets the plain list
        // fragment.
        if ("5".equals(mCateID)) {
            fragment = new WenDaFragment();
        } else {
            fragment = new GroupListFragment();
        }

        Bundle params = new Bundle();
        // mCateID must be a decimal integer string here; catetype is added only when present, and
        // both counts start at 0.
        params.putInt("cateid", Integer.parseInt(mCateID));
        params.putString("catename", mCateName);
        if (mCateType != null) {
            params.putInt("catetype", Integer.parseInt(mCateType));
        }
        params.putInt("totalinfocount", 0);
        params.putInt("totalusercount", 0);
        fragment.setArguments(params);
        this.getSupportFragmentManager().beginTransaction()
                .add(R.id.refresh_layout, fragment)
                .commit();
        // commit runs asynchronously, so the fragment is made visible 500 ms later through a
        // Handler on the current thread's looper.
        new Handler()
                .postDelayed(
                        new FragmentVisibleRunnable(this, fragment), 500);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activitycirclegroupdetail;
    }

    @Override
    protected String getSubTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTopic:
                // Logged-out users are sent to the login page and the chosen action does not run
                // on this click.
                if (!AccountManager.getInstance(mContext).checkLogin()) {
                    AccountManager.getInstance(mContext).openLoginPage();
                } else {
                    if (mCateName != null && mCateName.startsWith("学车记录")) {
                        startActivity(new Intent(mContext, RecordSelecteActivity.class));
                    } else // 学车直播
                    if ("学车直播".equals(mCateName)) {
                        showHappyDialog();
                    } else {
                        // Ordinary groups skip the dialog and open the post screen with a null
                        // feeling.
                        onFeelClick(null);
                        StatisticsHelper.logEventFor(this, "Community_group_add", false);
                    }
                }
                break;
            case R.id.iv_btn_share:
                // 跳转到更多页面
                StatisticsHelper.logEventFor(this, "Community_group_more", false);
                startActivity(new Intent(mContext, GroupMainActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onFeelClick(Feeling choice) {
        // 普通帖子发送
        Intent jumpIntent = new Intent(mContext, GroupPostActivity.class);
        // cateid and catetype go on as strings, unlike the int fragment arguments.
        jumpIntent.putExtra("cateid", mCateID);
        jumpIntent.putExtra("catename", mCateName);
        jumpIntent.putExtra("choiceIcon", choice);
        jumpIntent.putExtra("catetype", mCateType);
        jumpIntent.putExtra("choiceIcon", choice);
        startActivity(jumpIntent);
    }
}
