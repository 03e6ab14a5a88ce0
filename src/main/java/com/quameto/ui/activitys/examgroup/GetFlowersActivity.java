/*
 * Screen that loads one user's flower info from showgirl/getflowers and lets the viewer send
 * flowers. initViews reads the target id from the intent_owerid extra, binds the views and starts
 * the request through setParamsAndUpdateData. onReceiveData then fills the header, either the
 * supporters grid or an empty state, a gift grid in the flowers' natural order, and a coin
 * reminder whose number is coloured. sendFlowers posts a separate request handled by
 * SendFlowersCallback, and each call to finish reports RESULT_OK to the caller.
 */
package com.quameto.ui.activitys.examgroup;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.bean.examgroup.GetFlowersBean;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.views.NoScrollGridView;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.util.TextHelper;
import com.quameto.b.request.Request;
import com.quameto.b.request2.BaseRequest;
import com.quameto.provider.ServiceRegistry;

import java.util.Collections;

public class GetFlowersActivity extends BaseNetWorkActivity<GetFlowersBean, BaseRequest> {
    /**
     * Extra key whose value initViews reads into mGirlId.
     */
    public static String INTENT_OWERID = "intent_owerid";
    private RingDraweeView mFace;
    private TextView mTVUserName;
    private TextView mTVFlowerNum;
    private NoScrollGridView mNgvSupportIcons;
    private NoScrollGridView mNgvGift;
    private LinearLayout mLlNotGetFlowerContainer;
    private RelativeLayout mRLSupportContainer;
    private TextView mTVGoddessSupportNum;
    private ImageView mIvArrow;
    private RelativeLayout mRLBack;
    private ImageView mIVBack;
    /**
     * Built once in initViews with the getflowers tail URL and passed to setParamsAndUpdateData.
     */
    BaseRequest mSimpleNetParams;
    private GetFlowersBean mGetFlowersBean;
    TextView mTVReminderCoins;
    private TextView mTVGetCoins;
    String mGirlId = "";
    private int mSendFlowerNum = 0;

    public static final int REQUEST_CODE = 1;

    /**
     * Builds a SendFlowersParams for the given id, sets its tail URL and sends it through the
     * registry's send-flowers service; the outcome goes to a SendFlowersCallback bound to this
     * activity.
     */
    final void sendFlowers(String showgirlid, int num) {
        BaseRequest request = new SendFlowersParams(this, showgirlid);
        request.setTailUrl("showgirl/sendflower");

        ServiceRegistry.getInstance(getApplication()).getSendFlowersService()
                .request(request, new SendFlowersCallback(this));
    }

    @Override
    public void finish() {
        // RESULT_OK is set on every finish, back navigation included, so the result alone does not
        // tell the caller whether flowers were sent.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_get_flower;
    }

    @Override
    protected Request<GetFlowersBean, BaseRequest> getNetWorkModel() {
        return App.getInstance().getUserManager().getFlowersService();
    }

    @Override
    protected String getSubTitle() {
        return "支持她";
    }

    @Override
    protected void initViews() {
        // If the intent lacks the extra, getStringExtra returns null and replaces the empty
        // default.
        if (getIntent() != null) {
            mGirlId = getIntent().getStringExtra(INTENT_OWERID);
        }
        RelativeLayout rlContainer = (RelativeLayout) findViewById(R.id.rl_userInfo_container);
        // The back button and avatar are looked up inside the user-info container rather than the
        // whole layout.
        mRLBack = (RelativeLayout) rlContainer.findViewById(R.id.rl_btn_back);
        mFace = (RingDraweeView) rlContainer.findViewById(R.id.sdv_icon);
        mTVUserName = (TextView) findViewById(R.id.tv_name);
        mTVFlowerNum = (TextView) findViewById(R.id.tv_flowers_num);
        mTVGoddessSupportNum = (TextView) findViewById(R.id.tv_goddess_support_num);
        mRLSupportContainer = (RelativeLayout) findViewById(R.id.rl_support_container);
        mNgvSupportIcons = (NoScrollGridView) findViewById(R.id.ngv_support_icons);
        mIvArrow = (ImageView) findViewById(R.id.iv_arrow);
        mLlNotGetFlowerContainer = (LinearLayout) findViewById(R.id.ll_not_get_flower);
        mNgvGift = (NoScrollGridView) findViewById(R.id.ngv_gift);
        mTVReminderCoins = (TextView) findViewById(R.id.tv_reminder_coins);
        mTVGetCoins = (TextView) findViewById(R.id.tv_get_coins);
        mRLBack.setOnClickListener(new BackClickListener(this));
        mSimpleNetParams = new GetFlowersParams(this);
        mSimpleNetParams.setTailUrl("showgirl/getflowers");
        setParamsAndUpdateData(mSimpleNetParams);
    }

