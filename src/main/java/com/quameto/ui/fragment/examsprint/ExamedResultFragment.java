/*
 * Shows the final result of an exam sprint: a pass or fail image chosen by progress, the same-day
 * count, when the chat group lapses, and a button that opens the group chat. The root and its
 * content are built once, with initData reading the Sprint and kemuType arguments and filling the
 * views. Later view creations only detach and return the cached root.
 */
package com.quameto.ui.fragment.examsprint;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.bean.Sprint;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.rongyun.RongImHelper;
import com.quameto.ui.activitys.examsprint.ExamSprintActivity;
import com.quameto.ui.fragment.BaseFragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExamedResultFragment extends BaseFragment {
    private TextView txt_today;
    private TextView txt_lapsed;
    private ImageView img_result;
    private LinearLayout btn_im;
    private Context mContext;
    private ViewGroup mRootView;
    private Sprint sprint;
    public int kemuType;
    private SimpleDateFormat sdf;
    private DateFormat df;
    /**
     * Last parsed date, shared by the expiry text in initData and the chat button's label.
     */
    private Date date_str;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = (ViewGroup) inflater.inflate(R.layout.item_sprint_result, null);
            mContext = getActivity();
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            txt_today = (TextView) mRootView.findViewById(R.id.same_today);
            txt_lapsed = (TextView) mRootView.findViewById(R.id.txt_lapsed);
            img_result = (ImageView) mRootView.findViewById(R.id.img_result);
            btn_im = (LinearLayout) mRootView.findViewById(R.id.btn_im);
            // The click listener reads sprint and kemuType, which initData sets from the
            // arguments; a missing "kemuType" reads as 0.
            initData();
            btn_im.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The exam date is read again from the sprint on each click, so each click
                    // starts from the raw value.
                    String exam_date = sprint.getExam_date();
                    writeStatistical();
                    String exam_dates = exam_date;
                    // "今天" becomes "today" in the group key while the label stays 今天, so kemuType
                    // 3 gives "today-3"; a parsed date is shown in long localized form, but the
                    // key keeps the raw string.
                    if ("今天".equals(exam_date)) {
                        exam_dates = "today";
                    } else {
                        try {
                            // A parse failure is ignored and exam_date keeps its raw value.
                            date_str = sdf.parse(exam_date);
                            df = DateFormat.getDateInstance(DateFormat.LONG);
                            exam_date = df.format(date_str);
                        } catch (ParseException e) {
                        }
                    }
                    String groupName = exam_dates + "-" + kemuType;
                    RongImHelper.launch(getActivity(), groupName, exam_date);
                }
            });
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    public void initData() {
        Bundle bundle = getArguments();
        sprint = (Sprint) bundle.getSerializable("sprint");
        kemuType = bundle.getInt("kemuType");
        int progress = sprint.getProgress();
        String expiredate = sprint.getExpire_date();
        // Only progress 4 shows the pass image; any other progress shows the fail image.
        if (progress == 4) {
            img_result.setBackgroundResource(R.drawable.sprint_sucess);
        } else {
            img_result.setBackgroundResource(R.drawable.sprint_fail);
        }
        // The same-day count is formatted as it is, with no fallback for zero.
        txt_today.setText(Html.fromHtml(getString(R.string.sprint_same_day, sprint.getSameday_count())));
        // A null or empty expiry date skips the parse, and the lapse text keeps its layout
        // default.
        if (expiredate != null && !"".equals(expiredate)) {
            try {
                // On a bad date the error is printed and the lapse text keeps its layout default.
                date_str = sdf.parse(expiredate);
                df = DateFormat.getDateInstance(DateFormat.LONG);
                txt_lapsed.setText("交流群将于" + df.format(date_str) + "0点失效");
            } catch (ParseException e) {
                System.out.println(e.getMessage());
            }
        }

        // A "tag" of 0, or no tag at all, calls setTLView on the host, which must be an
        // ExamSprintActivity for the cast.
        if (bundle.getInt("tag") == 0) {
            ((ExamSprintActivity) mContext).setTLView();
        }
    }

    private void writeStatistical() {
        // Only the chat event is written, chosen by kemuType 1 to 4; any other value writes
        // nothing.
        switch (kemuType) {
            case 1:
                writeToStatistical("Chongci_keyi_jiaoliu", false);
                break;
            case 2:
                writeToStatistical("Chongci_keer_jiaoliu", false);
                break;
            case 3:
                writeToStatistical("Chongci_kesan_jiaoliu", false);
                break;
            case 4:
                writeToStatistical("Chongci_kesi_jiaoliu", false);
                break;
            default:
                break;
        }
    }

}
