/*
 * Reads and writes the question bank through a ContentProvider. Every query goes through private
 * helpers that build a URI carrying kemuType and carType in its query part, prefix the car-type
 * filter to the WHERE clause and map cursor rows to Question objects. Answers, collections,
 * removals, exam details and VIP progress are keyed by test_id, car_type and kemu_type, and
 * several writes try an update first and insert only when nothing matched. Exam lists pass through
 * asExam, which clears answers and shares out 100 points. The VIP plan and the knowledge-point map
 * are parsed from JSON assets on every call.
 */
package com.quameto.dao.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.quameto.bean.Chapter;
import com.quameto.bean.ExamResoult;
import com.quameto.bean.Question;
import com.quameto.bean.SpecialExercise;
import com.quameto.bean.question.TypeQuestions;
import com.quameto.bean.question.TypeQuestionsTypeEntity;
import com.quameto.bean.question.VipQuestions;
import com.quameto.b.account.AccountManager;
import com.quameto.util.AppConfig;
import com.quameto.util.FileUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 题库的读写: questions (web_note) with the user's answers (test_do), collections (test_collect),
 * removals (test_remove), exam results (exam_result, exam_detail) and the VIP expert course
 * (vip_expert_detail: phase_id, chapter_id, test_id, car_type, kemu_type, user_id), all through
 * DataProvider. The VIP course plan (phases of chapters, each a
 * comma-separated list of question IDs) and the knowledge-point classification come from the
 * assets vip_questions.json (VipQuestions) and type_questions.json (TypeQuestions).
 */
public class QuestionDao {

    /**
     * The query part that DataProvider reads kemuType and carType from.
     */
    public static String getUriSuffix(int kemuType, int carType) {
        // Example: kemuType 1 and carType 0 give "?kemuType=1&carType=0".
        return "?kemuType=" + kemuType + "&carType=" + carType;
    }

    /**
     * uri takes carType before kemuType and swaps them when calling getUriSuffix; callers must
     * keep to this order.
     */
    private static Uri uri(Uri base, int carType, int kemuType) {
        return Uri.parse(base + getUriSuffix(kemuType, carType));
    }

    private static String[] args(Object... values) {
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            // String.valueOf turns each value into a selection argument, so ints, longs and
            // strings can be mixed; a null becomes the text "null".
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }

    /**
     * The questions of the car type, as ChapterCountQueries counts them.
     */
    private static String typeFilter(int carType, int kemuType) {
        // Kemu 1 and kemu 4 index a per-car-type condition array, so carType must lie within those
        // arrays. Any other kemu gets "1 = 1", which matches every row and lets callers always
        // append " and ...".
        switch (kemuType) {
            case 1:
                return SqlConditions.typeFilters[carType];
            case 4:
                return SqlConditions.castTypeFilters[carType];
            default:
                return "1 = 1";
        }
    }

    private static Question toQuestion(Cursor c) {
        Question q = new Question();
        q.id = c.getInt(c.getColumnIndex("ID"));
        q.type = c.getInt(c.getColumnIndex("Type"));
        q.question = c.getString(c.getColumnIndex("Question"));
        q.an1 = c.getString(c.getColumnIndex("An1"));
        q.an2 = c.getString(c.getColumnIndex("An2"));
        q.an3 = c.getString(c.getColumnIndex("An3"));
        q.an4 = c.getString(c.getColumnIndex("An4"));
        q.an5 = c.getString(c.getColumnIndex("An5"));
        q.an6 = c.getString(c.getColumnIndex("An6"));
        q.an7 = c.getString(c.getColumnIndex("An7"));
        q.answerTrue = c.getString(c.getColumnIndex("AnswerTrue"));
        q.explain = c.getString(c.getColumnIndex("explain"));
        q.bestAnswerId = c.getString(c.getColumnIndex("BestAnswerId"));
        q.sinaImg = c.getString(c.getColumnIndex("sinaimg"));
        q.videoUrl = c.getString(c.getColumnIndex("video_url"));
        q.diff_degree = c.getFloat(c.getColumnIndex("diff_degree"));
        // A question counts as collected when the joined iscollect column is not null.
        q.collect = !c.isNull(c.getColumnIndex("iscollect"));
        // getColumnIndex returns -1 for a column the query did not return, so the answer, the
        // wrong-list flag and the chapter name are read only when present.
        int i = c.getColumnIndex("my_answer");
        if (i >= 0) {
            q.my_answer = c.getString(i);
            // is_right is derived only after my_answer is set, since isRight is computed from it.
            q.is_right = q.isRight() ? 1 : 0;
        }
        i = c.getColumnIndex("is_show_in_wrong");
        if (i >= 0) {
            q.is_show_in_wrong = c.getInt(i) == 1;
        }
        i = c.getColumnIndex("Str");
        if (i >= 0) {
            q.chapterName = c.getString(i);
        }
        return q;
    }

