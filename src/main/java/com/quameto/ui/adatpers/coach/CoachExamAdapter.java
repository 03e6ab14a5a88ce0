/*
 * Lists exams as rows with a date and a subject, tinted by whether the exam is past, today or
 * still ahead. The constructor captures today's date once, both as a "yyyy-MM-dd" string and as a
 * parsed Date, along with four colours, and getView compares each exam against those values. A row
 * is inflated only when none is recycled, and its views are cached in a CoachExamHolder kept as
 * the view's tag. Data arrives through setExams, which keeps the given list and refreshes the
 * view.
 */
package com.quameto.ui.adatpers.coach;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.bean.supercoach.CoachExam;
import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CoachExamAdapter extends BaseAdapter {

    private Context context;

    public CoachExamAdapter(Context context) {
        this.context = context;

        // todayText is compared as a string with exam dates, while today serves the before() test;
        // both come from the same formatted value, so they name the same day.
        todayText = DateUtil.getCurrentDate("yyyy-MM-dd");
        today = DateUtil.parse(todayText, "yyyy-MM-dd");
        // Colours are resolved once here rather than for every row.
        todayColor = context.getResources().getColor(R.color.item_coach_exam_today);
        pastColor = context.getResources().getColor(R.color.item_coach_exam_past);
        futureColor = context.getResources().getColor(R.color.item_coach_exam_future);
        projectColor = context.getResources().getColor(R.color.item_coach_exam_project);
    }

    private final String todayText;
    private final Date today;
    private final int todayColor;
    private final int pastColor;
    private final int futureColor;
    private final int projectColor;

    /**
     * Null until setExams is called, and getCount reports 0 then.
     */
    private List<CoachExam.ExamListEntity> exams;

    public CoachExam.ExamListEntity getExam(int position) {
        return exams.get(position);
    }

    public void setExams(List<CoachExam.ExamListEntity> exams) {
        this.exams = exams;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (exams == null) ? 0 : exams.size();
    }

    @Override
    public Object getItem(int position) {
        return getExam(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        CoachExamHolder holder;
        if (convertView == null) {
            holder = new CoachExamHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_coach_exam, parent,
                    false);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_coach_exam_time);
            holder.notifyView = (TextView) convertView.findViewById(R.id.item_coach_exam_notify);
            holder.subjectView = (TextView) convertView.findViewById(R.id.item_coach_exam_project);
            holder.pointView = convertView.findViewById(R.id.item_coach_exam_point);

            convertView.setTag(holder);
        } else {
            holder = (CoachExamHolder) convertView.getTag();
        }

        final CoachExam.ExamListEntity exam = getExam(position);

        // A missing exam date is read as an empty string before parsing.
        final String timeText = (exam.examTime == null) ? "" : exam.examTime;
        Date time = DateUtil.parse(timeText, "yyyy-MM-dd");

        // If the date cannot be parsed, the current moment is used, so the row still has a day to
        // show and to compare.
        if (time == null) {
            time = new Date();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);

        // Past exam: the time, dot and subject all take the past colour, and the notice reads 已考过.
        if (time.before(today)) {
            holder.timeView.setTextColor(pastColor);

            // The cast requires the notice and dot backgrounds to be GradientDrawable shapes;
            // setColor recolours them in place.
            GradientDrawable notifyDrawable = (GradientDrawable) holder.notifyView.getBackground();
            notifyDrawable.setColor(pastColor);
            holder.notifyView.setText("已考过");
            holder.notifyView.setVisibility(View.VISIBLE);

            GradientDrawable pointDrawable = (GradientDrawable) holder.pointView.getBackground();
            pointDrawable.setColor(pastColor);

            holder.subjectView.setTextColor(pastColor);
        } else {
            // Today or later: the dot and subject take the project colour, and the time colour and
            // notice depend on whether the date string matches today.
            GradientDrawable pointDrawable = (GradientDrawable) holder.pointView.getBackground();
            pointDrawable.setColor(projectColor);

            holder.subjectView.setTextColor(projectColor);

            // Only an exact "yyyy-MM-dd" match counts as today, so a date written in another form
            // falls to the future branch.
            if (timeText.equals(todayText)) {
                holder.timeView.setTextColor(todayColor);

                GradientDrawable drawable = (GradientDrawable) holder.notifyView.getBackground();
                drawable.setColor(todayColor);
                holder.notifyView.setText("今天考试");
                holder.notifyView.setVisibility(View.VISIBLE);
            } else {
                holder.timeView.setTextColor(futureColor);
                // Each branch sets every view's state, and GONE here clears a notice left visible
                // on a recycled row by a past or today exam.
                holder.notifyView.setVisibility(View.GONE);
            }
        }

        /* 设置考试时间 */
        final String year = (calendar.get(Calendar.YEAR) == (int) DateUtil.getCurrentYear()) ? ""
                : calendar.get(Calendar.YEAR) + "年";
        // Calendar months start at 0, hence the +1: a zero-based month of 2 shows as 3月. The year
        // is prefixed only when it differs from the current year.
        holder.timeView.setText(year + (calendar.get(Calendar.MONTH) + 1) + "月"
                + calendar.get(Calendar.DATE) + "日");

        /* 设置考试项目 */
        holder.subjectView.setText((exam.subject == null) ? "" : exam.subject);

        return convertView;
    }
}
