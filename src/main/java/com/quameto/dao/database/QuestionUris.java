/*
 * Content URIs for the provider's question paths: single questions, exam question sets, quick exam
 * sets and the special question list.
 */
package com.quameto.dao.database;

import android.net.Uri;

public class QuestionUris {
    public static final Uri questionUri = Uri.parse("content://com.quameto.kmer.provider/Question");
    public static final Uri examQuestionsUri = Uri.parse("content://com.quameto.kmer.provider/ExamQuestions/");
    public static final Uri examQuickQuestionsUri = Uri.parse("content://com.quameto.kmer.provider/ExamQuickQuestions/");

    public static final Uri specialQuestionListUri = Uri.parse("content://com.quameto.kmer.provider/SpecialQuestionList");
}
