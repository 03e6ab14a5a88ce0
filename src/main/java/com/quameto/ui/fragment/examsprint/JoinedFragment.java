/*
 * Shows the signed-up state of a sprint for one subject. It reads a Sprint and a subject number
 * from the fragment arguments and fills in the banner, the totals and the button artwork from
 * them. The root view is inflated once and reused, so initView and initData run only on the first
 * onCreateView. Taps on the centre image open the exam-prep screen or a web page, and taps on the
 * room button open a chat room; each tap is then logged under an event chosen by subject and
 * button. onResume rewrites the first text line from a per-user, per-subject preference.
 */
package com.quameto.ui.fragment.examsprint;

import com.quameto.business.WebViewLauncher;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.bean.Sprint;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.exam.ReadyToExamActivity;
import com.quameto.mvp.activitys.rongyun.RongImHelper;
import com.quameto.ui.activitys.examsprint.ExamSprintActivity;
import com.quameto.ui.fragment.BaseFragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类描述：冲刺赛，已报名界面
 */
public class JoinedFragment extends BaseFragment implements View.OnClickListener {

    private ViewGroup mRootView;
    private Context mContext;
    private TextView im_count;
    private ImageView hph_left;
    private ImageView hph_center;
    private ImageView hph_right;
    private LinearLayout btn_click;
    private LinearLayout btn_room;
    private TextView hph_txt1;
    private TextView hph_txt2;
    //科目
    public int kemuType;
    private Sprint sprint;
    private SimpleDateFormat sdf;
    /**
     * Holds either the word "今天" or a dash-separated date string. It comes from the Sprint, or
     * from the "exam_date" argument when the Sprint's value is null or empty, and it can still end
     * up null.
     */
    private String exam_dates;
    /**
     * Keeps the last successfully parsed exam date across clicks.
     */
    private Date date_str;
    private DateFormat df;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(mRootView == null) {
            // Inflated with a null parent and cached in mRootView, so later calls return this same
            // view instead of building a new one.
            mRootView = (ViewGroup)inflater.inflate(R.layout.item_sprint_joined, null);
            mContext = getActivity();
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            initView();
        }else{
            // A recreated fragment view may still be attached to its previous container; removing
            // it first avoids Android's error when a view that already has a parent is added
            // again.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void onClick(View v) {
        // True for the centre image and false for the room button; writeStatistical uses it to
        // choose between the two event names for the subject.
        boolean clickbtn = true;
        switch (v.getId()){
            case R.id.hph_center:
                //科目一、四跳转到准备考试页，其余打开冲刺锦囊
                clickbtn = true;
                // Subjects 1 and 4 open the exam-prep screen with the sprint flag set; every other
                // subject opens the Sprint's tips URL in a web view.
                if(kemuType == 1 || kemuType == 4) {
                    Intent intent = new Intent( mContext, ReadyToExamActivity.class );
                    intent.putExtra( "vip_test_type", 1 );
                    intent.putExtra( "sprint", true );
                    startActivity( intent );
                }else{
                    String tricks_url = sprint.getTricks_url();
                    WebViewLauncher.openWebViewWithMain(mContext,"冲刺锦囊",tricks_url, false);
                }
                break;
            case R.id.btn_room:
                //跳转到聊天室页面
                clickbtn = false;
                //融云聊天室
                String kemuType_tabId = "";
                String kemuType_roomName = "";
                // With no exam date the switch exits before any room is opened, but the chat event
                // is still logged after the switch.
                if(exam_dates == null){
                    break;
                }
                if("今天".equals(exam_dates)){
                    kemuType_roomName = "今天";
                    kemuType_tabId = "today";
                }else{
                    try {
                        // If parsing fails, date_str keeps its earlier value, which is null on the
                        // first click, and the raw date string is then used as the room name.
                        date_str = sdf.parse(exam_dates);
                    } catch (ParseException e) {
                    }
                    // The LONG date instance follows the device locale, so the room title is the
                    // localized long form of the parsed date.
                    df = DateFormat.getDateInstance(DateFormat.LONG);
                    kemuType_roomName = date_str != null ? df.format(date_str) : exam_dates;
                    kemuType_tabId = exam_dates;

                }
                // The tab id gets the subject appended: "今天" with subject 3 gives "today-3", and a
                // dated exam gives "<date>-3". Each day and subject therefore maps to its own
                // room.
                kemuType_tabId = kemuType_tabId + "-"+kemuType;
                RongImHelper.launch(getActivity(),kemuType_tabId,kemuType_roomName);
                break;
            case R.id.btn_click:
                break;
        }
        writeStatistical(clickbtn);
    }

