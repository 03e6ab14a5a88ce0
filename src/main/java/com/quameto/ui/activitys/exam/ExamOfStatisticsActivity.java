/*
 * Shows exam statistics for one subject type: getData reads the done, wrong, undone and total
 * counts and the past exam results from QuestionDao, and initView binds them to a pie graph, three
 * count and rate pairs and a list of past exams. getData has to run before initView, because the
 * graph, the rates and the adapter all read the fields it fills. showExamDetail builds a dialog
 * summarising one past exam. lookHis records page and state values on the shared App and opens
 * ResultActivity for an exam id. onActivityResult hands results to the share service's SSO
 * handler.
 */
package com.quameto.ui.activitys.exam;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.BaseActivity;
import com.quameto.bean.ExamResoult;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.exam.ExamStatisticAdapter;
import com.quameto.ui.views.DrawStyle;
import com.quameto.ui.views.FilledPieGraph;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.util.ShareUtils;
import com.quameto.util.TextHelper;
import com.dortefen.android.lib.commons.DateUtil;
import com.dortefen.android.lib.commons.DensityUtil;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.List;

public class ExamOfStatisticsActivity extends BaseActivity {


    private FilledPieGraph mFilledPieGraph = null;

    private ListView mListView = null;
    private View mListViewHeader = null;
    private ExamStatisticAdapter adapter = null;

    private TextView mTVUnDoNum = null;
    private TextView mTVUnDoRate = null;
    private TextView mTVErrorNum = null;
    private TextView mTVErrorRate = null;
    private TextView mTVRightNum = null;
    private TextView mTVRightRate = null;


    /**
     * Counts are kept as doubles so that updateNumAndRate divides without integer truncation. The
     * starting values are overwritten by getData before anything reads them.
     */
    private double lAll = 0;
    private double lRight = 50;
    private double lError = 30;
    private double lNone = 20;


    private App application;
    /**
     * Intent extra key for the subject type; getData falls back to 1 when the extra is absent.
     */
    public static String Intent_KEMU_TYPE = "kemu_type";
    List<ExamResoult> examResoults;

    @Override
    protected void afterOnCreate() {
        application = (App) getApplicationContext();
        getData();
        initView();
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_exam_statistics;
    }

    @Override
    protected String getSubTitle() {
        return "考试统计";
    }

    private void getData() {
        if (getIntent() != null) {
            // If there is no Intent, kemuType keeps whatever value it already had.
            kemuType = getIntent().getIntExtra(Intent_KEMU_TYPE, 1);
        }
        examResoults = QuestionDao.getExamResults(mContext, carType, kemuType);
        lError = QuestionDao.countWrongQuestions(mContext, carType, kemuType);
        lAll = QuestionDao.countQuestions(mContext, carType, kemuType);
        lNone = QuestionDao.countUndoneQuestions(mContext, carType, kemuType);
        // The right count is derived rather than queried, for example 100 total minus 30 wrong
        // minus 20 undone gives 50 right.
        lRight = lAll - lError - lNone;

    }


