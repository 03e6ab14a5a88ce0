/*
 * Shows one question-and-answer entry on a detail page: the asker's name, time and question, and
 * the answerer's name, time and answer. The data comes from a QuestionInfo passed to bindData,
 * either directly or through onReceiveData, which casts its argument before handing it on. The six
 * text views are looked up once in initViews through bindViews, and bindData only sets their text,
 * so it relies on that lookup having run first.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quameto.bean.detail.QuestionInfo;
import com.quameto.kmer.R;

/**
 * 详情页面的问答item
 */

public class DetailQuestionItem extends BaseLayoutView implements DataReceiver {
    /**
     * 学员的昵称
     */
    private TextView askNameView;

    /**
     * 提问的时间
     */
    private TextView askTimeView;

    /**
     * 问的内容
     */
    private TextView questionView;

    /**
     * 教练的昵称
     */
    private TextView teacherNameView;


    /**
     * 回答的时间
     */
    private TextView answerTimeView;

    /**
     * 回答的内容
     */
    private TextView answerView;


    public DetailQuestionItem(Context context) {
        super(context);
    }

    public DetailQuestionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Finds the six text views once; every later bindData call only writes text into them, so none
     * of them are looked up again.
     */
    private void bindViews() {
        askNameView = (TextView) findViewById(R.id.xueyuan_name);
        askTimeView = (TextView) findViewById(R.id.question_time);
        questionView = (TextView) findViewById(R.id.quesiton_content);
        teacherNameView = (TextView) findViewById(R.id.jiaolian_name);
        answerTimeView = (TextView) findViewById(R.id.answer_time);
        answerView = (TextView) findViewById(R.id.answer_content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_detail_question_item;
    }

    @Override
    protected int[] getStyleId() {
        return new int[0];
    }

    @Override
    protected void onReadAttributes(TypedArray attr) {

    }

    @Override
    protected void initViews() {
        // Kept as the single hook the base class calls, so adding a new view to this item means
        // adding its lookup to bindViews.
        bindViews();
    }

    /**
     * Fields with empty values keep their previous text, so a reused item can still show old
     * values. Only the answerer, answer time and answer are cleared explicitly, so an unanswered
     * question shows none of them.
     */
    public void bindData(QuestionInfo info) {
        // A null info leaves every view unchanged, including the answer fields that are otherwise
        // cleared.
        if (info != null) {
            String name = info.getAskname();
            if (!TextUtils.isEmpty(name)) {
                askNameView.setText(name);
            }
            String time = info.getAsktime();
            if (!TextUtils.isEmpty(time)) {
                askTimeView.setText(time);
            }
            String question = info.getQusetion();
            if (!TextUtils.isEmpty(question)) {
                questionView.setText(question);
            }
            String teacher = info.getAnswername();
            if (!TextUtils.isEmpty(teacher)) {
                teacherNameView.setText(teacher);
            } else {
                teacherNameView.setText("");
            }

            String answertime = info.getAnswertime();
            if (!TextUtils.isEmpty(answertime)) {
                answerTimeView.setText(answertime);
            } else {
                answerTimeView.setText("");
            }
            String answer = info.getAnswer();
            if (!TextUtils.isEmpty(answer)) {
                answerView.setText(answer);
            } else {
                answerView.setText("");
            }

        }
    }

    @Override
    public void onReceiveData(Object data) {
        // Any object other than a QuestionInfo throws ClassCastException; null passes the cast and
        // is then ignored by bindData.
        bindData((QuestionInfo) data);
    }
}