    /**
     * initData runs between the view lookups and the artwork choice. It needs hph_txt2, im_count
     * and mRootView to exist already, and it sets the kemuType that the branch below reads.
     */
    private void initView(){
        hph_left = (ImageView) mRootView.findViewById(R.id.hph_left);
        hph_center = (ImageView) mRootView.findViewById(R.id.hph_center);
        hph_center.setOnClickListener(this);
        btn_room = (LinearLayout) mRootView.findViewById(R.id.btn_room);
        btn_room.setOnClickListener(this);
        hph_right = (ImageView) mRootView.findViewById(R.id.hph_right);
        btn_click = (LinearLayout) mRootView.findViewById(R.id.btn_click);
        btn_click.setVisibility(View.GONE);
        im_count = (TextView) mRootView.findViewById(R.id.im_count);
        hph_txt1 = (TextView)mRootView.findViewById(R.id.hph_txt1);
        hph_txt2 = (TextView)mRootView.findViewById(R.id.hph_txt2);

        initData();
        // Subjects 2 and 3 hide the first text line and use the tips artwork. Any other subject
        // shows the default line with 50 formatted into it.
        if(kemuType == 2 || kemuType == 3) {
            hph_txt1.setVisibility(View.GONE);
            hph_left.setBackgroundResource(R.drawable.sprint_joined_exam2_left);
            hph_right.setBackgroundResource(R.drawable.sprint_joined_exam2_right);
            hph_center.setBackgroundResource(R.drawable.btn_sprint_exam23);
        }else{
            hph_left.setBackgroundResource(R.drawable.sprint_joined_exam_left);
            hph_right.setBackgroundResource(R.drawable.sprint_joined_exam_right);
            hph_center.setBackgroundResource(R.drawable.btn_sprint_exam14);
            hph_txt1.setText(Html.fromHtml(getString(R.string.sprint_default_one,50)));
        }
    }
    private void initData(){
        Bundle bundle = getArguments();
        // The arguments must be present and contain a Sprint under "sprint"; otherwise the calls
        // below throw NullPointerException.
        sprint = (Sprint)bundle.getSerializable("sprint");
        // Subject number; it picks the layout, the click target, the chat room suffix and the
        // preference key.
        kemuType = bundle.getInt("kemuType");
        int all_count = sprint.getTotal_money();
        hph_txt2.setText(Html.fromHtml(getString(R.string.sprint_total_gold,all_count)));
        int needup_count = sprint.getSameday_count();
        // A zero same-day count is displayed as 20000.
        needup_count = needup_count == 0?20000:needup_count;
        im_count.setText(Html.fromHtml(getString(R.string.sprint_same_day,needup_count)));
        TextView text = (TextView) mRootView.findViewById(R.id.banner_title);
        exam_dates = sprint.getExam_date();
        if(exam_dates == null || "".equals(exam_dates))exam_dates = bundle.getString("exam_date");
        // A date other than "今天" is split on dashes, and its first three parts fill the banner, so
        // it must have at least three parts.
        if(exam_dates != null && !"今天".equals(exam_dates)) {
            String[] exam_date = exam_dates.split("-");
            text.setText(Html.fromHtml(getString(R.string.sprint_joined_msg,exam_date[0],exam_date[1],exam_date[2])));
        }
        // A tag of 0 tells the host, which must be an ExamSprintActivity, to run setTLView.
        int tag = bundle.getInt("tag");
        if(tag == 0){
            ((ExamSprintActivity)mContext).setTLView();
        }
    }

    //统计
    private void writeStatistical(boolean clickHb){
        // Subjects 1 to 4 each have a test or tips event and a chat event; any other subject logs
        // nothing.
        switch (kemuType){
            case 1:
                if(clickHb){
                    writeToStatistical("Chongci_keyi_chongciceshi", false);
                }else {
                    writeToStatistical( "Chongci_keyi_jiaoliu", false );
                }
                break;
            case 2:
                if(clickHb){
                    writeToStatistical("Chongci_keer_jinnang", false);
                }else {
                    writeToStatistical( "Chongci_keer_jiaoliu", false );
                }
                break;
            case 3:
                if(clickHb){
                    writeToStatistical("Chongci_kesan_jinnang", false);
                }else {
                    writeToStatistical( "Chongci_kesan_jiaoliu", false );
                }
                break;
            case 4:
                if(clickHb){
                    writeToStatistical("Chongci_kesi_chongciceshi", false);
                }else {
                    writeToStatistical( "Chongci_kesi_jiaoliu", false );
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String userId = AccountManager.getInstance(mContext).getUserId();
        // The key is "<userId>_<subject>". Only "no" or "yes" change the text; any other value,
        // including none, keeps the line set in initView.
        String sucess_hb = UserPrefs.getValue(mContext, userId +"_"+kemuType);
        if("no".equals(sucess_hb)){
            hph_txt1.setText(Html.fromHtml(getString(R.string.sprint_fail_one,50)));
        }else if("yes".equals(sucess_hb)){
            hph_txt1.setText(Html.fromHtml(getString(R.string.sprint_sucess_one,50)));
        }
    }
}
