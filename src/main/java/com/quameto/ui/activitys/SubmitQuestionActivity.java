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
 * 提问页面
 */
public class SubmitQuestionActivity extends BaseActivity {

    /**
     * Screen for asking a question on a detail entry. Only the text and an optional nickname are
     * sent.
     */
    private final String TAG = "SubmitCommentActivity";
    private EditText mEditContent;
    private EditText mEditNickName;
    private StarGroup mStarChangdi;
    private StarGroup mStarFuwu;
    private StarGroup mStarJiaoxue;
    private StarGroup mStarShoufei;
    private BaseRequest simpleNetParams;
    DetailParams mDetailParams;
    private String userName;

    @Override
    protected int getContentResId() {
        return R.layout.activity_submit_question;
    }

    @Override
    protected String getSubTitle() {
        return "学员提问";
    }

    @Override
    protected void afterOnCreate() {
        // The extra "detail_params" is required. Its id and detailType are dereferenced without a
        // null check.
        mDetailParams = (DetailParams) getIntent().getSerializableExtra("detail_params");
        mEditContent = (EditText) findViewById(R.id.content);
        mEditNickName = (EditText) findViewById(R.id.nick_name);

        simpleNetParams = new QuestionRequest(this);
        // The post path embeds the detail id, so the question is tied to the entry this screen was
        // opened for.
        simpleNetParams.setTailUrl("detail/" + mDetailParams.id + "/question/add");
        simpleNetParams.setMethod(1);
        userName = UserPrefs.getUserName(this);
        // The nickname box is prefilled with the stored user name, but unlike the comment screen,
        // the typed value is what gets sent.
        if(TextHelper.notBlank(userName)){
            mEditNickName.setText(userName);
        }
    }

    public void askQuestion(View view) {
        //统计
        switch (mDetailParams.detailType) {
            case "jx":
                this.writeToStatistical("SchoolDetial_wenda_tiwenclick", false);
                break;
            case "jl":
                this.writeToStatistical("JiaolianDetial_wenda_tiwenclick", false);
                break;
            case "pl":
                this.writeToStatistical("PeilianDetial_wenda_tiwenclick", false);
                break;
        }

        String content = mEditContent.getText().toString();
        // This blank check is the only validation. There is no minimum length here.
        if (TextHelper.isBlank(content)) {
            ToastUtil.show(this, "提问为空!");
        } else {
            BaseNetworkModel<com.google.gson.internal.LinkedTreeMap, BaseRequest> loader = new QuestionLoader(this, this);

            Map<String, String> params = new HashMap<>();
            // The content is trimmed before sending. The nickname is sent as typed, without
            // trimming.
            params.put("content", content.trim());
            userName = mEditNickName.getText().toString();
            if(TextHelper.notBlank(userName)) {
                params.put("nickname", userName);
            }
            simpleNetParams.setPostParams(params);
            loader.request(simpleNetParams, new QuestionSubmitCallback(this));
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
