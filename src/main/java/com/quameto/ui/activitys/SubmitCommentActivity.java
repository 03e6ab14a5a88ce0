package com.quameto.ui.activitys;

import android.view.View;
import android.widget.EditText;

import com.quameto.BaseActivity;
import com.quameto.kmer.R;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.request2.DetailParams;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.views.StarGroup;
import com.quameto.util.TextHelper;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen for rating a detail entry. The "jx" type is scored on service, fee, field and teaching,
 * and every other type on service, fee and skill.
 */
public class SubmitCommentActivity extends BaseActivity {

    private final String TAG = "SubmitCommentActivity";

    DetailParams mDetailParams;
    private StarGroup mStarFuwu;
    private StarGroup mStarChangdi;
    private StarGroup mStarJiaoxue;
    private StarGroup mStarShoufei;
    private StarGroup mStarJishu;
    private EditText mEditContent;
    private EditText mEditNickName;
    private BaseRequest simpleNetParams;
    private String userName;
    private String userRealName = null;

    @Override
    protected int getContentResId() {
        return R.layout.activity_submit_comment;
    }

    @Override
    protected String getSubTitle() {
        return "学员点评";
    }

    @Override
    protected void afterOnCreate() {
        // The extra "detail_params" is required. The id and detailType read below are used without
        // a null check.
        mDetailParams = (DetailParams) getIntent().getSerializableExtra("detail_params");
        mStarFuwu = (StarGroup) findViewById(R.id.star_fuwu);
        mStarChangdi = (StarGroup) findViewById(R.id.star_changdi);
        mStarJiaoxue = (StarGroup) findViewById(R.id.star_jiaoxue);
        mStarShoufei = (StarGroup) findViewById(R.id.star_shoufei);
        mStarJishu = (StarGroup) findViewById(R.id.star_jishu);
        mEditContent = (EditText) findViewById(R.id.content);
        mEditNickName = (EditText) findViewById(R.id.nick_name);

        simpleNetParams = new CommentRequest(this);
        // The post path embeds the detail id, so the request is tied to the entry this screen was
        // opened for.
        simpleNetParams.setTailUrl("detail/" + mDetailParams.id + "/comment/add");
        simpleNetParams.setMethod(1);

        userRealName = UserPrefs.getUserName(this);
        if (TextHelper.notBlank(userRealName)) {
            mEditNickName.setText(userRealName);
        }

        // For any type other than "jx", the field and teaching rows are hidden and the skill row
        // is shown instead, which matches the checks in commitJxiaoPF.
        if (!mDetailParams.detailType.equals("jx")) {
            findViewById(R.id.star_changdi_container).setVisibility(View.GONE);
            findViewById(R.id.star_jiaoxue_container).setVisibility(View.GONE);
            findViewById(R.id.star_jishu_container).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Button handler. It sends the statistics event first, then checks that every visible star row
     * is rated and the text has at least 15 characters, and only then posts.
     */
    public void commitJxiaoPF(View view) {

        //统计
        switch (mDetailParams.detailType) {
            case "jx":
                this.writeToStatistical("SchoolDetial_dianping_dianpingclick", false);
                break;
            case "jl":
                this.writeToStatistical("JiaolianDetial_dianping_dianpingclick", false);
                break;
            case "pl":
                this.writeToStatistical("PeilianDetial_dianping_dianpingclick", false);
                break;
        }

        String content = mEditContent.getText().toString();
        // Service and fee must both be nonzero for every type. Zero stars means "not rated".
        if (!(mStarFuwu.getSelectStarCount() == 0) && !(mStarShoufei.getSelectStarCount() == 0)) {
            if (mDetailParams.detailType.equals("jx")) {
                if (mStarChangdi.getSelectStarCount() == 0 || mStarJiaoxue.getSelectStarCount() == 0) {
                    ToastUtil.show(this, "请打分!");
                    return;
                }
            } else {
                if (mStarJishu.getSelectStarCount() == 0) {
                    ToastUtil.show(this, "请打分!");
                    return;
                }
            }
            if (TextHelper.isBlank(content)) {
                ToastUtil.show(this, "点评为空!");
            } else if(content.length() < 15){
                ToastUtil.show(this, "请至少输入15个字");
            } else {
                BaseNetworkModel<com.google.gson.internal.LinkedTreeMap, BaseRequest> loader = new CommentLoader(this, this);
                Map<String, String> params = new HashMap<>();
                params.put("service", mStarFuwu.getSelectStarCount() + "");
                params.put("pay", mStarShoufei.getSelectStarCount() + "");
                if (mDetailParams.detailType.equals("jx")) {
                    params.put("field", mStarChangdi.getSelectStarCount() + "");
                    params.put("teach", mStarJiaoxue.getSelectStarCount() + "");
                } else {
                    // For non-"jx" types the skill rating is sent under the key "teach", the same
                    // key "jx" uses for its teaching rating.
                    params.put("teach", mStarJishu.getSelectStarCount() + "");
                }
                params.put("content", content);
                userName = mEditNickName.getText().toString();
                // A stored user name overrides whatever was typed into the nickname box.
                if(!TextHelper.isBlank(userRealName)) {
                    userName = userRealName;
                }
                // The nickname is left out entirely when both the stored name and the typed name
                // are blank.
                if (TextHelper.notBlank(userName)) {
                    params.put("nickname", userName);
                }
                simpleNetParams.setPostParams(params);
                loader.request(simpleNetParams, new CommentSubmitCallback(this));
            }
        } else {
            ToastUtil.show(this, "请打分!");
        }
    }

    @Override
    public void finish() {
        // Result code 1 is set on every exit, including back presses, not only after a successful
        // submit.
        this.setResult(1);
        super.finish();
    }
}
