/*
 * Exposes the app's SQLite question bank and practice records through a ContentProvider, routing
 * each URI to a fixed integer code from a static UriMatcher. Codes 1 to 7 map to plain tables for
 * insert, bulkInsert, query, update and delete, and code 19 maps to a table only for insert and
 * query. Codes 8 to 18 and 20 are read-only queries that parse kemuType and carType URI parameters
 * and build joined or aggregated SQL through ChapterCountQueries, QuestionQueries and
 * SqlConditions. Code 100 is accepted only by update, which runs a script held in
 * Data.dbUpdateService. All writing methods are synchronized on the provider, and applyBatch wraps
 * their own transactions in one outer transaction.
 */
package com.quameto.dao.database;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.quameto.bean.Data;
import com.quameto.util.AppConfig;

import java.util.ArrayList;

/**
 * 题库与做题数据提供者
 */
public class DataProvider extends ContentProvider {

    /**
     * Every entry point uses this to turn a URI into the integer its switch branches on. Query
     * parameters such as kemuType play no part in the match. A path that is not registered below,
     * or that has extra segments, yields NO_MATCH (-1), which each switch sends to its default
     * branch.
     */
    private static final UriMatcher uriMatcher;

    static {
        // Codes do not follow path order: ExamHistoryQuestion takes 16 and AllTable takes 100. A
        // new path therefore needs a code that none of the five switches below already uses.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.quameto.kmer.provider", "Chapter", 1);
        uriMatcher.addURI("com.quameto.kmer.provider", "Question", 2);
        uriMatcher.addURI("com.quameto.kmer.provider", "ExamResoult", 3);
        uriMatcher.addURI("com.quameto.kmer.provider", "Collection", 4);
        uriMatcher.addURI("com.quameto.kmer.provider", "Remove", 5);
        uriMatcher.addURI("com.quameto.kmer.provider", "ExamDetail", 6);
        uriMatcher.addURI("com.quameto.kmer.provider", "Answer", 7);
        uriMatcher.addURI("com.quameto.kmer.provider", "ChapterCount", 8);
        uriMatcher.addURI("com.quameto.kmer.provider", "QuestionList", 9);
        uriMatcher.addURI("com.quameto.kmer.provider", "ExamList", 10);
        // The # segment only matches digits. queryRandomQuestion reads it back with
        // ContentUris.parseId and passes it to AppConfig as text, so ExamQuestions/3 passes "3".
        uriMatcher.addURI("com.quameto.kmer.provider", "ExamQuestions/#", 11);
        // Takes the same numeric segment as ExamQuestions, but it feeds AppConfig.getSubjectScore
        // instead of getExamScore.
        uriMatcher.addURI("com.quameto.kmer.provider", "ExamQuickQuestions/#", 12);
        uriMatcher.addURI("com.quameto.kmer.provider", "ExamHistoryQuestion", 16);
        uriMatcher.addURI("com.quameto.kmer.provider", "ChapterErrorCount", 13);
        uriMatcher.addURI("com.quameto.kmer.provider", "ChapterCollectionCount", 14);
        uriMatcher.addURI("com.quameto.kmer.provider", "ChapterRemoveCount", 15);
        uriMatcher.addURI("com.quameto.kmer.provider", "QuestionWidthRemove", 17);
        uriMatcher.addURI("com.quameto.kmer.provider", "SpecialQuestionList", 18);
        uriMatcher.addURI("com.quameto.kmer.provider", "AllTable", 100);
        uriMatcher.addURI("com.quameto.kmer.provider", "VipExpert", 19);
        uriMatcher.addURI("com.quameto.kmer.provider", "OrderExerciseQuestionList", 20);
    }

    /**
     * Set once in onCreate. execUpdateScripts reads it when it stores the new database version.
     */
    private Context context;
    private ContentResolver contentResolver;
    /**
     * Created in onCreate. Every entry point, query included, asks it for the writable database,
     * so all reads and writes share one helper.
     */
    private UserDatabaseHelper dbHelper;

