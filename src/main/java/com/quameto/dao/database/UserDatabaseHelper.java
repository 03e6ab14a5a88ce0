/*
 * Opens the user database and prepares its file in every constructor call, before SQLiteOpenHelper
 * opens it. importDatabases first copies the bundled raw database into the app's database
 * directory when no file exists there. It then calls migrateOldDatabase for each older user
 * database file, in a fixed order, to append that file's exam_result, exam_detail, test_collect,
 * test_do and test_remove rows into the current file. Each legacy file that is found is deleted
 * afterwards, whether its merge succeeded or failed, so later constructions find nothing left to
 * merge. onCreate and onUpgrade are empty, so the schema comes only from the bundled file.
 */
package com.quameto.dao.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.quameto.b.account.AccountManager;
import com.quameto.kmer.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UserDatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = UserDatabaseHelper.class.getSimpleName();

    /**
     * Copy buffer size in bytes; each read from the raw resource fills at most this many bytes
     * before they are written out.
     */
    private final int bufferSize = 400000;

    /**
     * Kept for importDatabases, which runs inside the constructor and needs the resources, the
     * package name and the database paths.
     */
    private Context context;

    private SQLiteDatabase.CursorFactory cursorFactory;

    public UserDatabaseHelper(Context context) {
        // Uses version 11 and no cursor factory. Because onCreate and onUpgrade do nothing, the
        // version number triggers no schema code.
        this(context, "quameto_user_20151128.db", null, 11);
    }

    public UserDatabaseHelper(Context context, String name,
            CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
        this.cursorFactory = factory;
        // Must come after the context field is set, since the import reads it. The copy and all
        // migrations run synchronously on the constructing thread.
        importDatabases(factory);
    }

    /**
     * 迁移数据库
     */
    private void importDatabases(CursorFactory factory) {
        // Legacy locations checked in every construction; migrateOldDatabase skips any path whose
        // file does not exist.
        String oldDbPath = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + context.getPackageName() + "/quameto_user.db";
        String newDbPath = context.getDatabasePath("quameto_user_new.db").getAbsolutePath();
        String oldDbPath_20150527 = context.getDatabasePath("quameto_user_20150527.db").getAbsolutePath();
        String oldDbPath_20150604 = context.getDatabasePath("quameto_user_20150604.db").getAbsolutePath();
        String oldDbPath_20150616 = context.getDatabasePath("quameto_user_20150616.db").getAbsolutePath();
        String oldDbPath_20150702 = context.getDatabasePath("quameto_user_20150702.db").getAbsolutePath();
        String oldDbPath_20150717 = context.getDatabasePath("quameto_user_20150717.db").getAbsolutePath();
        String oldDbPath_20151103 = context.getDatabasePath("quameto_user_20151103.db").getAbsolutePath();
        String currentDbPath = context.getDatabasePath("quameto_user_20151128.db").getAbsolutePath();

        // The copy runs first because migrateOldDatabase opens the current file read-write without
        // a create flag, so that file must already exist.
        copyRawDatabase(currentDbPath, R.raw.quameto_user_20151128);

        // Each call appends rows into the current file, so data from several legacy files
        // accumulates in the order of these calls.
        migrateOldDatabase(currentDbPath, oldDbPath, factory);
        migrateOldDatabase(currentDbPath, newDbPath, factory);

        migrateOldDatabase(currentDbPath, oldDbPath_20150527, factory);
        migrateOldDatabase(currentDbPath, oldDbPath_20150604, factory);
        migrateOldDatabase(currentDbPath, oldDbPath_20150616, factory);
        migrateOldDatabase(currentDbPath, oldDbPath_20150702, factory);
        migrateOldDatabase(currentDbPath, oldDbPath_20150717, factory);
        migrateOldDatabase(currentDbPath, oldDbPath_20151103, factory);
    }
    
    /**
     * Streams raw resource rawId into currentDbPath in bufferSize chunks. It reports no failure to
     * the caller; errors are only printed.
     */
    private void copyRawDatabase(String currentDbPath, int rawId) {
        Log.d(TAG, "importDatabaseing");
        int count = 0;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            // An existing file is never overwritten, so user data survives restarts. A copy that
            // fails partway is deleted, so a later construction copies it again.
            if (!new File(currentDbPath).exists()) {
                is = context.getResources().openRawResource(rawId);

                // The database directory may not exist yet on a first run, before any database has
                // been opened, and the FileOutputStream needs that directory in place.
                File file = new File(currentDbPath);
                // 判断文件所在的目录是否存在
                if (!file.getParentFile().exists()) {
                    // 如果目录不存在，则创建一个目录
                    file.getParentFile().mkdirs();
                }
                fos = new FileOutputStream(currentDbPath);
                byte[] byteData = new byte[bufferSize];
                // read returns -1 at the end of the stream, which ends the loop; each pass writes
                // exactly the count bytes just read.
                while ((count = is.read(byteData)) > 0) {
                    fos.write(byteData, 0, count);
                }
                fos.flush();
                Log.d(TAG, "importDatabase");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            new File(currentDbPath).delete();
        } catch (IOException e) {
            e.printStackTrace();
            new File(currentDbPath).delete();
        } finally {
            // Runs on success and on failure. Both streams are still null when the target file
            // already existed and nothing was opened.
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * update and insert data
     *
     * @param currentDbPath
     * @param oldDbPath
     * @param factory
     */
    private void migrateOldDatabase(String currentDbPath, String oldDbPath, CursorFactory factory) {
        // Merges one legacy file into the current one inside a single transaction. Any exception,
        // including a failure to open either file, falls to the catch, which deletes the legacy
        // file.
        try {
            if (new File(oldDbPath).exists()) {
                // The legacy file is only read; all writes go to the current file.
                SQLiteDatabase oldDb = SQLiteDatabase.openDatabase(oldDbPath, factory, SQLiteDatabase.OPEN_READONLY);
                SQLiteDatabase db = SQLiteDatabase.openDatabase(currentDbPath, factory, SQLiteDatabase.OPEN_READWRITE);
                Cursor c = null;
                ContentValues cv = null;

                // One transaction spans all four tables, so setTransactionSuccessful and
                // endTransaction commit the inserts together.
                db.beginTransaction();

                String uid = "";

                // update exam_result && exam_detail
                c = oldDb.query(false, "exam_result", new String[]{"id", "score", "use_time", "result_name", "kemu_type", "car_type", "add_time", "question_count", "right_count", "user_name"}, null, null, null, null, "id desc ", "60");
                if (null != c) {
                    if (c.moveToLast()) {
                        int exam_result_id = 0;
                        // Read once, and the current account's id is stamped on every migrated
                        // result; no user id column is read from the old row.
                        uid = AccountManager.getInstance(context).getUserId();

                        do {
                            cv = new ContentValues();
                            cv.put("score", c.getInt(c.getColumnIndex("score")));
                            cv.put("use_time", c.getInt(c.getColumnIndex("use_time")));
                            cv.put("result_name", c.getString(c.getColumnIndex("result_name")));
                            cv.put("kemu_type", c.getString(c.getColumnIndex("kemu_type")));
                            cv.put("car_type", c.getString(c.getColumnIndex("car_type")));
                            cv.put("add_time", c.getLong(c.getColumnIndex("add_time")));
                            cv.put("question_count", c.getInt(c.getColumnIndex("question_count")));
                            cv.put("right_count", c.getInt(c.getColumnIndex("right_count")));
                            cv.put("user_name", c.getString(c.getColumnIndex("user_name")));
                            cv.put("user_id", uid);
                            // The old id is read before the insert because it is needed to find
                            // this result's detail rows in the old file.
                            exam_result_id = c.getInt(c.getColumnIndex("id"));
                            long newExamId = db.insert("exam_result", null, cv);

                            // Detail rows are fetched by the old exam id and re-pointed to
                            // newExamId, the rowid returned by the insert into the current file.
                            Cursor c2 = oldDb.query(false, "exam_detail", new String[]{"my_answer", "test_id", "car_type", "kemu_type"}, "exam_id = " + exam_result_id, null, null, null, "id", null);
                            if (c2 != null) {
                                try {
                                    while (c2.moveToNext()) {
                                        cv = new ContentValues();
                                        cv.put("exam_id", newExamId);
                                        cv.put("my_answer", c2.getString(c2.getColumnIndex("my_answer")));
                                        cv.put("test_id", c2.getInt(c2.getColumnIndex("test_id")));
                                        cv.put("car_type", c2.getInt(c2.getColumnIndex("car_type")));
                                        cv.put("kemu_type", c2.getInt(c2.getColumnIndex("kemu_type")));
                                        db.insert("exam_detail", null, cv);
                                    }
                                } finally {
                                    c2.close();
                                }
                            }
                        } while (c.moveToPrevious());
                    }

                    c.close();
                }

                // update test_collect
                c = oldDb.query(false, "test_collect", new String[]{"*"}, null, null, null, null, "test_id", null);
                if (c != null) {
                    try {
                        while (c.moveToNext()) {
                            cv = new ContentValues();
                            cv.put("test_id", c.getInt(c.getColumnIndex("test_id")));
                            cv.put("add_time", c.getLong(c.getColumnIndex("add_time")));
                            cv.put("car_type", c.getInt(c.getColumnIndex("car_type")));
                            cv.put("kemu_type", c.getInt(c.getColumnIndex("kemu_type")));
                            if (c.getColumnIndex("modify_flag") >= 0) {
                                cv.put("modify_flag", c.getInt(c.getColumnIndex("modify_flag")));
                            } else {
                                cv.put("modify_flag", 0);
                            }
                            if (c.getColumnIndex("upload_flag") >= 0) {
                                cv.put("upload_flag", c.getInt(c.getColumnIndex("upload_flag")));
                            } else {
                                cv.put("upload_flag", 0);
                            }
                            db.insert("test_collect", null, cv);
                        }
                    } finally {
                        c.close();
                    }
                }

                // update test_do
                c = oldDb.query(false, "test_do", new String[]{"*"}, null, null, null, null, "test_id", null);
                if (c != null) {
                    try {
                        while (c.moveToNext()) {
                            cv = new ContentValues();
                            cv.put("test_id", c.getInt(c.getColumnIndex("test_id")));
                            cv.put("is_show_in_wrong", c.getInt(c.getColumnIndex("is_show_in_wrong")));
                            cv.put("my_answer", c.getString(c.getColumnIndex("my_answer")));
                            cv.put("true_answer", c.getString(c.getColumnIndex("true_answer")));
                            cv.put("car_type", c.getInt(c.getColumnIndex("car_type")));
                            cv.put("kemu_type", c.getInt(c.getColumnIndex("kemu_type")));
                            cv.put("update_time", c.getLong(c.getColumnIndex("update_time")));
                            cv.put("add_time", c.getLong(c.getColumnIndex("add_time")));
                            cv.put("wrong_count", c.getInt(c.getColumnIndex("wrong_count")));
                            if (c.getColumnIndex("modify_flag") >= 0) {
                                cv.put("modify_flag", c.getInt(c.getColumnIndex("modify_flag")));
                            } else {
                                cv.put("modify_flag", 0);
                            }
                            if (c.getColumnIndex("upload_flag") >= 0) {
                                cv.put("upload_flag", c.getInt(c.getColumnIndex("upload_flag")));
                            } else {
                                cv.put("upload_flag", 0);
                            }
                            db.insert("test_do", null, cv);
                        }
                    } finally {
                        c.close();
                    }
                }

                // update test_remove
                c = oldDb.query(false, "test_remove", new String[]{"test_id", "add_time", "car_type", "kemu_type"}, null, null, null, null, "test_id", null);
                if (c != null) {
                    try {
                        while (c.moveToNext()) {
                            cv = new ContentValues();
                            cv.put("test_id", c.getInt(c.getColumnIndex("test_id")));
                            cv.put("add_time", c.getLong(c.getColumnIndex("add_time")));
                            cv.put("car_type", c.getInt(c.getColumnIndex("car_type")));
                            cv.put("kemu_type", c.getInt(c.getColumnIndex("kemu_type")));
                            db.insert("test_remove", null, cv);
                        }
                    } finally {
                        c.close();
                    }
                }

                // After a successful commit the old file and its journal are deleted here; the catch
                // below deletes them too when the migration fails.
                db.setTransactionSuccessful();
                db.endTransaction();

                // The old database is closed before its file is deleted.
                oldDb.close();
                new File(oldDbPath).delete();
                // SQLite's rollback journal sits beside the database file with a -journal suffix,
                // so it is removed along with it.
                File ouf = new File(oldDbPath + "-journal");
                if (ouf.exists()) {
                    ouf.delete();
                }
                db.close();
            }
        } catch (Exception e) {

            // Deleting on failure as well means each legacy file is attempted only once, and a
            // failing one is not retried in every construction.
            File of = new File(oldDbPath);
            if (of.exists()) {
                of.delete();
            }
            File ouf = new File(oldDbPath + "-journal");
            if (ouf.exists()) {
                ouf.delete();
            }
        }
    }

    /**
     * Left empty because the tables already exist in the bundled file that the constructor copies.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Left empty, so raising the version passed to the constructor runs no schema change;
     * importDatabases moves legacy data instead.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