    private void initView() {
        mTVUnDoNum = (TextView) findViewById(R.id.tv_undo_num);
        mTVUnDoRate = (TextView) findViewById(R.id.tv_undo_rate);

        mTVErrorNum = (TextView) findViewById(R.id.tv_error_num);
        mTVErrorRate = (TextView) findViewById(R.id.tv_error_rate);

        mTVRightNum = (TextView) findViewById(R.id.tv_right_num);
        mTVRightRate = (TextView) findViewById(R.id.tv_right_rate);

        mListView = (ListView) findViewById(R.id.listView1);

        mFilledPieGraph = (FilledPieGraph) findViewById(R.id.piegraph);
        // The casts truncate the counts to ints. Each count becomes the size of one slice.
        setGraph((int) lNone, (int) lError, (int) lRight);
        updateNumAndRate();

        // The share button is only shown when at least one exam result exists.
        if (examResoults != null && !examResoults.isEmpty()) {
            setRightOnClick(new ExamShareClickListener(this));
            setRightText(getString(R.string.share));
            showRight();
        }
        // The adapter is created even when examResoults is null or empty.
        adapter = new ExamStatisticAdapter(this, examResoults);

        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new ExamDetailItemClickListener(this));
    }



    /**
     * 查看试卷.
     *
     * @param examId 试卷id
     * @param currIndex 页数
     * @param actionState 状态
     */
    final void lookHis(int examId, int currIndex, int actionState) {

        // Page index and state go on the shared App instance; only examId is passed in the Intent.
        application.setPageCount(currIndex);
        application.setActivityState(actionState);
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("examId", examId);
        startActivity(intent);

    }

    /**
     * Slices are added in the order undone (light grey), wrong (orange), right (green), and each
     * slice's stroke width carries its count. clearSlices runs first so that repeated calls do not
     * stack slices.
     */
    private void setGraph(int none, int error, int right) {
        mFilledPieGraph.clearSlices();
        mFilledPieGraph.setThickness(DensityUtil.dip2px(this, 0));
        mFilledPieGraph.setThickNessColor(Color.parseColor("#F0F0F0"));

        DrawStyle sliceError = new DrawStyle();
        sliceError.setColor(Color.parseColor("#EAEAEA"));
        sliceError.setStrokeWidth((float) none);
        mFilledPieGraph.addSlice(sliceError);

        DrawStyle sliceDrawingCache = new DrawStyle();
        sliceDrawingCache.setColor(Color.parseColor("#FF7B1A"));
        sliceDrawingCache.setStrokeWidth((float) error);
        mFilledPieGraph.addSlice(sliceDrawingCache);

        DrawStyle sliceRight = new DrawStyle();
        sliceRight.setColor(Color.parseColor("#6BB819"));
        sliceRight.setStrokeWidth((float) right);
        mFilledPieGraph.addSlice(sliceRight);
    }

    /**
     * 显示考试统计详情弹出框.
     *
     * @param position 考试试卷listview数据位置
     */
    final void showExamDetail(int position) {
        // position indexes examResoults directly, so it must be a valid index into that list.
        ExamResoult examResoult = examResoults.get(position);
        // An exam with zero questions shows no dialog, which also keeps the rate division further
        // down from dividing by zero.
        if (examResoult.question_count > 0) {
            int right_count = examResoult.right_count;
            int question_count = examResoult.question_count;
            // Every question that is not right counts as an error, for example 100 questions with
            // 90 right gives 10 errors.
            int error_count = question_count - right_count;
            String title = examResoult.user_name;
            // A null user_name falls back to a string resource for the title.
            if (title == null) {
                title = getString(R.string.action_title_undo);
            }
            UserPrefs.setTitleText(this, title);
            final CommonDialog dialog = new CommonDialog(this);
            View content = View.inflate(mContext, R.layout.dialog_content_exam_record, null);
            TextView tvScore = (TextView) content.findViewById(R.id.tv_record_score);
            TextView tvRecordDate = (TextView) content.findViewById(R.id.tv_record_date);
            TextView tvRecordTime = (TextView) content.findViewById(R.id.tv_record_time); // 考试时间
            TextView tvSpendTime = (TextView) content.findViewById(R.id.tv_record_spend_time);// 考试花费时间
            TextView tvQuestionNum = (TextView) content.findViewById(R.id.tv_record_qustion_total_count);
            TextView tvRightQuestionNum = (TextView) content.findViewById(R.id.tv_record_qustion_right_count);
            TextView tvErrorQuestionNum = (TextView) content.findViewById(R.id.tv_record_qustion_error_count);
            TextView tvRate = (TextView) content.findViewById(R.id.tv_record_right_rate);
            RelativeLayout rlRecord = (RelativeLayout) content.findViewById(R.id.rl_current_time);

            int uiMode = Resources.getSystem().getConfiguration().uiMode;
            // When the low four bits of the system uiMode equal 14, the record row is given a
            // fixed width of 600 px.
            if ((uiMode & 0xf) == 14) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlRecord.getLayoutParams();
                layoutParams.width = 600;
                rlRecord.setLayoutParams(layoutParams);
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String strScore = examResoult.score + "分";
            builder.append(strScore);
            // Only the trailing 分 is drawn at 14 dip (true means the size is in dip). For a score
            // of 90 the text is "90分", and the span covers index 2 to 3.
            CharacterStyle spanStyle = new AbsoluteSizeSpan(14, true);
            builder.setSpan(spanStyle, strScore.indexOf("分"), strScore.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvScore.setText(builder);

            tvRecordDate.setText(DateUtil.format(examResoult.add_time, "yyyy-MM-dd"));
            tvRecordTime.setText(DateUtil.format(examResoult.add_time, "HH:mm:ss"));

            tvSpendTime.setText(TextHelper.formatMinuteSecond(examResoult.use_time) + "");
            tvQuestionNum.setText(question_count + "题");
            tvRightQuestionNum.setText(right_count + "题");
            tvErrorQuestionNum.setText(error_count + "题");
            // The rate uses integer division and truncates, for example 45*100/50 gives 90% and
            // 2*100/3 gives 66%.
            if (right_count == 0) {
                tvRate.setText("0%");
            } else {
                tvRate.setText((right_count * 100 / question_count) + "%");
            }
            dialog.setContent(content);
            dialog.setTitle(title + getString(R.string.exam_record_dialog_title));
            dialog.setConfirmText(getString(R.string.look_exam_detail));
            dialog.setConfirmListener(new ExamHistoryClickListener(this, examResoult, dialog));

            dialog.setCancelText(getString(R.string.cancel));
            dialog.setCancelListener(new ExamStatisticsDismissListener(this, dialog));
            // The dialog is not shown once the activity is finishing.
            if (!isFinishing()) {
                dialog.show();
            }
        }
    }

    private void updateNumAndRate() {
        // Each rate is a percentage rounded to two decimals, for example 1 undone out of 3 gives
        // 33.33%.
        double rateUndo = roundDouble(lNone / lAll * 100, 2);
        double rateError = roundDouble(lError / lAll * 100, 2);
        double rateRight = roundDouble(lRight / lAll * 100, 2);
        mTVUnDoNum.setText((int) lNone + "");
        mTVUnDoRate.setText(rateUndo + "%");

        mTVErrorNum.setText((int) lError + "");
        mTVErrorRate.setText(rateError + "%");

        mTVRightNum.setText((int) lRight + "");
        mTVRightRate.setText(rateRight + "%");
    }

    /**
     * double 四舍五入.
     *
     * @param value 要四舍五入的double
     * @param scale 保留位数
     * @return 新的double value
     */
    public double roundDouble(double value, int scale) {
        Double roundDouble = null;
        try {
            double multiplier = Math.pow(10, scale);
            // Rounds half up by adding 0.5 before floor, for example 33.3333 with scale 2 becomes
            // floor(3333.33 + 0.5) / 100 = 33.33, and 12.345 becomes floor(1235.0) / 100 = 12.35.
            roundDouble = Math.floor(value * multiplier + 0.5d) / multiplier;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return roundDouble;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SSO handler is looked up by request code. A null handler means the result is not for
        // a share login, so nothing is forwarded.
        UMSsoHandler ssoHandle = ShareUtils.shareService.getConfig().getSsoHandler(requestCode);
        if (ssoHandle != null) {
            ssoHandle.authorizeCallBack(requestCode, resultCode, data);
        }
    }

}
