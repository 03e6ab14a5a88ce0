/*
 * Shows the insurance purchase page, with an FAQ banner loaded from a raw resource, a phone
 * consultation line, a notice with two clickable terms and a purchase button. Every onCreateView
 * requests the insurance date. A usable date fills the validity label and reveals the content,
 * while a failure or a missing date hides it behind an animated error image whose tap repeats the
 * request. The root view is built once and reused, and the clickable notice is rebuilt on first
 * build and on each onResume.
 */
package com.quameto.ui.fragment.insurance;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.dao.ApiClientHolder;
import com.quameto.bean.CommonQuestion;
import com.quameto.bean.insurance.ApiBaoXianDate;
import com.quameto.util.AppUtils;
import com.quameto.common.DialUtils;
import com.quameto.util.FileUtil;
import com.quameto.kmer.R;
import com.quameto.network.ResponseCallback;
import com.quameto.ui.activitys.insurance.TouBaoActivity;
import com.quameto.ui.adatpers.CommonQuestionAdapter;
import com.quameto.ui.fragment.BaseFragment;
import com.quameto.ui.views.ScollBanner;

/**
 * 保险投保界面
 */
public class TouBaoFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "TouBaoFragment";

    private ViewGroup mRootView;

    private Button mBtn;
    private CommonQuestionAdapter cqAdapter;
    private ScollBanner sb_common_question;
    private RelativeLayout rl_phone_consult;
    private TextView tv_phone_consult;

    private DraweeController mDraweeController;
    private SimpleDraweeView mSDVError;
    private LinearLayout mErrorContainer;
    private ScrollView mSV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            // Built only on the first call; later calls detach the kept view from its old parent
            // so it can be returned and attached again.
            mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_toubao, null);
            mSV = (ScrollView) mRootView.findViewById(R.id.sv);
            mBtn = (Button) mRootView.findViewById(R.id.btn_toubao);
            mBtn.setOnClickListener(this);

            // FAQ entries are parsed from a bundled raw resource into a CommonQuestion, and its
            // value list feeds the scrolling banner's adapter.
            CommonQuestion mQuestion = FileUtil.readObject(getActivity(), getActivity().getResources().openRawResource(R.raw.common_question_insurance), CommonQuestion.class);
            sb_common_question = (ScollBanner) mRootView.findViewById(R.id.sb_common_question);
            cqAdapter = new CommonQuestionAdapter(getActivity(), mQuestion.value);
            sb_common_question.setAdapter(cqAdapter);
            sb_common_question.setVisibility(View.VISIBLE);

            rl_phone_consult = (RelativeLayout) mRootView.findViewById(R.id.rl_phone_consult);
            rl_phone_consult.setOnClickListener(this);
            tv_phone_consult = (TextView) mRootView.findViewById(R.id.tv_phone_consult);
            // The font tag is rendered by Html.fromHtml, so only the number appears in white
            // inside the surrounding text.
            tv_phone_consult.setText(Html.fromHtml("电话咨询服务：" + "<font color=\"#FFFFFF\">" +"020-55501234" +"</font>" + "（工作日早9点到晚6点服务）"));
            tv_phone_consult.setOnClickListener(this);

            mErrorContainer = (LinearLayout) mRootView.findViewById(R.id.ll_net_error);
            mSDVError = (SimpleDraweeView) mErrorContainer.findViewById(R.id.sdv_network_error);
            // Auto-play makes the animated error drawable loop as soon as it is shown; the
            // drawable is addressed through a resource URI built from its id.
            mDraweeController = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(AppUtils.buildResourceUri(getActivity(), R.drawable.load_error_gif)).build();
            mSDVError.setController(mDraweeController);
            mSDVError.setOnClickListener(this);
            mErrorContainer.setVisibility(View.GONE);// 错误提示的View先隐藏

            updateText();
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }

        // 获取保险日期
        getBaoXianDate();

        // Returned before the date request completes; the callback changes visibility on this same
        // kept view later.
        return mRootView;
    }

    /**
     * Each term is located by its first occurrence in the string resource, and each span covers
     * that term's four characters, e.g. a term found at index 3 gets the range 3 to 7. The
     * resource must contain both terms, since indexOf returns -1 otherwise and that range is
     * rejected by setSpan.
     */
    private void updateText() {
        TextView tvClickable = (TextView) mRootView.findViewById(R.id.tvClickable);
        // 被点击的文本中的一段
        ClickableSpan goToCodeAB = new ClickableSpan() {

            // 点击后会执行这里的代码
            @Override
            public void onClick(View widget) {
                // Opens the document with whatever app handles ACTION_VIEW for that URI.
                Uri uri = Uri.parse("https://files.example/docs/import_inform.pdf");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

        };

        ClickableSpan goToCodeCD = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Uri uri = Uri.parse("https://files.example/docs/insurance_item.pdf");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

        };

        String clickBefore = getResources().getString(R.string.insurance_need_know);

        SpannableStringBuilder spBuilder = new SpannableStringBuilder(clickBefore);
        int start1 = clickBefore.indexOf("重要告知");
        int start2 = clickBefore.indexOf("保险条款");
        // With EXCLUSIVE_INCLUSIVE, text inserted at a span's end joins the span but text inserted
        // at its start does not.
        spBuilder.setSpan(goToCodeAB, start1, start1 + "重要告知".length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spBuilder.setSpan(goToCodeCD, start2, start2 + "保险条款".length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Color spans use the same ranges as the click spans, so exactly the clickable words are
        // tinted.
        spBuilder.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.insurance_intent_color)),
                start1, start1 + "重要告知".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spBuilder.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.insurance_intent_color)),
                start2, start2 + "保险条款".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tvClickable.setText(spBuilder);
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, and the
        // terms would not respond.
        tvClickable.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * 获取保险日期
     */
    private void getBaoXianDate() {
        // Also called from the retry tap, so it returns early when the fragment has no live
        // activity.
        if(getActivity() == null || getActivity().isFinishing()) return;
        ApiClientHolder.getInstance(getActivity()).getInsuranceDate(new ResponseCallback() {

            @Override
            public void onSuccess(Object response) {
                ApiBaoXianDate aBaoXianDate = (ApiBaoXianDate)response;
                showDateResult(aBaoXianDate);
            }

            public void showDateResult(ApiBaoXianDate aBaoXianDate) {
                // Success requires a non-null response, a code of 0, a non-null result and a
                // non-empty date string; any other response leads to the error state.
                if (aBaoXianDate != null && aBaoXianDate.getCode() == 0 && aBaoXianDate.getResult() != null && !TextUtils.isEmpty(aBaoXianDate.getResult().getDate())) {
                    String dateString = aBaoXianDate.getResult().getDate();
                    ((TextView) mRootView.findViewById(R.id.tv_valid_time)).setText(dateString);
                    mErrorContainer.setVisibility(View.GONE);
                    mBtn.setVisibility(View.VISIBLE);
                    rl_phone_consult.setVisibility(View.VISIBLE);
                    mSV.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the hidden views' space in the layout while
                    // the error image is shown.
                    mErrorContainer.setVisibility(View.VISIBLE);
                    mBtn.setVisibility(View.INVISIBLE);
                    rl_phone_consult.setVisibility(View.INVISIBLE);
                    mSV.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Network errors get the same error state as an unusable response, so the error
                // image tap can retry.
                mErrorContainer.setVisibility(View.VISIBLE);
                mBtn.setVisibility(View.INVISIBLE);
                rl_phone_consult.setVisibility(View.INVISIBLE);
                mSV.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_toubao:
                writeToStatistical("Insurance_toubaoclick", true);
                getActivity().startActivity(new Intent(getActivity(), TouBaoActivity.class));
                break;
            case R.id.rl_phone_consult:
            case R.id.tv_phone_consult:
                // The row and its text both dial the number from a string resource, not the number
                // shown in the label.
                DialUtils.dial(getActivity(), getActivity().getResources().getString(R.string.phone_consult));
                break;
            case R.id.sdv_network_error:
                // Tapping the error image repeats the date request, and a success hides the error
                // state again.
                getBaoXianDate();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spans are rebuilt on every resume, not only when the view is first created.
        updateText();
    }

}