    @Override
    public String getType(Uri uri) {
        // Null is returned for every URI, matched or not, so this provider publishes no MIME type
        // for any of its paths.
        return null;
    }

    /**
     * Inserts one row into the table picked by the URI code and returns the URI with the row id
     * appended. An unmatched code inserts nothing and leaves id at 0, so the result ends in /0.
     * SQLiteDatabase.insert returns -1 for a rejected row, so a failed insert comes back ending in
     * /-1. Unlike the other writers, this method opens no transaction of its own. Inside
     * applyBatch it runs within the batch transaction.
     */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int matchCode = uriMatcher.match(uri);
        switch (matchCode) {
            case 1:// Chapter
                id = db.insert("Chapter", null, values);
                break;
            case 2:// Question
                id = db.insert("web_note", null, values);
                break;
            case 3:// ExamResoult
                id = db.insert("exam_result", null, values);
                break;
            case 4:// Collection
                id = db.insert("test_collect", null, values);
                break;
            case 5:// Remove
                id = db.insert("test_remove", null, values);
                break;
            case 6:// ExamDetail
                id = db.insert("exam_detail", null, values);
                break;
            case 7:// Answer
                id = db.insert("test_do", null, values);
                break;
            case 19:// VipExpert
                id = db.insert("vip_expert_detail", null, values);
                break;
            default:
                break;
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public boolean onCreate() {
        // Only sets up the context and helper. The database is requested later by each entry
        // point, so nothing here touches SQL.
        context = getContext();
        contentResolver = context.getContentResolver();
        dbHelper = new UserDatabaseHelper(context);
        return true;
    }

    // 按题目分类（moretypes）统计题数
    private Cursor queryNoteCounts(SQLiteDatabase db, Uri uri) {
        // Both parameters must be present and numeric. Integer.parseInt throws
        // NumberFormatException on null or non-digit text, and that exception propagates out of
        // query to the caller.
        String kemuType = uri.getQueryParameter("kemuType");
        String carType = uri.getQueryParameter("carType");
        // The fallback suffix ' and 1=2 ' is never true. For any kemuType other than 1 or 4, every
        // category count is therefore 0, not a count over the whole table.
        String where = " and 1=2 ";
        int tt_kemuType = Integer.parseInt(kemuType);
        int tt_carType = Integer.parseInt(carType);

        // carType indexes the filter array directly, so a value outside that array's range throws
        // ArrayIndexOutOfBoundsException. For kemuType=1 and carType=0, the suffix is
        // kemu1Filters[0].
        switch (tt_kemuType) {
            case 1:
                where = SqlConditions.kemu1Filters[tt_carType];
                break;
            case 4:
                where = SqlConditions.kemu4Filters[tt_carType];
                break;
            default:
                break;
        }

        // Builds fourteen one-row counting selects, one per category keyword, joined with UNION
        // ALL so the cursor has fourteen rows. Column names come from the first select, so every
        // row exposes counts and moretype. LIKE '%...%' matches substrings, so a question whose
        // moretypes text holds several keywords is counted under each matching category. The same
        // filter suffix follows every select.
        String sql = "select count(1) as counts ,'时间' as moretype from web_note where moretypes like '%时间%'  "
                + where
                + "   UNION ALL "
                + "select count(1),'距离' as moretype from web_note where moretypes like '%距离%'   "
                + where
                + "    UNION ALL  "
                + "select count(1),'罚款' as moretype from web_note where moretypes like '%罚款%'   "
                + where
                + "    UNION ALL  "
                + "select count(1),'速度' as moretype from web_note where moretypes like '%速度%'   "
                + where
                + "    UNION ALL  "
                + "select count(1),'标线' as moretype from web_note where moretypes like '%标线%'   "
                + where
                + "    UNION ALL  "
                + "select count(1),'标志' as moretype from web_note where moretypes like '%标志%'   "
                + where
                + "    UNION ALL  "
                + "select count(1),'手势' as moretype from web_note where moretypes like '%手势%'   "
                + where
                + "    UNION ALL  "
                + "select count(1),'信号灯' as moretype from web_note where moretypes like '%信号灯%'   "
                + where
                + "    UNION ALL  "
                + "select count(1),'记分' as moretype from web_note where moretypes like '%记分%'   "
                + where
                + "    UNION ALL  "
                + "select count(1),'酒驾' as moretype from web_note where moretypes like '%酒驾%'   "
                + where
                + "    UNION ALL  "
                + "select count(1),'灯光' as moretype from web_note where moretypes like '%灯光%'   "
                + where
                + "    UNION ALL  "
                + "select count(1),'仪表' as moretype from web_note where moretypes like '%仪表%'   "
                + where
                + "    UNION ALL  "
                + "select count(1),'装置' as moretype from web_note where moretypes like '%装置%'   "
                + where
                + "    UNION ALL  "
                + "select count(1),'路况' as moretype from web_note where moretypes like '%路况%'   "
                + where + "   ";
        // String.replace swaps every occurrence of the placeholder in the chosen filter for a
        // test_remove clause on this car and subject. For example, carType 0 and kemuType 1 give '
        // where  test_remove.car_type =0 and   test_remove.kemu_type = 1'. Both values are parsed
        // ints, so only digits are spliced in. If the filter has no placeholder, nothing changes.
        sql = sql.replace("{$remove_kemu_type_where$}", " where "
                + " test_remove.car_type =" + tt_carType + " and   test_remove.kemu_type = "
                + tt_kemuType);
        // The caller's projection, selection, arguments and sort order never reach this method, so
        // the statement depends only on the two URI parameters.
        return db.rawQuery(sql, null);
    }

    /**
     * Runs the caller's projection, selection and sort order against the table expression that
     * ChapterCountQueries.withoutRemoveCount returns for the parsed car and subject. No GROUP BY
     * or HAVING is added here. A missing or non-numeric kemuType or carType throws
     * NumberFormatException before any SQL runs.
     */
    private Cursor queryChapterCount(SQLiteDatabase db, Uri uri, //
                                     String[] projection, //
                                     String selection, //
                                     String[] selectionArgs, //
                                     String sortOrder) {

        String kemuType = uri.getQueryParameter("kemuType");
        String carType = uri.getQueryParameter("carType");
        int tt_kemuType = Integer.parseInt(kemuType);
        int tt_carType = Integer.parseInt(carType);
        // The string from ChapterCountQueries is used as the FROM target, so the car and subject
        // values are already inside it. selectionArgs only bind the '?' marks in the caller's
        // selection.
        return db.query(ChapterCountQueries.withoutRemoveCount(tt_carType, tt_kemuType), //
                projection, //
                selection, //
                selectionArgs, //
                null, //
                null, //
                sortOrder); //
    }

    /**
     * Runs the script in Data.dbUpdateService.exec_sql one statement at a time, then records
     * db_version. It is reached only from update with code 100, so it runs inside that method's
     * transaction. If any statement throws, the exception leaves update before
     * setTransactionSuccessful, and every statement already run is rolled back. A null or empty
     * script does nothing at all, and the version is not stored either.
     */
    private synchronized void execUpdateScripts(SQLiteDatabase db) {
        if (!TextUtils.isEmpty(Data.dbUpdateService.exec_sql)) {
            // Semicolons may appear only as statement separators. String.split drops trailing
            // empty pieces, and the check below skips empty ones from doubled semicolons: 'A;;B;'
            // gives A, '' and B, and only A and B run.
            String[] sqlStrs = Data.dbUpdateService.exec_sql.split(";");
            for (int i = 0; i < sqlStrs.length; i++) {
                if (sqlStrs[i] != null && !sqlStrs[i].equals("")) {
                    db.execSQL(sqlStrs[i]);
                }
            }
            // This is reached only after every statement ran without throwing, so a failing script
            // leaves the stored version unchanged.
            UserPrefs.setDbUserVersion(context, Data.dbUpdateService.db_version);
        }
    }

    /**
     * Same flow as queryChapterCount, but the table expression comes from
     * ChapterCountQueries.errorCount. Both type parameters are required.
     */
    private Cursor queryErrorCount(SQLiteDatabase db, Uri uri, //
                                   String[] projection, //
                                   String selection, //
                                   String[] selectionArgs, //
                                   String sortOrder) {

        String kemuType = uri.getQueryParameter("kemuType");
        String carType = uri.getQueryParameter("carType");
        int tt_kemuType = Integer.parseInt(kemuType);
        int tt_carType = Integer.parseInt(carType);
        return db.query(ChapterCountQueries.errorCount(tt_carType, tt_kemuType), //
                projection, //
                selection, //
                selectionArgs, //
                null, //
                null, //
                sortOrder); //
    }

    /**
     * Same flow as queryChapterCount, but the table expression comes from
     * ChapterCountQueries.collectionCount.
     */
    private Cursor queryCollectionCount(SQLiteDatabase db, Uri uri, //
                                        String[] projection, //
                                        String selection, //
                                        String[] selectionArgs, //
                                        String sortOrder) {

        String kemuType = uri.getQueryParameter("kemuType");
        String carType = uri.getQueryParameter("carType");
        int tt_kemuType = Integer.parseInt(kemuType);
        int tt_carType = Integer.parseInt(carType);
        return db.query(ChapterCountQueries.collectionCount(tt_carType, tt_kemuType), //
                projection, //
                selection, //
                selectionArgs, //
                null, //
                null, //
                sortOrder); //
    }

    /**
     * Same flow as queryChapterCount, but the table expression comes from
     * ChapterCountQueries.removeCount.
     */
    private Cursor queryRemoveCount(SQLiteDatabase db, Uri uri, //
                                    String[] projection, //
                                    String selection, //
                                    String[] selectionArgs, //
                                    String sortOrder) {

        String kemuType = uri.getQueryParameter("kemuType");
        String carType = uri.getQueryParameter("carType");
        int tt_kemuType = Integer.parseInt(kemuType);
        int tt_carType = Integer.parseInt(carType);
        return db.query(ChapterCountQueries.removeCount(tt_carType, tt_kemuType), //
                projection, //
                selection, //
                selectionArgs, //
                null, //
                null, //
                sortOrder); //
    }

    /**
     * Returns rows of the joined question tables for the subject in kemuType, shuffled with ORDER
     * BY RANDOM() and cut to the count AppConfig.getExamScore gives for the car, the subject and
     * the URI's numeric id. The caller's sortOrder is never used because RANDOM() takes its place,
     * so two calls with the same URI can return different rows.
     */
    @SuppressLint("NewApi")
    private Cursor queryRandomQuestion(SQLiteDatabase db, Uri uri, //
                                       String[] projection, //
                                       String selection, //
                                       String[] selectionArgs, //
                                       String sortOrder) {
        String kemuType = uri.getQueryParameter("kemuType");
        String carType = uri.getQueryParameter("carType");
        int tt_kemuType = Integer.parseInt(kemuType);
        int tt_carType = Integer.parseInt(carType);
        // queryQuickRandomQuestion, queryChapterQuestions and queryNoteByKemu use the same join,
        // so a change to joinDoAndCollect affects all four queries.
        String tables = QuestionQueries.joinDoAndCollect(tt_carType, tt_kemuType);
        String ang = "web_note.kemu = " + tt_kemuType;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(tables);
        // SQLiteQueryBuilder combines appended text with the caller's selection as (web_note.kemu
        // = N) AND (selection). An empty selection leaves only the subject test.
        builder.appendWhere(ang);
        // The limit is whatever the helper returns, turned into text. For example,
        // ExamQuestions/7?kemuType=1&carType=0 calls getExamScore(0, 1, "7"), and that result
        // becomes the LIMIT clause.
        String ln = "" + AppConfig.getExamScore(tt_carType, tt_kemuType, "" + (int) ContentUris.parseId(uri));
        // for API levels below 11
        String sqlCommand = null;
        // Older platforms have only the overload that takes selectionArgs. In both branches the
        // arguments are actually bound by rawQuery below, so '?' marks in selection must line up
        // with selectionArgs.
        if (android.os.Build.VERSION.SDK_INT < 11)
            sqlCommand = builder.buildQuery(projection, //
                    selection, //
                    selectionArgs, //
                    null, //
                    null, //
                    " RANDOM() ", //
                    ln);
            // for API level 11 and above
        else
            sqlCommand = builder.buildQuery(projection, //
                    selection, //
                    null, //
                    null, //
                    " RANDOM() ", //
                    ln);
        return db.rawQuery(sqlCommand, selectionArgs);
    }

    /**
     * Identical to queryRandomQuestion except that the row limit comes from
     * AppConfig.getSubjectScore. For the same id, the two paths can differ only in how many random
     * rows they return.
     */
    @SuppressLint("NewApi")
    private Cursor queryQuickRandomQuestion(SQLiteDatabase db, Uri uri, //
                                            String[] projection, //
                                            String selection, //
                                            String[] selectionArgs, //
                                            String sortOrder) {
        String kemuType = uri.getQueryParameter("kemuType");
        String carType = uri.getQueryParameter("carType");
        int tt_kemuType = Integer.parseInt(kemuType);
        int tt_carType = Integer.parseInt(carType);
        String tables = QuestionQueries.joinDoAndCollect(tt_carType, tt_kemuType);
        String ang = "web_note.kemu = " + tt_kemuType;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(tables);
        builder.appendWhere(ang);
        String ln = "" + AppConfig.getSubjectScore(tt_carType, tt_kemuType, "" + (int) ContentUris.parseId(uri));
        // for API levels below 11
        String sqlCommand = null;
        if (android.os.Build.VERSION.SDK_INT < 11)
            sqlCommand = builder.buildQuery(projection, //
                    selection, //
                    selectionArgs, //
                    null, //
                    null, //
                    " RANDOM() ", //
                    ln);
            // for API level 11 and above
        else
            sqlCommand = builder.buildQuery(projection, //
                    selection, //
                    null, //
                    null, //
                    " RANDOM() ", //
                    ln);
        return db.rawQuery(sqlCommand, selectionArgs);
    }

    /**
     * Uses the same join as the random queries, but the fixed filter is
     * QuestionQueries.notRemovedSelection rather than the plain subject test. This method keeps
     * the caller's sortOrder and applies no limit.
     */
    @SuppressLint("NewApi")
    private Cursor queryChapterQuestions(SQLiteDatabase db, Uri uri, //
                                         String[] projection, //
                                         String selection, //
                                         String[] selectionArgs, //
                                         String sortOrder) {
        String kemuType = uri.getQueryParameter("kemuType");
        String carType = uri.getQueryParameter("carType");
        int tt_kemuType = Integer.parseInt(kemuType);
        int tt_carType = Integer.parseInt(carType);
        String tables = QuestionQueries.joinDoAndCollect(tt_carType, tt_kemuType);
        // Whatever this condition holds is combined with the caller's selection through AND, so a
        // caller cannot widen it.
        String ln = QuestionQueries.notRemovedSelection(tt_carType, tt_kemuType);
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(tables);
        builder.appendWhere(ln);
        // for API levels below 11
        String sqlCommand = null;
        if (android.os.Build.VERSION.SDK_INT < 11)
            sqlCommand = builder.buildQuery(projection, //
                    selection, //
                    selectionArgs, //
                    null, //
                    null, //
                    sortOrder, //
                    null);
            // for API level 11 and above
        else
            sqlCommand = builder.buildQuery(projection, //
                    selection, //
                    null, //
                    null, //
                    sortOrder, //
                    null);
        return db.rawQuery(sqlCommand, selectionArgs);
    }

    /**
     * Serves OrderExerciseQuestionList. The table expression comes from joinDoCollectChapter and
     * the fixed filter from notRemovedOrderSelection, with the caller's sortOrder and no limit.
     */
    @SuppressLint("NewApi")
    private Cursor queryCollectionTable(SQLiteDatabase db, Uri uri, //
                                        String[] projection, //
                                        String selection, //
                                        String[] selectionArgs, //
                                        String sortOrder) {
        String kemuType = uri.getQueryParameter("kemuType");
        String carType = uri.getQueryParameter("carType");
        int tt_kemuType = Integer.parseInt(kemuType);
        int tt_carType = Integer.parseInt(carType);
        String tables = QuestionQueries.joinDoCollectChapter(tt_carType, tt_kemuType);
        String ln = QuestionQueries.notRemovedOrderSelection(tt_carType, tt_kemuType);
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(tables);
        builder.appendWhere(ln);
        // for API levels below 11
        String sqlCommand = null;
        if (android.os.Build.VERSION.SDK_INT < 11)
            sqlCommand = builder.buildQuery(projection, //
                    selection, //
                    selectionArgs, //
                    null, //
                    null, //
                    sortOrder, //
                    null);
            // for API level 11 and above
        else
            sqlCommand = builder.buildQuery(projection, //
                    selection, //
                    null, //
                    null, //
                    sortOrder, //
                    null);
        return db.rawQuery(sqlCommand, selectionArgs);
    }

    /**
     * Serves QuestionWidthRemove. Unlike queryChapterQuestions, it adds only the web_note.kemu
     * test and no notRemovedSelection filter. Rows are therefore narrowed solely by that test and
     * the caller's selection.
     */
    @SuppressLint("NewApi")
    private Cursor queryNoteByKemu(SQLiteDatabase db, Uri uri, //
                                   String[] projection, //
                                   String selection, //
                                   String[] selectionArgs, //
                                   String sortOrder) {
        String kemuType = uri.getQueryParameter("kemuType");
        String carType = uri.getQueryParameter("carType");
        int tt_kemuType = Integer.parseInt(kemuType);
        int tt_carType = Integer.parseInt(carType);
        String tables = QuestionQueries.joinDoAndCollect(tt_carType, tt_kemuType);
        String ang = "web_note.kemu = " + tt_kemuType;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(tables);
        builder.appendWhere(ang);
        // for API levels below 11
        String sqlCommand = null;
        if (android.os.Build.VERSION.SDK_INT < 11)
            sqlCommand = builder.buildQuery(projection, //
                    selection, //
                    selectionArgs, //
                    null, //
                    null, //
                    sortOrder, //
                    null);
            // for API level 11 and above
        else
            sqlCommand = builder.buildQuery(projection, //
                    selection, //
                    null, //
                    null, //
                    sortOrder, //
                    null);
        return db.rawQuery(sqlCommand, selectionArgs);
    }

    @SuppressLint("NewApi")
    private Cursor queryHistoryQuestions(SQLiteDatabase db, Uri uri, //
                                         String[] projection, //
                                         String selection, //
                                         String[] selectionArgs, //
                                         String sortOrder) {
        // Reads no URI parameters. The only filter is the caller's selection over the
        // joinExamDetail expression, so a null selection returns every joined row.
        String tables = QuestionQueries.joinExamDetail();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(tables);
        // for API levels below 11
        String sqlCommand = null;
        if (android.os.Build.VERSION.SDK_INT < 11)
            sqlCommand = builder.buildQuery(projection, //
                    selection, //
                    selectionArgs, //
                    null, //
                    null, //
                    sortOrder, //
                    null);
            // for API level 11 and above
        else
            sqlCommand = builder.buildQuery(projection, //
                    selection, //
                    null, //
                    null, //
                    sortOrder, //
                    null);
        return db.rawQuery(sqlCommand, selectionArgs);
    }

    /**
     * 在一个事务中批量执行操作
     */
    @Override
    public synchronized ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Opens the outer transaction that the insert, update and delete calls made by
        // super.applyBatch run inside. Their own beginTransaction calls nest within it.
        db.beginTransaction();
        try {
            // super.applyBatch calls the synchronized insert, update and delete on this same
            // object. Java monitors are reentrant, so those calls do not block on the lock this
            // method already holds.
            ContentProviderResult[] results = super.applyBatch(operations);
            // Reached only if no operation threw. An exception, including an
            // OperationApplicationException from super.applyBatch, skips this line, so
            // endTransaction rolls back the entire batch, inserts included.
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 批量插入数据
     *
     * @param uri
     * @param values
     * @return 成功插入的行数
     */
    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] values) {
        long id = 0;
        int returnInt = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();// 获得可写的数据库，用于对数据库中的进行增删改查
        try {
            // All rows share one transaction. Because setTransactionSuccessful sits in finally,
            // rows inserted before an exception are still committed when the exception propagates,
            // and no row after it is attempted.
            db.beginTransaction();
            // Only codes 1 to 7 are handled. Any other code, VipExpert (19) among them, commits an
            // empty transaction and returns 0.
            int matchCode = uriMatcher.match(uri);
            switch (matchCode) {
                case 1:// 保存章节
                    for (ContentValues cardValues : values) {
                        id = db.insert("Chapter", null, cardValues);
                        // SQLiteDatabase.insert signals a rejected row, such as a constraint
                        // conflict, by returning -1 instead of throwing. That row is skipped and
                        // not counted, so three values with one conflict return 2.
                        if (id != -1) {
                            returnInt++;
                        }
                    }
                    break;
                case 2:// 保存题目
                    for (ContentValues cardValues : values) {
                        id = db.insert("web_note", null,
                                cardValues);
                        if (id != -1) {
                            returnInt++;
                        }
                    }
                    break;
                case 3:// 保存考试结果
                    for (ContentValues cardValues : values) {
                        id = db.insert("exam_result",
                                null, cardValues);
                        if (id != -1) {
                            returnInt++;
                        }
                    }
                    break;
                case 4:// 收藏
                    for (ContentValues cardValues : values) {
                        id = db.insert("test_collect", null,
                                cardValues);
                        if (id != -1) {
                            returnInt++;
                        }
                    }
                    break;
                case 5:// 删除
                    for (ContentValues cardValues : values) {
                        id = db.insert("test_remove", null,
                                cardValues);
                        if (id != -1) {
                            returnInt++;
                        }
                    }
                    break;
                case 6:// 考试详情
                    for (ContentValues cardValues : values) {
                        id = db.insert("exam_detail",
                                null, cardValues);
                        if (id != -1) {
                            returnInt++;
                        }
                    }
                    break;
                case 7:// 答题记录
                    for (ContentValues cardValues : values) {
                        id = db.insert("test_do", null,
                                cardValues);
                        if (id != -1) {
                            returnInt++;
                        }
                    }
                    break;
                default:
                    break;
            }
        } finally {
            db.setTransactionSuccessful();
            db.endTransaction();
        }
        return returnInt;
    }

