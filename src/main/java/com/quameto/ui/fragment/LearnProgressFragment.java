/*
 * Shows practice progress for two subjects, kemu 1 and kemu 4, side by side. For each subject it
 * shows a pie graph of right, wrong and undone question counts, the undone percentage, the
 * accuracy, and a two-line summary of the latest exam, colored green or red by the pass score.
 * initData reloads everything from QuestionDao for the car type in UserPrefs on every onResume. It
 * writes to views that initView looks up in onCreateView, so the view must exist first. Score
 * buttons always open the statistics screen. Exam buttons open the ready-to-test screen while a
 * subject has no exam result yet.
 */
package com.quameto.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameto.bean.ExamResoult;
import com.quameto.bean.Question;
import com.quameto.util.AppConfig;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.exam.ExamOfStatisticsActivity;
import com.quameto.ui.activitys.exam.ReadyToTestActivity;
import com.quameto.ui.views.DrawStyle;
import com.quameto.ui.views.PieGraph;

import java.util.List;

@SuppressLint("ValidFragment")
public class LearnProgressFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Fields without a suffix belong to subject 1, and fields ending in 4 belong to subject 4.
     */
    private PieGraph mPieGraph, mPieGraph4;

    private TextView mTextViewNotDonePercent;
    private TextView mTextViewUndoneCount;
    private TextView mTextViewRightCount;
    private TextView mTextViewErrorCount;
    private TextView mTextViewAccuracy;
    private TextView mTextView1Text1;
    private TextView mTextView1Text2;

    private TextView mTextViewNotDonePercent4;
    private TextView mTextViewUndoneCount4;
    private TextView mTextViewRightCount4;
    private TextView mTextViewErrorCount4;
    private TextView mTextViewAccuracy4;
    private TextView mTextView4Text1;
    private TextView mTextView4Text2;

    private ViewGroup mRootView;
    private Context mContext;

    private int mCarType = 0;
    /**
     * The starting values 50, 30 and 20 are never shown: initData overwrites all of them before
     * reading any.
     */
    private double lAll, lRight = 50, lError = 30, lNone = 20;
    private double lAll4, lRight4 = 50, lError4 = 30, lNone4 = 20;
    /**
     * Filled by initData, so goToExam decides based on the results loaded at the last onResume.
     */
    private ExamResoult mExamResoult;
    private ExamResoult mExamResoult4;
    private List<Question> unDoQuestions;
    private List<Question> unDoQuestions4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.layout_ucenter_learn_progress_model, null);
        // An application context is kept, which is why every Intent started through it carries
        // FLAG_ACTIVITY_NEW_TASK.
        mContext = this.getActivity().getApplicationContext();
        initView();
        writeToStatistical("Saibo_centrexuexi_pv", false);
        return mRootView;

    }

    @Override
    public void onResume() {
        // Data is reloaded before super.onResume, so counts and exam lines are current each time
        // the fragment comes back, such as after finishing an exam.
        initData();
        super.onResume();
    }

    /**
     * Stores the subject, then picks the target. With no cached result for kemu 1 or 4, it sets
     * the test title and returns after opening ReadyToTestActivity. Otherwise, and for any other
     * kemuType, it opens the statistics screen with the score title.
     */
    private void goToExam(int kemuType) {
        UserPrefs.setKemuType(mContext, kemuType);
        switch (kemuType) {
            case 1:
                if (mExamResoult == null) {
                    UserPrefs.setTitleText(mContext, mContext.getString(R.string.action_title_test));
                    Intent intent = new Intent(mContext, ReadyToTestActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return;
                }
                break;
            case 4:
                if (mExamResoult4 == null) {
                    UserPrefs.setTitleText(mContext, mContext.getString(R.string.action_title_test));
                    Intent intent = new Intent(mContext, ReadyToTestActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return;
                }
                break;
        }
        UserPrefs.setTitleText(mContext, mContext.getString(R.string.action_title_my_scrce));
        UserPrefs.setKemuType(mContext, kemuType);
        Intent intent = new Intent(mContext, ExamOfStatisticsActivity.class);
        intent.putExtra(ExamOfStatisticsActivity.Intent_KEMU_TYPE, kemuType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Unlike goToExam, this always opens the statistics screen, with the statistic title, whether
     * or not an exam exists.
     */
    private void goToScore(int kemuType) {
        UserPrefs.setKemuType(mContext, kemuType);
        UserPrefs.setTitleText(mContext, getString(R.string.action_title_statistic));
        Intent intent = new Intent(mContext, ExamOfStatisticsActivity.class);
        intent.putExtra(ExamOfStatisticsActivity.Intent_KEMU_TYPE, kemuType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private void initData() {

        mCarType = UserPrefs.getCarType(mContext);
        // 完成题目比率
        lAll = QuestionDao.countQuestions(mContext, mCarType, 1);
        lError = QuestionDao.countWrongQuestions(mContext, mCarType, 1);
        lNone = QuestionDao.countUndoneQuestions(mContext, mCarType, 1);
        lRight = lAll - lError - lNone;

        // setGraph takes undone, wrong, right in that order, unlike the order the counts are
        // computed in.
        setGraph((int) lNone, (int) lError, (int) lRight, mPieGraph);

        mTextViewNotDonePercent.setText("" + (int) (lNone * 100 / lAll));
        mTextViewUndoneCount.setText("" + (int) lNone);
        mTextViewRightCount.setText("" + (int) lRight);
        mTextViewErrorCount.setText("" + (int) lError);
        mTextViewAccuracy.setText((int) (lRight * 100 / (lError + lRight)) + "%");

        // 考试成绩
        mExamResoult = QuestionDao.getLatestExamResult(mContext, 1, mCarType);
        if (mExamResoult != null) {
            int color;
            if (mExamResoult.score >= AppConfig.getPassScore(mCarType)) {
                color = Color.parseColor("#5cac2f");
            } else {
                color = Color.parseColor("#FF0000");
            }
            // The first line colors only the result name after the exam-type label. The second
            // colors only the score, and splits use_time by 60, so 125 shows as 2 and 5.
            setLine1Text(mTextView1Text1, getString(R.string.exam_type_name, mExamResoult.user_name),
                    mExamResoult.result_name, color);
            setLine2Text(mTextView1Text2, mExamResoult.score + "分        ",
                    getString(R.string.exam_use_time, mExamResoult.use_time / 60, mExamResoult.use_time % 60), color);
        } else {
            // Without any exam, the second line is hidden and the first shows the no-data text.
            mTextView1Text2.setVisibility(View.GONE);
            mTextView1Text1.setVisibility(View.VISIBLE);
            mTextView1Text1.setText(R.string.no_exam_data);
        }

        // 完成题目比率
        lAll4 = QuestionDao.countQuestions(mContext, mCarType, 4);
        lError4 = QuestionDao.countWrongQuestions(mContext, mCarType, 4);
        lNone4 = QuestionDao.countUndoneQuestions(mContext, mCarType, 4);
        lRight4 = lAll4 - lError4 - lNone4;

        setGraph((int) lNone4, (int) lError4, (int) lRight4, mPieGraph4);

        mTextViewNotDonePercent4.setText("" + (int) (lNone4 * 100 / lAll4));
        mTextViewUndoneCount4.setText("" + (int) lNone4);
        mTextViewRightCount4.setText("" + (int) lRight4);
        mTextViewErrorCount4.setText("" + (int) lError4);
        mTextViewAccuracy4.setText((int) (lRight4 * 100 / (lError4 + lRight4)) + "%");

        // 考试成绩
        mExamResoult4 = QuestionDao.getLatestExamResult(mContext, 4, mCarType);
        if (mExamResoult4 != null) {
            int color;
            if (mExamResoult4.score >= AppConfig.getPassScore(mCarType)) {
                color = Color.parseColor("#5cac2f");
            } else {
                color = Color.parseColor("#FF0000");
            }
            setLine1Text(mTextView4Text1, getString(R.string.exam_type_name, mExamResoult4.user_name),
                    mExamResoult4.result_name, color);
            setLine2Text(mTextView4Text2, mExamResoult4.score + "分        ",
                    getString(R.string.exam_use_time, mExamResoult4.use_time / 60, mExamResoult4.use_time % 60), color);
        } else {
            mTextView4Text2.setVisibility(View.GONE);
            mTextView4Text1.setVisibility(View.VISIBLE);
            mTextView4Text1.setText(R.string.no_exam_data);
        }
    }

    private void initView() {
        mPieGraph = (PieGraph) mRootView.findViewById(R.id.piegraph);
        mTextViewNotDonePercent = (TextView) mRootView.findViewById(R.id.tv_notdone);
        mTextViewUndoneCount = (TextView) mRootView.findViewById(R.id.tv_undone_count);
        mTextViewRightCount = (TextView) mRootView.findViewById(R.id.tv_right_count);
        mTextViewErrorCount = (TextView) mRootView.findViewById(R.id.tv_error_count);
        mTextViewAccuracy = (TextView) mRootView.findViewById(R.id.tv_accuracy);
        mTextView1Text1 = (TextView) mRootView.findViewById(R.id.tv_mnks1_text_1);
        mTextView1Text2 = (TextView) mRootView.findViewById(R.id.tv_mnks1_text_2);

        mPieGraph4 = (PieGraph) mRootView.findViewById(R.id.piegraph4);
        mTextViewNotDonePercent4 = (TextView) mRootView.findViewById(R.id.tv_notdone4);
        mTextViewUndoneCount4 = (TextView) mRootView.findViewById(R.id.tv_undone_count4);
        mTextViewRightCount4 = (TextView) mRootView.findViewById(R.id.tv_right_count4);
        mTextViewErrorCount4 = (TextView) mRootView.findViewById(R.id.tv_error_count4);
        mTextViewAccuracy4 = (TextView) mRootView.findViewById(R.id.tv_accuracy4);
        mTextView4Text1 = (TextView) mRootView.findViewById(R.id.tv_mnks4_text_1);
        mTextView4Text2 = (TextView) mRootView.findViewById(R.id.tv_mnks4_text_2);

        mRootView.findViewById(R.id.btn_my_score_kemu1).setOnClickListener(this);
        mRootView.findViewById(R.id.btn_my_score_kemu4).setOnClickListener(this);
        mRootView.findViewById(R.id.btn_my_exam_kemu1).setOnClickListener(this);
        mRootView.findViewById(R.id.btn_my_exam_kemu4).setOnClickListener(this);
    }

    /**
     * Clears old slices first so repeated onResume calls do not pile them up. Each nonzero count
     * becomes one slice, in the order right, wrong, undone, with the count passed as its stroke
     * width; zero counts get no slice.
     */
    private void setGraph(int lNone, int lError, int lRight, PieGraph pg) {
        pg.clearSlices();
        pg.thickness = 12;

        DrawStyle ds = new DrawStyle();
        if (lRight != 0) {
            ds = new DrawStyle();
            ds.setColor(getResources().getColor(R.color.right_count));
            ds.setStrokeWidth(lRight);
            pg.addSlice(ds);
        }
        if (lError != 0) {
            ds = new DrawStyle();
            ds.setColor(getResources().getColor(R.color.error_count));
            ds.setStrokeWidth(lError);
            pg.addSlice(ds);
        }

        if (lNone != 0) {
            ds = new DrawStyle();
            ds.setColor(getResources().getColor(R.color.undone_count));
            ds.setStrokeWidth(lNone);
            pg.addSlice(ds);
        }
    }

    /**
     * Colors from the end of str1 to the end of the text, so only str2 is tinted; setLine2Text
     * does the opposite and tints only str1.
     */
    private void setLine1Text(TextView textView, String str1, String str2, int color) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(str1);
        style.append(str2);
        style.setSpan(new ForegroundColorSpan(color), str1.length(), style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(style);
        textView.setVisibility(View.VISIBLE);
    }

    private void setLine2Text(TextView textView, String str1, String str2, int color) {
        SpannableStringBuilder style2 = new SpannableStringBuilder();
        style2.append(str1);
        style2.append(str2);
        style2.setSpan(new ForegroundColorSpan(color), 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(style2);
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Each button logs its own statistics event before navigating.
        switch (v.getId()) {
        case R.id.btn_my_score_kemu1: {
            writeToStatistical("Saibo_centrexuexi_kemu1chengjii", false);
            goToScore(1);
        }
            break;
        case R.id.btn_my_score_kemu4: {
            writeToStatistical("Saibo_centrexuexi_kemu4chengji", false);
            goToScore(4);
        }
            break;
        case R.id.btn_my_exam_kemu1: {
            writeToStatistical("Saibo_centrexuexi_kemu1kaoshi", false);

            goToExam(1);
        }
            break;
        case R.id.btn_my_exam_kemu4: {
            writeToStatistical("Saibo_centrexuexi_kemu4kaoshi", false);
            goToExam(4);
        }
            break;
        }
    }
}