    private static List<Question> query(Context context, Uri uri, String[] columns, String selection,
                                        String[] args, String order) {
        List<Question> list = new ArrayList<Question>();
        // A null cursor yields an empty list; the cursor is closed even if mapping a row throws.
        Cursor c = context.getContentResolver().query(uri, columns, selection, args, order);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    list.add(toQuestion(c));
                }
            } finally {
                c.close();
            }
        }
        return list;
    }

    /**
     * The questions of the car type and kemu, removed ones left out.
     */
    private static List<Question> questions(Context context, int carType, int kemuType, String selection,
                                            String[] args, String order) {
        // Example: getWrongQuestionList gives the car-type filter followed by " and
        // test_do.is_show_in_wrong = 1"; a null selection leaves the filter alone.
        String where = typeFilter(carType, kemuType) + (selection == null ? "" : " and " + selection);
        return query(context, uri(QuestionQueries.questionListUri, carType, kemuType),
                QuestionQueries.baseColumns, where, args, order);
    }

    private static int count(Context context, Uri uri, String selection, String[] args) {
        // distinct counts each question once even when joined rows repeat it; a null cursor or an
        // empty result gives 0.
        Cursor c = context.getContentResolver().query(uri, new String[]{"count(distinct web_note.ID)"}, selection, args, null);
        if (c == null) {
            return 0;
        }
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /**
     * Builds the same filtered WHERE as questions, but returns only the count.
     */
    private static int countQuestions(Context context, int carType, int kemuType, String selection, String[] args) {
        return count(context, uri(QuestionQueries.questionListUri, carType, kemuType),
                typeFilter(carType, kemuType) + (selection == null ? "" : " and " + selection), args);
    }

    public static int countQuestions(Context context, int carType, int kemuType) {
        return countQuestions(context, carType, kemuType, null, null);
    }

    public static int countWrongQuestions(Context context, int carType, int kemuType) {
        return countQuestions(context, carType, kemuType, "test_do.is_show_in_wrong = 1", null);
    }

    public static int countUndoneQuestions(Context context, int carType, int kemuType) {
        return countQuestions(context, carType, kemuType, "test_do.my_answer is null", null);
    }

    /**
     * All questions, chapter by chapter.
     */
    public static List<Question> getOrderQuestions(Context context, int carType, int kemuType) {
        // strTppe holds the chapter number as text, so it is cast to int to sort chapter 10 after
        // chapter 9; questions within a chapter follow their ID.
        return questions(context, carType, kemuType, null, null, "cast(strTppe as int), web_note.ID");
    }

    public static List<Question> getRandomQuestions(Context context, int carType, int kemuType) {
        // RANDOM() makes SQLite return a new order on each call.
        return questions(context, carType, kemuType, null, null, "RANDOM()");
    }

    public static List<Question> getPracticeQuestions(Context context, int chapterId, int kemuType, int carType) {
        // chapterId is bound as a string argument and compared with the int-cast chapter column.
        return questions(context, carType, kemuType, "cast(strTppe as int) = ?", args(chapterId), "web_note.ID");
    }

    public static List<Question> getWrongQuestionList(Context context, int carType, int kemuType) {
        return questions(context, carType, kemuType, "test_do.is_show_in_wrong = 1", null, "web_note.ID");
    }

    public static List<Question> getWrongQuestionsByType(Context context, int mid, int carType, int kemuType) {
        return questions(context, carType, kemuType, "test_do.is_show_in_wrong = 1 and cast(strTppe as int) = ?",
                args(mid), "web_note.ID");
    }

    public static List<Question> getUndoneQuestions(Context context, int carType, int kemuType) {
        return questions(context, carType, kemuType, "test_do.my_answer is null", null, "web_note.ID");
    }

    /**
     * All collected questions.
     */
    public static List<Question> getAllQuestions(Context context, int carType, int kemuType) {
        return questions(context, carType, kemuType, "test_collect.test_id is not null", null, "web_note.ID");
    }

    public static List<Question> getCollectedQuestionsByType(Context context, int mid, int carType, int kemuType) {
        return questions(context, carType, kemuType, "test_collect.test_id is not null and cast(strTppe as int) = ?",
                args(mid), "web_note.ID");
    }

    /**
     * Special exercise by topic: the questions whose moretypes name it.
     */
    public static List<Question> searchQuestions(Context context, String title, int carType, int kemuType) {
        // title is wrapped in % wildcards, so any moretypes value containing it anywhere matches.
        return questions(context, carType, kemuType, "moretypes like ?", args("%" + title + "%"), "web_note.ID");
    }

    public static List<Question> getBestAnswerQuestions(Context context, int carType, int kemuType) {
        // Both null and empty BestAnswerId values are left out.
        return questions(context, carType, kemuType, "BestAnswerId is not null and BestAnswerId != ''", null, "web_note.ID");
    }

    /**
     * Key questions: difficulty 4 and above.
     */
    public static List<Question> getKeyQuestions(Context context, int carType, int kemuType) {
        return questions(context, carType, kemuType, "diff_degree >= 4", null, "web_note.ID");
    }

    private static List<Question> removed(Context context, int carType, int kemuType, String selection, String[] args) {
        // Removed questions are read through a separate URI and chosen by a subquery on
        // test_remove, so typeFilter is not applied here.
        String where = "web_note.ID in (select test_id from test_remove where car_type = ? and kemu_type = ?)";
        // The subquery's two arguments come first, then the caller's, in the same order as the
        // placeholders in where.
        List<String> all = new ArrayList<String>(Arrays.asList(args(carType, kemuType)));
        if (selection != null) {
            where += " and " + selection;
            all.addAll(Arrays.asList(args));
        }
        return query(context, uri(QuestionQueries.questionWidthRemoveUri, carType, kemuType),
                QuestionQueries.baseColumns, where, all.toArray(new String[0]), "web_note.ID");
    }

    public static List<Question> getRemovedQuestions(Context context, int carType, int kemuType) {
        return removed(context, carType, kemuType, null, null);
    }

    public static List<Question> getRemovedQuestionsByType(Context context, int mid, int carType, int kemuType) {
        return removed(context, carType, kemuType, "cast(strTppe as int) = ?", args(mid));
    }

    private static int examSize(int carType, int kemuType) {
        int size = 0;
        // Sums the value AppConfig.getExamScore gives for question types 1, 2 and 3; callers use
        // the sum as the number of questions an exam takes.
        for (int type = 1; type <= 3; type++) {
            size += AppConfig.getExamScore(carType, kemuType, "" + type);
        }
        return size;
    }

    /**
     * Readies questions for an exam: no answers yet, 100 points shared out among them (the first
     * 100 % size questions get one point more, so that all right makes 100).
     */
    private static List<Question> asExam(List<Question> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).my_answer = null;
            // Example: 35 questions get 100 / 35 = 2 points each, and since 100 % 35 = 30 the
            // first 30 get 3, so 30 × 3 + 5 × 2 = 100. With more than 100 questions the tail gets
            // 0. An empty list skips the loop, so there is no division by zero.
            list.get(i).score = 100 / list.size() + (i < 100 % list.size() ? 1 : 0);
        }
        return list;
    }

    /**
     * A mock exam: per question type (1 judgement, 2 single, 3 multiple choice) as many random
     * questions as the exam of the car type and kemu holds.
     */
    public static List<Question> getNotDoneQuestions(Context context, int carType, int kemuType) {
        List<Question> list = new ArrayList<Question>();
        for (int type = 1; type <= 3; type++) {
            // Each question type has its own URI ending in the type digit, followed by the
            // kemu/car query part; no limit is set here, so the count is whatever that URI's query
            // yields.
            list.addAll(query(context, Uri.parse(QuestionUris.examQuestionsUri + "" + type + getUriSuffix(kemuType, carType)),
                    QuestionQueries.baseColumns, typeFilter(carType, kemuType) + " and Type = ?", args(type), null));
        }
        // Types are appended in order 1, 2, 3, and points are shared over the combined list.
        return asExam(list);
    }

    /**
     * An exam of the most difficult questions.
     */
    public static List<Question> getHardQuestions(Context context, int carType, int kemuType) {
        List<Question> list = questions(context, carType, kemuType, null, null, "diff_degree desc");
        // subList is a view on the sorted list, so asExam changes the same Question objects; with
        // fewer questions than examSize, all of them are used.
        return asExam(list.subList(0, Math.min(list.size(), examSize(carType, kemuType))));
    }

    /**
     * A PK round: count random questions, those nearest the player's level first.
     */
    public static List<Question> getRandomExamQuestions(Context context, int carType, int kemuType, int count, int level) {
        // level fills the ? in the ORDER BY, so questions are sorted by how far their difficulty
        // lies from it, with RANDOM() breaking ties.
        List<Question> list = questions(context, carType, kemuType, null, args(level), "abs(diff_degree - ?), RANDOM()");
        // The prefix is copied into a new ArrayList, so the returned list does not depend on the
        // larger query result.
        return asExam(new ArrayList<Question>(list.subList(0, Math.min(list.size(), count))));
    }

    public static List<SpecialExercise> getSpecialExercises(Context context) {
        List<SpecialExercise> list = new ArrayList<SpecialExercise>();
        // Car type and kemu come from UserPrefs, not from parameters; column 0 is read as the
        // count and column 1 as the title.
        Cursor c = context.getContentResolver().query(uri(QuestionUris.specialQuestionListUri,
                UserPrefs.getCarType(context), UserPrefs.getKemuType(context)), null, null, null, null);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    SpecialExercise e = new SpecialExercise();
                    e.count = c.getInt(0);
                    e.title = c.getString(1);
                    list.add(e);
                }
            } finally {
                c.close();
            }
        }
        return list;
    }

    /**
     * Saves the answer to a question and whether it stands in the error list (is_show_in_wrong).
     */
    public static void recordAnswer(Context context, Question q, int carType, int kemuType) {
        ContentResolver resolver = context.getContentResolver();
        String[] where = args(q.id, carType, kemuType);
        ContentValues values = new ContentValues();
        values.put("my_answer", q.my_answer);
        values.put("true_answer", q.answerTrue);
        values.put("update_time", System.currentTimeMillis());
        // modify_flag and upload_flag are reset to 0 on every save.
        values.put("modify_flag", 0);
        values.put("upload_flag", 0);
        values.put("is_show_in_wrong", q.is_show_in_wrong ? 1 : 0);
        // An update is tried first. If no row matches this question, car type and kemu, the key
        // columns, add_time and wrong_count are added and a row is inserted, so wrong_count is set
        // to 1 or 0 only at insert.
        if (resolver.update(AnswerUri.answerUri, values, "test_id = ? and car_type = ? and kemu_type = ?", where) == 0) {
            values.put("test_id", q.id);
            values.put("car_type", carType);
            values.put("kemu_type", kemuType);
            values.put("add_time", System.currentTimeMillis());
            values.put("wrong_count", q.isWrong() ? 1 : 0);
            resolver.insert(AnswerUri.answerUri, values);
        }
    }

    /**
     * Takes the questions out of the error list.
     */
    public static void markQuestionsModified(Context context, int carType, int kemuType, List<Question> questions) {
        ContentValues values = new ContentValues();
        values.put("is_show_in_wrong", 0);
        values.put("modify_flag", 1);
        // Runs one update per question; questions with no answer row are left untouched.
        for (Question q : questions) {
            context.getContentResolver().update(AnswerUri.answerUri, values,
                    "test_id = ? and car_type = ? and kemu_type = ?", args(q.id, carType, kemuType));
        }
    }

    /**
     * Collects the question; a collection row with modify_flag 1 is one taken back.
     */
    public static long updateAnswerRecord(Context context, int id, int carType, int kemuType) {
        ContentValues values = new ContentValues();
        values.put("modify_flag", 0);
        values.put("add_time", System.currentTimeMillis());
        // Re-collecting revives an existing row by resetting modify_flag to 0 and refreshing
        // add_time; the number of rows updated is returned.
        int n = context.getContentResolver().update(CollectionUri.collectionUri, values,
                "test_id = ? and car_type = ? and kemu_type = ?", args(id, carType, kemuType));
        if (n > 0) {
            return n;
        }
        values.put("test_id", id);
        values.put("car_type", carType);
        values.put("kemu_type", kemuType);
        values.put("upload_flag", 0);
        // Otherwise a new row is inserted and its row id, the last segment of the returned URI, is
        // returned; parseLong throws if that segment is not numeric.
        return Long.parseLong(context.getContentResolver().insert(CollectionUri.collectionUri, values).getLastPathSegment());
    }

    /**
     * Takes the question out of the collection.
     */
    public static int markModified(Context context, int id, int carType, int kemuType) {
        ContentValues values = new ContentValues();
        values.put("modify_flag", 1);
        // Only rows with modify_flag 0 match, so the result is 0 when the question is not
        // collected or was already taken back.
        return context.getContentResolver().update(CollectionUri.collectionUri, values,
                "test_id = ? and car_type = ? and kemu_type = ? and modify_flag = 0", args(id, carType, kemuType));
    }

    /**
     * Empties the collection.
     */
    public static void markAllModified(Context context, int carType, int kemuType) {
        ContentValues values = new ContentValues();
        values.put("modify_flag", 1);
        // Unlike markModified, this flags every row of the car type and kemu, whatever its
        // modify_flag.
        context.getContentResolver().update(CollectionUri.collectionUri, values,
                "car_type = ? and kemu_type = ?", args(carType, kemuType));
    }

    /**
     * Removes (excludes) the question from practice; 0 when it was removed already.
     */
    public static long saveQuestionIfAbsent(Context context, Question q, int carType, int kemuType) {
        Cursor c = context.getContentResolver().query(RemoveUri.removeUri, new String[]{"test_id"},
                "test_id = ? and car_type = ? and kemu_type = ?", args(q.id, carType, kemuType), null);
        try {
            // An existing row for this question, car type and kemu ends the call with 0 before
            // anything is written.
            if (c != null && c.getCount() > 0) {
                return 0;
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        ContentValues values = new ContentValues();
        values.put("test_id", q.id);
        values.put("car_type", carType);
        values.put("kemu_type", kemuType);
        values.put("add_time", System.currentTimeMillis());
        // Returns the new row id, read from the inserted URI.
        return Long.parseLong(context.getContentResolver().insert(RemoveUri.removeUri, values).getLastPathSegment());
    }

    /**
     * Brings a removed question back into practice.
     */
    public static long deleteTestDo(Context context, Question q, int carType, int kemuType) {
        // Deletes the test_remove row and returns the number of rows deleted, which is 0 when the
        // question was not removed.
        return context.getContentResolver().delete(RemoveUri.removeUri,
                "test_id = ? and car_type = ? and kemu_type = ?", args(q.id, carType, kemuType));
    }

    /**
     * Brings every removed question back.
     */
    public static void deleteWrongRecords(Context context, int carType, int kemuType) {
        context.getContentResolver().delete(RemoveUri.removeUri, "car_type = ? and kemu_type = ?", args(carType, kemuType));
    }

    private static List<Chapter> chapters(Context context, Uri base, String countColumn, int carType, int kemuType) {
        List<Chapter> list = new ArrayList<Chapter>();
        // The selection joins on a table named b, which the query behind each count URI must
        // provide; rows are filtered by kemu and sorted by mid.
        Cursor c = context.getContentResolver().query(uri(base, carType, kemuType),
                new String[]{"Chapter.id", "mid", "Str", countColumn},
                "b.chapterid = Chapter.mid and Chapter.kemu = ?", args(kemuType), "mid");
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    Chapter chapter = new Chapter();
                    chapter.id = c.getInt(0);
                    chapter.mid = c.getInt(1);
                    chapter.title = c.getString(2);
                    // counts carries whichever count column was asked for, and the public callers
                    // copy it into the matching field.
                    chapter.counts = c.getInt(3);
                    list.add(chapter);
                }
            } finally {
                c.close();
            }
        }
        return list;
    }

    public static List<Chapter> getChaptersWithErrors(Context context, int carType, int kemuType) {
        List<Chapter> list = chapters(context, ChapterCountQueries.chapterErrorCountUri, "error_counts", carType, kemuType);
        for (Chapter chapter : list) {
            chapter.errorCounts = chapter.counts;
        }
        return list;
    }

    public static List<Chapter> getChaptersWithCollects(Context context, int carType, int kemuType) {
        List<Chapter> list = chapters(context, ChapterCountQueries.chapterCollectionCountUri, "collect_counts", carType, kemuType);
        for (Chapter chapter : list) {
            chapter.collectCounts = chapter.counts;
        }
        return list;
    }

    public static List<Chapter> getChaptersWithRemoves(Context context, int carType, int kemuType) {
        List<Chapter> list = chapters(context, ChapterCountQueries.chapterRemoveCountUri, "remove_counts", carType, kemuType);
        for (Chapter chapter : list) {
            chapter.removeCounts = chapter.counts;
        }
        return list;
    }

    /**
     * The chapters with their numbers of questions not yet answered.
     */
    public static List<Chapter> getChaptersWithUndone(Context context, int carType, int kemuType) {
        List<Chapter> list = chapters(context, ChapterCountQueries.chapterCountUri, "without_remove_counts", carType, kemuType);
        for (Chapter chapter : list) {
            chapter.withoutremoveCounts = chapter.counts;
            // counts is then replaced by a separate count of unanswered questions in the chapter,
            // one extra query per chapter, while the provider's column stays in
            // withoutremoveCounts.
            chapter.counts = countQuestions(context, carType, kemuType,
                    "test_do.my_answer is null and cast(strTppe as int) = ?", args(chapter.mid));
        }
        return list;
    }

    public static List<ExamResoult> getExamResults(Context context, int carType, int kemuType) {
        List<ExamResoult> list = new ArrayList<ExamResoult>();
        Cursor c = context.getContentResolver().query(ExamUris.examResultUri,
                new String[]{"id", "user_name", "result_name", "score", "use_time", "add_time", "question_count", "right_count"},
                "car_type = ? and kemu_type = ?", args(carType, kemuType), "add_time desc");
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    ExamResoult r = new ExamResoult();
                    r.id = c.getInt(0);
                    r.user_name = c.getString(1);
                    r.result_name = c.getString(2);
                    r.score = c.getInt(3);
                    r.use_time = c.getInt(4);
                    r.add_time = c.getLong(5);
                    r.question_count = c.getInt(6);
                    r.right_count = c.getInt(7);
                    // error_count is not stored but derived; for example, 100 questions with 92
                    // right give 8.
                    r.error_count = r.question_count - r.right_count;
                    list.add(r);
                }
            } finally {
                c.close();
            }
        }
        return list;
    }

    /**
     * The latest exam, or null before the first one.
     */
    public static ExamResoult getLatestExamResult(Context context, int kemuType, int carType) {
        // This method takes kemuType before carType, unlike its neighbours, and passes both on by
        // name here.
        List<ExamResoult> list = getExamResults(context, carType, kemuType);
        return list.isEmpty() ? null : list.get(0);
    }

    public static int countPassingScores(Context context, int carType, int kemuType) {
        int passed = 0;
        for (ExamResoult r : getExamResults(context, carType, kemuType)) {
            // A result passes when its score reaches AppConfig.getPassScore for the car type; the
            // kemu does not change the bar.
            if (r.score >= AppConfig.getPassScore(carType)) {
                passed++;
            }
        }
        return passed;
    }

    public static int getAverageScore(Context context, int carType, int kemuType) {
        List<ExamResoult> list = getExamResults(context, carType, kemuType);
        int sum = 0;
        for (ExamResoult r : list) {
            sum += r.score;
        }
        // Integer division truncates: 90, 85 and 92 give 267 / 3 = 89. No results give 0.
        return list.isEmpty() ? 0 : sum / list.size();
    }

    /**
     * Saves an exam and its answers; returns the exam's id.
     */
    public static int saveExamResult(Context context, int score, int useTime, String resultName, int carType,
                                     int kemuType, List<Question> questions, int rightCount, String userName) {
        ContentValues values = new ContentValues();
        values.put("score", score);
        values.put("use_time", useTime);
        values.put("result_name", resultName);
        values.put("car_type", carType);
        values.put("kemu_type", kemuType);
        values.put("add_time", System.currentTimeMillis());
        values.put("question_count", questions.size());
        values.put("right_count", rightCount);
        values.put("user_name", userName);
        values.put("user_id", AccountManager.getInstance(context).getUserId());
        // The result row is inserted first, because its id, read from the returned URI, becomes
        // the exam_id of every detail row.
        int id = Integer.parseInt(context.getContentResolver().insert(ExamUris.examResultUri, values).getLastPathSegment());
        ContentValues[] details = new ContentValues[questions.size()];
        for (int i = 0; i < details.length; i++) {
            details[i] = new ContentValues();
            details[i].put("exam_id", id);
            details[i].put("test_id", questions.get(i).id);
            details[i].put("my_answer", questions.get(i).my_answer);
            details[i].put("car_type", carType);
            details[i].put("kemu_type", kemuType);
        }
        // All details are written in one bulkInsert, in question order.
        context.getContentResolver().bulkInsert(ExamDetailUri.examDetailUri, details);
        return id;
    }

    public static List<Question> getExamQuestions(Context context, int examId, int carType, int kemuType) {
        // The plain columns plus the answer saved with this exam, so my_answer shows what was
        // given in that exam.
        String[] columns = Arrays.copyOf(QuestionQueries.plainColumns, QuestionQueries.plainColumns.length + 1);
        columns[columns.length - 1] = "exam_detail.my_answer";
        // Sorting by detail id returns the questions in the order they were saved.
        return query(context, QuestionQueries.examHistoryQuestionUri, columns,
                "exam_detail.exam_id = ? and exam_detail.car_type = ? and exam_detail.kemu_type = ?",
                args(examId, carType, kemuType), "exam_detail.id");
    }

    public static List<Question> getExamWrongQuestions(Context context, int examId, int carType, int kemuType) {
        List<Question> wrong = new ArrayList<Question>();
        for (Question q : getExamQuestions(context, examId, carType, kemuType)) {
            // An unanswered question (my_answer null) counts as wrong, since equals fails.
            if (!q.answerTrue.equals(q.my_answer)) {
                wrong.add(q);
            }
        }
        return wrong;
    }

    // ---- VIP expert course ----

    private static <T> T asset(Context context, String name, Class<T> clazz) {
        try {
            return FileUtil.readObject(context, context.getAssets().open(name), clazz);
        } catch (IOException e) {
            // A missing or unreadable asset yields null.
            return null;
        }
    }

    /**
     * The chapters of a phase (1-based) for the car type and kemu, each a list of question IDs.
     */
    private static List<String> phaseChapters(Context context, int phase, int carType, int kemuType) {
        // The plan is re-read from the asset on every call.
        VipQuestions plan = asset(context, "vip_questions.json", VipQuestions.class);
        List<List<String>> phases;
        // carType 1, 2 and 3 pick their own plans, and any other value falls back to the car plan.
        // Kemu 4 picks the fourth-subject phases; any other kemu picks the first.
        switch (carType) {
            case 1:
                phases = kemuType == 4 ? plan.getVanBun().getSubjectType4th() : plan.getVanBun().getSubjectType1st();
                break;
            case 2:
                phases = kemuType == 4 ? plan.getBus().getSubjectType4th() : plan.getBus().getSubjectType1st();
                break;
            case 3:
                phases = kemuType == 4 ? plan.getMotorcrycle().getSubjectType4th() : plan.getMotorcrycle().getSubjectType1st();
                break;
            default:
                phases = kemuType == 4 ? plan.getCar().getSubjectType4th() : plan.getCar().getSubjectType1st();
                break;
        }
        // phase is 1-based: phase 1 is index 0.
        return phases.get(phase - 1);
    }

    private static String idList(String ids) {
        // Keeps only digits and commas, e.g. " 12, 15 ,20" becomes "12,15,20".
        return ids.replaceAll("[^0-9,]", "");
    }

    /**
     * Questions by knowledge-point mark: a comma-separated list of question IDs.
     */
    public static List<Question> getQuestionsByMark(Context context, String mark, int carType, int kemuType) {
        String[] ids = TextUtils.split(idList(mark), ",");
        // One ? per ID (three IDs give "?,?,?"), so the IDs are bound as arguments rather than
        // spliced into the SQL.
        String marks = TextUtils.join(",", java.util.Collections.nCopies(ids.length, "?"));
        // The remove-aware URI is used without typeFilter, so the ID list alone decides which
        // questions come back.
        return query(context, uri(QuestionQueries.questionWidthRemoveUri, carType, kemuType), QuestionQueries.baseColumns,
                "web_note.ID in (" + marks + ")", ids, "web_note.ID");
    }

    /**
     * The questions of a chapter (1-based) of a phase (1-based).
     */
    public static List<Question> getQuestionsByGroup(Context context, int phase, int chapter, int carType, int kemuType) {
        return getQuestionsByMark(context, phaseChapters(context, phase, carType, kemuType).get(chapter - 1), carType, kemuType);
    }

    /**
     * The number of questions of each chapter of the phase.
     */
    public static int[] getSubjectCounts(Context context, int phase, int carType, int kemuType) {
        List<String> chapters = phaseChapters(context, phase, carType, kemuType);
        int[] counts = new int[chapters.size()];
        for (int i = 0; i < counts.length; i++) {
            // Counts IDs after cleaning, e.g. "3, 8, 21" gives 3.
            counts[i] = TextUtils.split(idList(chapters.get(i)), ",").length;
        }
        return counts;
    }

    /**
     * How much of each chapter of the phase is practised, as "NN%".
     */
    public static String[] getCompletionRates(Context context, int phase, int carType, int kemuType) {
        int[] counts = getSubjectCounts(context, phase, carType, kemuType);
        String[] rates = new String[counts.length];
        for (int i = 0; i < counts.length; i++) {
            // count(distinct test_id) counts each practised question once, however often
            // recordChapterPractice stored it.
            Cursor c = context.getContentResolver().query(VipExpertUri.vipExpertUri, new String[]{"count(distinct test_id)"},
                    "phase_id = ? and chapter_id = ? and car_type = ? and kemu_type = ? and user_id = ?",
                    args(phase, i + 1, carType, kemuType, AccountManager.getInstance(context).getUserId()), null);
            int done = 0;
            if (c != null) {
                if (c.moveToFirst()) {
                    done = c.getInt(0);
                }
                c.close();
            }
            // Example: 7 done of 20 gives 700 / 20 = 35, shown as "35%". The value is capped at
            // 100, and an empty chapter shows "0%".
            rates[i] = (counts[i] == 0 ? 0 : Math.min(100, done * 100 / counts[i])) + "%";
        }
        return rates;
    }

    public static void recordChapterPractice(Context context, int phase, int chapter, int id, int carType, int kemuType) {
        ContentValues values = new ContentValues();
        values.put("phase_id", phase);
        values.put("chapter_id", chapter);
        values.put("test_id", id);
        values.put("car_type", carType);
        values.put("kemu_type", kemuType);
        values.put("user_id", AccountManager.getInstance(context).getUserId());
        // Each practice inserts a new row; because getCompletionRates counts distinct questions,
        // repeats do not raise the rate.
        context.getContentResolver().insert(VipExpertUri.vipExpertUri, values);
    }

    /**
     * A phase exam drawn from all chapters of the phase.
     */
    public static List<Question> getRandomQuestionsFromSubject(Context context, int phase, int carType, int kemuType) {
        // All chapter ID lists of the phase are joined with commas into one mark.
        List<Question> list = getQuestionsByMark(context, TextUtils.join(",", phaseChapters(context, phase, carType, kemuType)),
                carType, kemuType);
        // The list is shuffled here, then cut to examSize and copied before asExam sets the
        // scores.
        java.util.Collections.shuffle(list);
        return asExam(new ArrayList<Question>(list.subList(0, Math.min(list.size(), examSize(carType, kemuType)))));
    }

    /**
     * Knowledge points by category: key 0 the category names, key 1 per category its
     * TypeQuestionsTypeEntitySubjectTypeEntity list.
     */
    public static Map<Integer, List> getTypeQuestionMap(Context context, int carType, int kemuType) {
        TypeQuestions types = asset(context, "type_questions.json", TypeQuestions.class);
        // carType 3 uses the getMoto entry; every other car type uses the getXiaochehuoche entry.
        TypeQuestionsTypeEntity entity = carType == 3 ? types.getMoto() : types.getXiaochehuoche();
        Map<Integer, List> map = new HashMap<Integer, List>();
        // Key 0 holds the category titles and key 1 the categories, taken for kemu 4 or otherwise
        // for the first subject.
        map.put(0, kemuType == 4 ? entity.getSubjectType4thTitles() : entity.getSubjectType1stTitles());
        map.put(1, kemuType == 4 ? entity.getSubjectType4th() : entity.getSubjectType1st());
        return map;
    }
}