    /**
     * @param uri           the URI to query.
     * @param selection     the optional restrictions to apply.
     * @param selectionArgs the optional restrictions arguments.
     * @return the number of rows deleted
     */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        int returnInt = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Unlike bulkInsert, success is marked only after the delete returns, so an exception from
        // db.delete rolls it back.
        db.beginTransaction();
        try {
            // A null selection deletes every row of the matched table and returns how many were
            // removed. Codes outside 1 to 7 delete nothing and return 0.
            int matchCode = uriMatcher.match(uri);
            switch (matchCode) {
                case 1:
                    returnInt =
                            db.delete("Chapter", selection, selectionArgs);
                    break;
                case 2:
                    returnInt =
                            db.delete(
                                    "web_note",
                                    selection,
                                    selectionArgs);
                    break;
                case 3:
                    returnInt =
                            db.delete(
                                    "exam_result",
                                    selection,
                                    selectionArgs);
                    break;
                case 4:
                    returnInt =
                            db.delete(
                                    "test_collect",
                                    selection,
                                    selectionArgs);
                    break;
                case 5:
                    returnInt =
                            db.delete(
                                    "test_remove",
                                    selection,
                                    selectionArgs);
                    break;
                case 6:
                    returnInt =
                            db.delete(
                                    "exam_detail",
                                    selection,
                                    selectionArgs);
                    break;
                case 7:
                    returnInt =
                            db.delete("test_do", selection,
                                    selectionArgs);
                    break;
                default:
                    break;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return returnInt;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // Unlike the writers this method is not synchronized, and it asks for the writable
        // database even though it only reads. Unmatched URIs, AllTable included, return null
        // instead of an empty cursor, so callers must check for null. The caller owns any returned
        // cursor and must close it.
        Cursor cursor = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int matchCode = uriMatcher.match(uri);
        switch (matchCode) {
            case 1:// Chapter
                cursor = db.query("Chapter", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 2:// Question
                cursor = db.query("web_note", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 3:// ExamResoult
                cursor = db.query("exam_result", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 4:// Collection
                cursor = db.query("test_collect", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 5:// Remove
                cursor = db.query("test_remove", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 6:// ExamDetail
                cursor = db.query("exam_detail", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 7:// Answer
                cursor = db.query("test_do", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 8:// ChapterCount
                cursor = queryChapterCount(db, uri, projection, selection, selectionArgs, sortOrder);
                break;
            case 9:// QuestionList
                cursor = queryChapterQuestions(db, uri, projection, selection, selectionArgs, sortOrder);
                break;
            case 10:// ExamList
                // ExamList reads the same exam_result table as code 3, with the same arguments.
                cursor = db.query("exam_result", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 11:// ExamQuestions
                cursor = queryRandomQuestion(db, uri, projection, selection, selectionArgs, sortOrder);
                break;
            case 12:// ExamQuickQuestions
                cursor = queryQuickRandomQuestion(db, uri, projection, selection, selectionArgs, sortOrder);
                break;
            case 13:// ChapterErrorCount
                cursor = queryErrorCount(db, uri, projection, selection, selectionArgs, sortOrder);
                break;
            case 14:// ChapterCollectionCount
                cursor = queryCollectionCount(db, uri, projection, selection, selectionArgs, sortOrder);
                break;
            case 15:// ChapterRemoveCount
                cursor = queryRemoveCount(db, uri, projection, selection, selectionArgs, sortOrder);
                break;
            case 16:// ExamHistoryQuestion
                cursor = queryHistoryQuestions(db, uri, projection, selection, selectionArgs, sortOrder);
                break;
            case 17:// QuestionWidthRemove
                cursor = queryNoteByKemu(db, uri, projection, selection, selectionArgs, sortOrder);
                break;
            case 18:// SpecialQuestionList
                // Returns the fourteen per-category count rows from queryNoteCounts, not question
                // rows. The projection, selection and sortOrder given to query are dropped.
                cursor = queryNoteCounts(db, uri);
                break;
            case 19:// VipExpert
                cursor = db.query("vip_expert_detail", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 20:// OrderExerciseQuestionList
                cursor = queryCollectionTable(db, uri, projection, selection, selectionArgs, sortOrder);
                break;
            default:
                break;
        }
        return cursor;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int returnInt = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Codes 1 to 7 update the matched table and return the affected row count. AllTable
            // (100) ignores values, selection and selectionArgs and always returns 0, however many
            // script statements ran. Any other code changes nothing and returns 0.
            int matchCode = uriMatcher.match(uri);
            switch (matchCode) {
                case 1:
                    returnInt = db.update("Chapter", values, selection, selectionArgs);
                    break;
                case 2:
                    returnInt = db.update("web_note", values, selection, selectionArgs);
                    break;
                case 3:
                    returnInt = db.update("exam_result", values, selection, selectionArgs);
                    break;
                case 4:
                    returnInt = db.update("test_collect", values, selection, selectionArgs);
                    break;
                case 5:
                    returnInt = db.update("test_remove", values, selection, selectionArgs);
                    break;
                case 6:
                    returnInt = db.update("exam_detail", values, selection, selectionArgs);
                    break;
                case 7:
                    returnInt = db.update("test_do", values, selection, selectionArgs);
                    break;
                case 100:// AllTable: 执行服务端下发的升级脚本
                    // The script runs inside this transaction. If any statement throws,
                    // setTransactionSuccessful is skipped and the whole script is rolled back.
                    execUpdateScripts(db);
                    break;
                default:
                    break;
            }
            // Reached only when nothing above threw. From here, endTransaction in finally commits
            // the change.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return returnInt;
    }
}
