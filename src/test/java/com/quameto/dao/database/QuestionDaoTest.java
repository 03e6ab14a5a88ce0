/*
 * Checks the app's question bank and exam-result storage through QuestionDao, run under
 * Robolectric against the database bundled with the app. Each test reads counts, id lists or
 * scores and compares them with fixed numbers expected of that bank. The last test first writes an
 * older user database file by hand, then checks that its rows come back through the DAO and that
 * the file is gone.
 */
package com.quameto.dao.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quameto.bean.Question;
import com.quameto.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The bundled question bank read through the app's own DAO and provider. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDaoTest {

    /**
     * The application Robolectric creates for the test; every DAO call takes it as its context.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Keeps the DAO's order, so comparing with Arrays.asList also checks order: questions 102 then
     * 103 give [102, 103].
     */
    private List<Integer> ids(List<Question> questions) {
        List<Integer> ids = new ArrayList<Integer>();
        for (Question q : questions) {
            ids.add(q.id);
        }
        return ids;
    }

    /** SqlConditions: car, truck and bus learners share chapters 1-4, the truck and bus chapters are their own. */
    @Test
    public void eachCarTypeGetsTheQuestionsOfItsLicence() {
        // The index is the car type passed to countQuestions with kemu 1. For example, car types 1
        // and 2 each expect 28, while car type 3 expects 4.
        int[] kemu1 = {25, 28, 28, 4, 2, 2, 2, 2, 2};
        for (int car = 0; car < kemu1.length; car++) {
            assertEquals("car " + car, kemu1[car], QuestionDao.countQuestions(app, car, 1));
        }
        // Only car types 0 to 3 are checked for kemu 4.
        int[] kemu4 = {21, 21, 21, 3};
        for (int car = 0; car < kemu4.length; car++) {
            assertEquals("car " + car, kemu4[car], QuestionDao.countQuestions(app, car, 4));
        }
        // Car type 1, kemu 1: question 129 must be in its list, and 126 must not.
        List<Integer> truck = ids(QuestionDao.getOrderQuestions(app, 1, 1));
        assertTrue(truck.contains(129));
        assertFalse(truck.contains(126)); // a bus question
    }

    /** At most as many questions of each type as the exam of the car type holds, 100 points in all. */
    @Test
    public void everyMockExamMakesAHundredWhenAllRight() {
        // Stepping by 3 runs the loop for kemu 1 and kemu 4 only.
        for (int kemu = 1; kemu <= 4; kemu += 3) {
            // Nine car types for kemu 1 and four for kemu 4, the same ranges as the first test.
            for (int car = 0; car < (kemu == 1 ? 9 : 4); car++) {
                int sum = 0;
                // Indexed directly by q.type, so types 1 to 3 fit; a type above 3 would throw
                // ArrayIndexOutOfBoundsException.
                int[] perType = new int[4];
                for (Question q : QuestionDao.getNotDoneQuestions(app, car, kemu)) {
                    sum += q.score;
                    perType[q.type]++;
                }
                assertEquals("car " + car + " kemu " + kemu, 100, sum);
                for (int type = 1; type <= 3; type++) {
                    // The value from AppConfig.getExamScore, keyed by the type as a string, is
                    // used here as the upper bound on how many questions of that type an exam
                    // holds.
                    assertTrue(perType[type] <= AppConfig.getExamScore(car, kemu, "" + type));
                }
            }
        }
    }

    @Test
    public void passMarkDependsOnTheCarType() {
        List<Question> none = new ArrayList<Question>();
        // As the assertions read them, the second argument is the score and the fifth is the car
        // type. For car 0, 90 must pass and 89 must fail; for car 4, 80 must pass.
        QuestionDao.saveExamResult(app, 90, 60, "", 0, 1, none, 0, "");
        QuestionDao.saveExamResult(app, 89, 60, "", 0, 1, none, 0, "");
        QuestionDao.saveExamResult(app, 80, 60, "", 4, 1, none, 0, "");
        assertEquals(1, QuestionDao.countPassingScores(app, 0, 1));
        assertEquals(1, QuestionDao.countPassingScores(app, 4, 1));
        // The mean of 90 and 89 is 89.5, and 89 is expected, so the average is cut to an integer
        // rather than rounded up.
        assertEquals(89, QuestionDao.getAverageScore(app, 0, 1));
    }

    /** UserDatabaseHelper folds the collections and answers of an older database file into the bundled one. */
    @Test
    public void collectionsAndErrorsOfAnOlderDatabaseAreKept() {
        // The file name the migration looks for in the databases directory. That directory may not
        // exist yet in a fresh test, hence mkdirs.
        File old = app.getDatabasePath("quameto_user_20151103.db");
        old.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(old, null);
        // The tables are given the columns the migration reads; exam_result and test_remove stay
        // empty.
        db.execSQL("CREATE TABLE exam_result (id INTEGER, score INTEGER, use_time INTEGER, result_name TEXT, kemu_type INTEGER, car_type INTEGER, add_time INTEGER, question_count INTEGER, right_count INTEGER, user_name TEXT)");
        db.execSQL("CREATE TABLE test_collect (test_id INTEGER, add_time INTEGER, car_type INTEGER, kemu_type INTEGER)");
        db.execSQL("CREATE TABLE test_do (test_id INTEGER, is_show_in_wrong INTEGER, my_answer TEXT, true_answer TEXT, car_type INTEGER, kemu_type INTEGER, update_time INTEGER, add_time INTEGER, wrong_count INTEGER)");
        db.execSQL("CREATE TABLE test_remove (test_id INTEGER, add_time INTEGER, car_type INTEGER, kemu_type INTEGER)");
        // In column order: question 102, collected for car 0 and kemu 1.
        db.execSQL("INSERT INTO test_collect VALUES (102, 0, 0, 1)");
        // Question 103 was answered '1' against '2' and is flagged to show among the wrong
        // questions, for car 0 and kemu 1.
        db.execSQL("INSERT INTO test_do VALUES (103, 1, '1', '2', 0, 1, 0, 0, 1)");
        // Closed before the DAO opens its own database, so the whole file has been written when it
        // is read.
        db.close();
        // By the time of this first DAO read, the old rows must already have been folded in.
        assertEquals(Arrays.asList(102), ids(QuestionDao.getAllQuestions(app, 0, 1)));
        assertEquals(Arrays.asList(103), ids(QuestionDao.getWrongQuestionList(app, 0, 1)));
        assertFalse(old.exists());
    }
}
