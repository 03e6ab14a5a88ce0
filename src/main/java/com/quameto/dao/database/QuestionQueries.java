/*
 * Supplies projection arrays, FROM-clause join strings and where-clause strings for querying the
 * web_note question table together with the test_do, test_collect, exam_detail and test_remove
 * records. A caller pairs a column array with a join that provides the tables the array names. The
 * car and kemu arguments are concatenated into the SQL, so joined rows and filters match a single
 * car and kemu type. The class also holds the content URIs for the related provider paths.
 */
package com.quameto.dao.database;

import android.net.Uri;

/**
 * 题目相关查询
 */
public final class QuestionQueries {
    public static final Uri examHistoryQuestionUri = Uri.parse("content://com.quameto.kmer.provider/ExamHistoryQuestion");
    public static final Uri questionWidthRemoveUri = Uri.parse("content://com.quameto.kmer.provider/QuestionWidthRemove");
    public static final Uri questionListUri = Uri.parse("content://com.quameto.kmer.provider/QuestionList");
    public static final Uri orderExerciseQuestionListUri = Uri.parse("content://com.quameto.kmer.provider/OrderExerciseQuestionList");


    /**
     * The leading distinct in the first entry makes the whole query SELECT DISTINCT once the
     * columns follow SELECT, which collapses duplicate rows that the joins can produce. iscollect
     * is the joined test_collect.test_id, and it is null when the question has no matching collect
     * row.
     */
    public static final String[] baseColumns = new String[]{
            " distinct web_note.ID",
            "Type",
            "Question",
            "An1",
            "An2",
            "An3",
            "An4",
            "An5",
            "An6",
            "An7",
            "web_note.AnswerTrue",
            "explain",
            "BestAnswerId",
            "jieshi_from",
            "sinaimg",
            "video_url",
            "diff_degree",
            "my_answer",
            "is_show_in_wrong",
            "test_collect.test_id as iscollect"
    };

    /**
     * Same as baseColumns plus Str, the chapter title supplied by the ChapterTitle subquery of
     * joinDoCollectChapter.
     */
    public static final String[] columnsWithStr = new String[]{
            " distinct web_note.ID",
            "Type",
            "Question",
            "An1",
            "An2",
            "An3",
            "An4",
            "An5",
            "An6",
            "An7",
            "web_note.AnswerTrue",
            "explain",
            "BestAnswerId",
            "jieshi_from",
            "sinaimg",
            "video_url",
            "diff_degree",
            "my_answer",
            "is_show_in_wrong",
            "Str",
            "test_collect.test_id as iscollect"
    };

    /**
     * Adds the collect row's modify_flag and upload_flag to the base list.
     */
    public static final String[] columnsWithCollectModify = new String[]{
            " distinct web_note.ID",
            "Type",
            "Question",
            "An1",
            "An2",
            "An3",
            "An4",
            "An5",
            "An6",
            "An7",
            "web_note.AnswerTrue",
            "explain",
            "BestAnswerId",
            "jieshi_from",
            "sinaimg",
            "video_url",
            "diff_degree",
            "my_answer",
            "is_show_in_wrong",
            "test_collect.test_id as iscollect",
            "test_collect.modify_flag",
            "test_collect.upload_flag"
    };
    /**
     * Adds the test_do row's modify_flag and upload_flag in place of the collect flags.
     */
    public static final String[] columnsWithDoModify = new String[]{
            " distinct web_note.ID",
            "Type",
            "Question",
            "An1",
            "An2",
            "An3",
            "An4",
            "An5",
            "An6",
            "An7",
            "web_note.AnswerTrue",
            "explain",
            "BestAnswerId",
            "jieshi_from",
            "sinaimg",
            "video_url",
            "diff_degree",
            "my_answer",
            "is_show_in_wrong",
            "test_collect.test_id as iscollect",
            "test_do.modify_flag",
            "test_do.upload_flag"
    };

    /**
     * Has no distinct and none of the answer-state columns my_answer or is_show_in_wrong, only
     * web_note fields and iscollect.
     */
    public static final String[] plainColumns = new String[]{
            "web_note.ID",
            "Type",
            "Question",
            "An1",
            "An2",
            "An3",
            "An4",
            "An5",
            "An6",
            "An7",
            "web_note.AnswerTrue",
            "explain",
            "BestAnswerId",
            "jieshi_from",
            "sinaimg",
            "video_url",
            "diff_degree",
            "test_collect.test_id as iscollect"
    };

    /**
     * Joins exam detail and collect rows by question id alone, with no car or kemu condition.
     */
    public final static String joinExamDetail() {
        return "web_note left join exam_detail on web_note.ID = exam_detail.test_id " +
                "left join test_collect on web_note.ID = test_collect.test_id";
    }

    /**
     * The car, kemu and modify_flag=0 conditions sit in the ON clauses, so every web_note row is
     * kept; when no matching record exists, only the do and collect columns become null. Example:
     * arguments (1, 4) match test_do rows with car_type = 1 and kemu_type = 4.
     */
    public final static String joinDoAndCollect(int carType, int kemuType) {
        return "web_note left join test_do on web_note.ID = test_do.test_id " +
                "and test_do.car_type = " + carType + " and test_do.kemu_type = " + kemuType + " " +
                "left join test_collect on test_collect.test_id = web_note.ID " +
                "and test_collect.car_type = " + carType + " and test_collect.kemu_type = " + kemuType + " and test_collect.modify_flag=0";
    }

    /**
     * Adds a left join to the ChapterTitle subquery, built from
     * ChapterCountQueries.withoutRemoveCount, which lists the chapters of this kemu that have
     * non-removed questions. Each question gets its chapter Str by matching mid to cast(strTppe as
     * int).
     */
    public final static String joinDoCollectChapter(int carType, int kemuType) {
        return "web_note left join test_do on web_note.ID = test_do.test_id and test_do.car_type = " + carType + " and test_do.kemu_type = " + kemuType + " " +
                "left join test_collect on test_collect.test_id = web_note.ID and test_collect.car_type = " + carType + " and test_collect.kemu_type = " + kemuType + " and test_collect.modify_flag=0" +
                " " +
                "left join (select Chapter.id,Str,mid from " + ChapterCountQueries.withoutRemoveCount(carType, kemuType) +
                " where b.chapterid=chapter.mid and chapter.kemu=" + kemuType + ") as ChapterTitle on ChapterTitle.mid = cast(strTppe as int)";
    }

    /**
     * Where clause that keeps questions of the given kemu that have no test_remove record for this
     * car and kemu.
     */
    public final static String notRemovedSelection(int carType, int kemuType) {
        return "web_note.ID not in (select test_id from test_remove where car_type = " + carType + " and kemu_type = " + kemuType + ") and web_note.kemu = " + kemuType;
    }

    /**
     * Returns the same text as notRemovedSelection.
     */
    public final static String notRemovedOrderSelection(int carType, int kemuType) {
        return "web_note.ID not in (select test_id from test_remove where car_type = " + carType + " and kemu_type = " + kemuType + ") and web_note.kemu = " + kemuType;
    }
}