    @Override
    public void onReceiveData(GetFlowersBean getFlowersBean) {
        // Nothing is drawn once finishing or for a null bean; setOnInterceptDisplay runs only
        // after both checks pass.
        if (isFinishing() || getFlowersBean == null) {
            return;
        }
        setOnInterceptDisplay(true);
        mGetFlowersBean = getFlowersBean;
        // All three parts must be present; if any is null the bean is still kept in
        // mGetFlowersBean but no view is filled.
        if (mGetFlowersBean.getUserinfo() == null || mGetFlowersBean.getAdorerinfo() == null
                || mGetFlowersBean.getFlowers() == null) {
            return;
        }
        // 女神信息
        if (!TextHelper.isBlank(getFlowersBean.getUserinfo().getFace())) {
            // A face URL that makes parsing or loading throw is ignored, leaving the view's
            // current image.
            try {
                String url = mGetFlowersBean.getUserinfo().getFace();
                mFace.setImageURI(Uri.parse(url));
            } catch (Exception e) {
            }

        }
        mTVUserName.setText(mGetFlowersBean.getUserinfo().getNickname());
        // Concatenation turns the count into text, e.g. 12 becomes "12", before it is set.
        mTVFlowerNum.setText(mGetFlowersBean.getUserinfo().getFlowers() + "");
        // A null or empty icon list shows the no-flowers block and hides the supporters row and
        // count; otherwise the grid, the formatted supporter count and a click handler for the row
        // are shown.
        if (null == mGetFlowersBean.getAdorerinfo().getIcons()
                || mGetFlowersBean.getAdorerinfo().getIcons().size() == 0) {
            // 没人给女神点赞
            mRLSupportContainer.setVisibility(View.GONE);
            mLlNotGetFlowerContainer.setVisibility(View.VISIBLE);
            mTVGoddessSupportNum.setVisibility(View.GONE);
        } else {
            mRLSupportContainer.setVisibility(View.VISIBLE);
            mLlNotGetFlowerContainer.setVisibility(View.GONE);
            mNgvSupportIcons.setAdapter(new GoddessIconAdapter(
                    this,
                    mGetFlowersBean.getAdorerinfo().getIcons()));

            mTVGoddessSupportNum.setText(getString(R.string.godeess_support_nums,
                    mGetFlowersBean.getUserinfo().getAdovers()));
            mTVGoddessSupportNum.setVisibility(View.VISIBLE);
            mRLSupportContainer.setOnClickListener(new AdorerClickListener(this,
                    mGetFlowersBean));

        }
        // Sorts the bean's own list in place, so the adapter and any later reader of getFlowers
        // see the sorted order; its elements must be Comparable.
        Collections.sort(mGetFlowersBean.getFlowers());
        mNgvGift.setAdapter(new GiftAdapter(this, mGetFlowersBean.getFlowers(), mGetFlowersBean
                .getUsercoins()));

        // Colours the characters after the first full-width colon up to the first 金, e.g. in text
        // of the form "…：120金…" only "120" is coloured.
        String text = getString(R.string.reminder_coins, mGetFlowersBean.getUsercoins());
        SpannableString mSpannableText = new SpannableString(text);
        int start = text.indexOf("：");
        int end = text.indexOf("金");
        mSpannableText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.icon_color)),
                start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTVReminderCoins.setText(mSpannableText);
        mTVGetCoins.setOnClickListener(new GongLvClickListener(this));

    }

}
