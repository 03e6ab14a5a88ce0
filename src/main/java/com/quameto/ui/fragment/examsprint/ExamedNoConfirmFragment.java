/*
 * Shows an exam-sprint card for one subject (kemuType) whose result is not yet confirmed, and lets
 * the user report a pass or a fail, open the group chat, or open sprint material. onCreateView
 * inflates and binds the views once, calls initData to fill the texts and the banner from the
 * Sprint argument, then picks drawables by kemuType; later calls only detach and return the cached
 * root. The pass button opens a confirm dialog whose right button calls saveResult to post the
 * result. The fail button starts ExamFailMessageActivity for a result. The chat and centre buttons
 * also write a statistics event keyed by kemuType. onResume changes the first hint text according
 * to a per-user, per-subject preference.
 */
package com.quameto.ui.fragment.examsprint;

import com.quameto.business.WebViewLauncher;
import com.quameto.b.request.ResponseCallback;
import com.dortefen.android.lib.commons.DensityUtil;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.bean.Sprint;
import com.quameto.bean.ApiBase;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.AppUtils;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request.Request;
import com.quameto.b.account.AccountManager;
import com.quameto.b.request2.BaseRequest;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.exam.ReadyToExamActivity;
import com.quameto.mvp.activitys.rongyun.RongImHelper;
import com.quameto.ui.activitys.examsprint.ExamFailMessageActivity;
import com.quameto.ui.activitys.examsprint.ExamSprintActivity;
import com.quameto.ui.fragment.BaseFragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ExamedNoConfirmFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout btn_click;
    private LinearLayout gosucess;
    private LinearLayout gofail;
    private LinearLayout btn_room;
    private TextView btn_txt;
    private TextView im_count;
    private ImageView hph_left;
    private ImageView hph_center;
    private ImageView hph_right;
    private TextView hph_txt1;
    private TextView hph_txt2;
    private Context mContext;
    private ViewGroup mRootView;
    /**
     * Sprint read from the "sprint" argument in initData; its progress, dates, counts, total money
     * and tricks URL drive what the card shows.
     */
    private Sprint sprint;
    /**
     * Exam date from the sprint, handled either as the literal "今天" or as a yyyy-MM-dd string
     * split on "-".
     */
    private String exam_dates;
    /**
     * Subject number from the "kemuType" argument; it selects the drawables, the centre button's
     * target, the statistics events and the chat group key.
     */
    public int kemuType;
    private SimpleDateFormat sdf;
    private DateFormat df;
    private Date date_str;
    /**
     * Read from the sprint in initData, shown through sprint_total_gold, and passed to the fail
     * screen as "total_money".
     */
    private int total_money;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root is built once per fragment instance; views, listeners and initData are not
        // redone when the view is recreated.
        if (mRootView == null) {
            mRootView = (ViewGroup) inflater.inflate(R.layout.item_sprint_no_confirm, null);
            mContext = getActivity();
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            btn_click = (LinearLayout) mRootView.findViewById(R.id.btn_click);
            gosucess = (LinearLayout) mRootView.findViewById(R.id.gosucess);
            gofail = (LinearLayout) mRootView.findViewById(R.id.gofail);
            btn_txt = (TextView) mRootView.findViewById(R.id.btn_txt);
            btn_txt.setVisibility(View.GONE);
            im_count = (TextView) mRootView.findViewById(R.id.im_count);
            hph_left = (ImageView) mRootView.findViewById(R.id.hph_left);
            hph_center = (ImageView) mRootView.findViewById(R.id.hph_center);
            hph_right = (ImageView) mRootView.findViewById(R.id.hph_right);
            hph_txt1 = (TextView) mRootView.findViewById(R.id.hph_txt1);
            hph_txt2 = (TextView) mRootView.findViewById(R.id.hph_txt2);
            btn_room = (LinearLayout) mRootView.findViewById(R.id.btn_room);
            btn_room.setOnClickListener(this);
            // initData must run before the kemuType checks below, because it is what reads
            // kemuType from the arguments; before that the field is 0.
            initData();
            // Subjects 2 and 3 hide the first hint and use the second drawable set; any other
            // value shows the hint, with 50 formatted into sprint_default_one.
            if (kemuType == 2 || kemuType == 3) {
                hph_txt1.setVisibility(View.GONE);
                hph_left.setBackgroundResource(R.drawable.sprint_joined_exam2_left);
                hph_right.setBackgroundResource(R.drawable.sprint_joined_exam2_right);
                hph_center.setBackgroundResource(R.drawable.btn_sprint_exam23);
            } else {
                hph_left.setBackgroundResource(R.drawable.sprint_joined_exam_left);
                hph_right.setBackgroundResource(R.drawable.sprint_joined_exam_right);
                hph_center.setBackgroundResource(R.drawable.btn_sprint_exam14);
                hph_txt1.setText(Html.fromHtml(getString(R.string.sprint_default_one, 50)));
            }
            hph_center.setOnClickListener(this);
            gosucess.setOnClickListener(this);
            gofail.setOnClickListener(this);

        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            // A reused root that is still attached to its old parent has to be detached before it
            // is returned again.
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }

        return mRootView;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_room:
                // For the chat button, the statistics event is written first with isMaterial
                // false, then the chat group key and the display label are built.
                writeStatistical(false);
                String exam_todays = exam_dates;
                String displayDate;
                // For "今天" the label stays 今天 and the key uses "today"; for example, kemuType 2
                // gives the group name "today-2".
                if ("今天".equals(exam_dates)) {
                    displayDate = "今天";
                    exam_todays = "today";
                } else {
                    try {
                        // A parse failure is ignored; date_str then keeps any earlier value, or
                        // null if there was none, and the raw date is then shown as it came.
                        date_str = sdf.parse(exam_dates);
                    } catch (ParseException e) {
                    }
                    df = DateFormat.getDateInstance(DateFormat.LONG);
                    // For any other date, the label is the long localized form of the parsed date,
                    // while the group key keeps the raw date string followed by "-" and kemuType.
                    displayDate = date_str != null ? df.format(date_str) : exam_dates;
                }

                String groupName = exam_todays + "-" + kemuType;
                RongImHelper.launch(getActivity(), groupName, displayDate);
                break;
            case R.id.gosucess:
                showDialog();
                break;
            case R.id.gofail:
                Intent intent = new Intent(mContext, ExamFailMessageActivity.class);
                intent.putExtra("total_money", total_money);
                // Started through the activity with request code 3, so the result is delivered to
                // the activity's onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(intent, 3);
                break;
            case R.id.hph_center:
                // Subjects 1 and 4 open ReadyToExamActivity in sprint mode with vip_test_type 1;
                // every other subject opens the sprint's tricks URL in a web view titled 冲刺锦囊.
                if (kemuType == 1 || kemuType == 4) {
                    Intent feiPan = new Intent(mContext, ReadyToExamActivity.class);
                    feiPan.putExtra("vip_test_type", 1);
                    feiPan.putExtra("sprint", true);
                    startActivity(feiPan);

                } else {
                    WebViewLauncher.openWebViewWithMain(mContext, "冲刺锦囊", sprint.getTricks_url(), false);
                }
                // The material statistics event (isMaterial true) is written after the screen is
                // launched.
                writeStatistical(true);
                break;
        }
    }

    private void showDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialogFullscreen);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sprint_gold, null);
        final TextView btn_left = (TextView) view.findViewById(R.id.btn_left);
        final TextView btn_right = (TextView) view.findViewById(R.id.btn_right);
        final TextView btn_txt = (TextView) view.findViewById(R.id.btn_txt);
        btn_txt.setText("确定通过考试了吗?");
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.sprint_dialog_sucess);
        btn_txt.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        btn_left.setText("点错了");
        btn_right.setText("当然");
        Window window = dialog.getWindow();
        // requestFeature must be called before setContentView on the window, so these calls cannot
        // be reordered.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(view);
        window.setGravity(Gravity.CENTER);
        dialog.show();
        // Listeners are attached after show; both buttons dismiss the dialog, and only the right
        // one ("当然") posts the result first.
        btn_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // saveResult only sends the request; the outcome arrives later through its
                // callbacks, after the dialog is gone.
                saveResult();
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts a pass result (result "1") for the current user id and kemuType to
     * exam/ready/post/result, with method 1 set on the request; the response is read as ApiBase.
     */
    public void saveResult() {
        BaseRequest params = new BaseRequest() {

            @Override
            protected Map<String, String> getModelClass() {
                // Each call builds a new map, so buildUrl and the request get the same user,
                // subject and result values.
                final Map<String, String> params = new HashMap<String, String>();
                params.put("userid", AccountManager.getInstance(mContext).getUserId());
                params.put("kemu", kemuType + "");
                params.put("result", "1");
                return params;
            }

            @Override
            public String buildUrl() {
                // The signature covers the tail URL and the same parameters that getModelClass
                // returns.
                return AppUtils.buildSignedRequest(getUrl(), getModelClass());
            }

        };
        params.setTailUrl("exam/ready/post/result");
        params.setMethod(1);
        new BaseNetworkModel<Object, BaseRequest>(mContext) {

            @Override
            protected Class getModelClass() {
                return ApiBase.class;
            }

        }.request(params, new ResponseCallback<Object>() {

            @Override
            public void onError(VolleyError error) {
                // The overload that receives a VolleyError shows a fixed no-network message; the
                // String overload shows the server's text.
                ToastUtil.show(mContext, "暂时没有网络");
            }

            @Override
            public void onError(String error) {
                ToastUtil.show(mContext, error);
            }

            @Override
            public void finishUpdate(Object t) {
                // After the toast the host is told onCheckStatus(4, ""); this cast needs mContext
                // to be an ExamSprintActivity.
                ToastUtil.show(mContext, "恭喜通过考试");
                ((ExamSprintActivity) mContext).onCheckStatus(4, "");
            }

        });
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Needs arguments holding a Serializable Sprint under "sprint"; a missing "kemuType" reads
        // as 0, which gets the subjects-1-and-4 drawables and writes no statistics.
        sprint = (Sprint) bundle.getSerializable("sprint");
        int progress = sprint.getProgress();
        kemuType = bundle.getInt("kemuType");
        total_money = sprint.getTotal_money();
        hph_txt2.setText(Html.fromHtml(getString(R.string.sprint_total_gold, total_money)));

        int sameday_count = sprint.getSameday_count();
        // A zero same-day count is replaced by the fixed fallback 20006 before it is formatted
        // into sprint_same_day.
        if (sameday_count == 0) {
            sameday_count = 20006;
        }
        im_count.setText(Html
                .fromHtml(getString(R.string.sprint_same_day, sameday_count)));

        ImageView banner_image = (ImageView) mRootView.findViewById(R.id.banner_image);
        TextView banner_title = (TextView) mRootView.findViewById(R.id.banner_title);
        TextView banner_title1 = (TextView) mRootView.findViewById(R.id.banner_title1);
        TextView banner_title2 = (TextView) mRootView.findViewById(R.id.banner_title2);
        TextView banner_title3 = (TextView) mRootView.findViewById(R.id.banner_title3);
        exam_dates = sprint.getExam_date();
        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The left margin is 23dp converted to pixels; each branch below then adds a 15dp top
        // margin or vertical centring before applying the params to the banner image.
        lparam.leftMargin = DensityUtil.dip2px(mContext, 23);
        // Progress 5 hides btn_click and always shows the not-confirmed message; when the exam
        // date is 今天, today's date from getCurrentDate is split instead, so year, month and day
        // are always available.
        if (progress == 5) {
            setBtnGone();
            banner_image.setBackgroundResource(R.drawable.sprint_no_confirm_left);
            lparam.topMargin = DensityUtil.dip2px(mContext, 15);
            banner_image.setLayoutParams(lparam);
            String[] exam_date;
            if (!"今天".equals(exam_dates)) {
                exam_date = exam_dates.split("-");
            } else {
                String date = getCurrentDate();
                exam_date = date.split("-");
            }

            // Only the third part of the expiry date (the day) is shown, followed by the text
            // saying the user counts as passed if they do not confirm before 0 o'clock that day.
            String[] expire_date = sprint.getExpire_date().split("-");

            banner_title1.setText(Html.fromHtml(getString(R.string.sprint_not_confirm_msg,
                    exam_date[0], exam_date[1], exam_date[2])));
            banner_title3.setText(expire_date[2] + "日0点前不进行确认我们将认为你已通过考试");
            banner_title.setVisibility(View.GONE);
        } else if (progress == 3) {
            String[] exam_date;
            if (!"今天".equals(exam_dates)) {
                banner_image.setBackgroundResource(R.drawable.sprint_no_confirm_left);
                lparam.topMargin = DensityUtil.dip2px(mContext, 15);
                banner_image.setLayoutParams(lparam);
                exam_date = exam_dates.split("-");
                String[] expire_date = sprint.getExpire_date().split("-");

                banner_title1.setText(Html.fromHtml(getString(R.string.sprint_not_confirm_msg,
                        exam_date[0], exam_date[1], exam_date[2])));
                banner_title3.setText(expire_date[2] + "日0点前不进行确认我们将认为你已通过考试");
                banner_title.setVisibility(View.GONE);
            } else {
                banner_image.setBackgroundResource(R.drawable.sprint_today_left);
                lparam.gravity = Gravity.CENTER_VERTICAL;
                banner_image.setLayoutParams(lparam);
                banner_title.setText(Html.fromHtml(getString(R.string.sprint_today_msg,
                        "加油")));
                banner_title1.setVisibility(View.GONE);
                banner_title2.setVisibility(View.GONE);
                banner_title3.setVisibility(View.GONE);
            }
        }
        // A "tag" of 0, which is also the value when the argument is absent, calls setTLView on
        // the host; this needs an ExamSprintActivity host.
        if (bundle.getInt("tag") == 0) {
            ((ExamSprintActivity) mContext).setTLView();
        }
    }

    /**
     * Maps kemuType 1 to 4 to an event name, choosing the material event when isMaterial is true
     * and the chat event otherwise; subjects 1 and 4 use chongciceshi and 2 and 3 use jinnang,
     * matching the centre button's two targets, and any other value writes nothing.
     */
    private void writeStatistical(boolean isMaterial) {
        switch (kemuType) {
            case 1:
                if (isMaterial) {
                    writeToStatistical("Chongci_keyi_chongciceshi", false);
                } else {
                    writeToStatistical("Chongci_keyi_jiaoliu", false);

                }
                break;
            case 2:
                if (isMaterial) {
                    writeToStatistical("Chongci_keer_jinnang", false);

                } else {
                    writeToStatistical("Chongci_keer_jiaoliu", false);

                }
                break;
            case 3:
                if (isMaterial) {
                    writeToStatistical("Chongci_kesan_jinnang", false);

                } else {
                    writeToStatistical("Chongci_kesan_jiaoliu", false);

                }
                break;
            case 4:
                if (isMaterial) {
                    writeToStatistical("Chongci_kesi_chongciceshi", false);

                } else {
                    writeToStatistical("Chongci_kesi_jiaoliu", false);

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String userid = AccountManager.getInstance(mContext).getUserId();
        // The key is the user id, "_" and kemuType, so user "u1" on subject 2 reads "u1_2"; "no"
        // picks the fail hint and "yes" the success hint, both with 50, and any other value leaves
        // the text from onCreateView.
        String result = UserPrefs.getValue(mContext, userid + "_" + kemuType);
        if ("no".equals(result)) {
            hph_txt1.setText(Html.fromHtml(getString(R.string.sprint_fail_one, 50)));
        } else if ("yes".equals(result)) {
            hph_txt1.setText(Html.fromHtml(getString(R.string.sprint_sucess_one, 50)));
        }
    }

    private String getCurrentDate() {
        long dt = System.currentTimeMillis();
        Date date = new Date(dt);
        // Uses the same yyyy-MM-dd pattern as sdf, so the result splits into year, month and day
        // just as exam_dates does.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public void setBtnGone() {
        // Called from initData when progress is 5.
        btn_click.setVisibility(View.GONE);
    }
}
