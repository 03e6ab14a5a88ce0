/*
 * Combines a bank question with the user's answer state. Answers are checked by exact string
 * comparison, so order matters: if answerTrue is "13", a my_answer of "31" counts as wrong.
 */
package com.quameto.bean;

/**
 * 题库中的一道题和用户的作答记录. type: 1 判断题, 2 单选题, 3 多选题. 答案为选项序号组成的字符串,
 * 如多选 "13" 表示第一和第三项; my_answer 为本次作答, last_answer 为上次作答.
 */
public class Question {
    public int id;
    public int type;
    public String question;
    public String an1;
    public String an2;
    public String an3;
    public String an4;
    public String an5;
    public String an6;
    public String an7;
    public String answerTrue;
    public String explain;
    public String sinaImg;
    public String videoUrl;
    public float diff_degree;
    public int score;
    public String chapterName;
    public int headerId;
    public String bestAnswerId;

    public String my_answer;
    public String multiChoiceanswer;
    public String last_answer;
    public int is_right;
    public int upload_flag;
    public boolean collect;
    public boolean explainshow;
    public boolean is_show_in_wrong;

    /**
     * Analysis list attached after loading; null until setmAnalysisInfo is called.
     */
    private ExamAnalysisList mAnalysisInfo;

    public ExamAnalysisList getmAnalysisInfo() {
        return mAnalysisInfo;
    }

    public void setmAnalysisInfo(ExamAnalysisList analysisInfo) {
        mAnalysisInfo = analysisInfo;
    }

    /** 已作答且答对 */
    public boolean isRight() {
        // Null and empty answers both count as unanswered, so isRight and isWrong are both false
        // then; for any other answer exactly one of them is true.
        return my_answer != null && my_answer.length() > 0 && my_answer.equals(answerTrue);
    }

    /** 已作答且答错 */
    public boolean isWrong() {
        return my_answer != null && my_answer.length() > 0 && !my_answer.equals(answerTrue);
    }

    /** 上次作答是对的 */
    public boolean isLastRight() {
        // Only null counts as no previous answer here; any non-null string is compared exactly
        // with answerTrue.
        return last_answer != null && last_answer.equals(answerTrue);
    }

    public boolean is_show_in_wrong() {
        return is_show_in_wrong;
    }
}
