/*
 * Keeps download progress per URL in an SQLite table so it survives restarts, and copies it back
 * onto HomeVideoItem objects. One shared instance, built on the application context, opens the
 * writable database once and reuses it for every call. saveProgress writes one row per URL.
 * loadProgress fills a whole list of items with a single query, findByUrl builds one item, and
 * deleteByUrl removes a row. On each read, a record whose file and '.tmp' file are both gone comes
 * back with current progress and state reset to 0.
 */
package com.quameto.dao.database.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quameto.bean.video.HomeVideoItem;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class DownloadDbHelper extends SQLiteOpenHelper {
    private static DownloadDbHelper instance;
    private Context context;
    /**
     * The column order fixes the cursor indexes the readers use: 0 is current, 1 total, 2 path, 3
     * url and 4 state.
     */
    private String[] columns = {"current", "total", "path", "url", "state"};
    private SQLiteDatabase database;

    private DownloadDbHelper(Context context) {
        // Schema version 2. Calling getWritableDatabase right after runs onCreate or onUpgrade at
        // construction time rather than on first use.
        super(context, "download.db", null, 2);
        this.database = getWritableDatabase();
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first calls create only one helper. The static field keeps
     * the application context, not the caller's, so a passed-in Activity is not retained.
     */
    public static final synchronized DownloadDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE download(_id integer PRIMARY KEY autoincrement,url TEXT ,current INT ,total INT ,path TEXT ,state  INT )");
    }

    public void deleteByUrl(String url) {
        try {
            // Any exception from the delete is caught and ignored, so the caller gets no sign of
            // whether a row was removed.
            this.database.delete("download", "url=?", new String[]{url});
        } catch (Exception e) {
        }
    }

    public void saveProgress(String url, long total, long current, String path, int state) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("current", Long.valueOf(current));
        contentValues.put("total", Long.valueOf(total));
        contentValues.put("url", url);
        contentValues.put("path", path);
        contentValues.put("state", Integer.valueOf(state));
        // Works as an upsert. update returns the number of matching rows, and a new row is
        // inserted only when none match, so repeated saves for one URL keep a single row.
        if (this.database.update("download", contentValues, "url=?", new String[]{url}) == 0) {
            this.database.insert("download", null, contentValues);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 databases lack the state column. Their rows are deleted before the column is
        // added, so old progress is dropped.
        if (oldVersion <= 1) {
            db.execSQL("DELETE FROM download");
            db.execSQL("ALTER TABLE download add state INT");
        }
    }

    public void loadProgress(List<HomeVideoItem> list) {
        // A null or empty list returns without touching the database.
        if (list != null && !list.isEmpty()) {
            String[] urls = new String[list.size()];
            // Maps each URL back to its item so cursor rows, which come in no set order, can be
            // matched. If two items share a URL, only the last one put is updated.
            HashMap hashMap = new HashMap();
            StringBuffer selection = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                if (selection.length() > 0) {
                    selection.append(" OR ");
                }
                urls[i] = list.get(i).getUrl(this.context);
                hashMap.put(urls[i], list.get(i));
                // Adds one placeholder per item joined by OR, so two items give 'url=? OR url=? '.
                // The placeholders bind position by position to the urls array.
                selection.append("url=? ");
            }
            Cursor cursor = null;
            try {
                cursor = this.database.query("download", this.columns, selection.toString(), urls, null, null, null);
                while (cursor != null) {
                    if (!cursor.moveToNext()) {
                        break;
                    }
                    HomeVideoItem homeVideoItem = (HomeVideoItem) hashMap.get(cursor.getString(3));
                    long current = cursor.getLong(0);
                    long total = cursor.getLong(1);
                    homeVideoItem.setCurrent(current);
                    homeVideoItem.setTotal(total);
                    homeVideoItem.setState(cursor.getInt(4));
                    homeVideoItem.setPath(cursor.getString(2));
                    // A row counts only while the partial '.tmp' file or the finished file exists.
                    // Otherwise current and state go back to 0, while total is kept.
                    if (!(new File(homeVideoItem.getPath() + ".tmp").exists() || new File(homeVideoItem.getPath()).exists())) {
                        homeVideoItem.setCurrent(0);
                        homeVideoItem.setState(0);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    public HomeVideoItem findByUrl(String url) {
        Cursor query = null;
        try {
            query = this.database.query("download", this.columns, "url=?", new String[]{url}, null, null, null);
            if (query != null) {
                if (query.getCount() > 0) {
                    query.moveToFirst();
                    HomeVideoItem item = new HomeVideoItem();
                    long current = query.getLong(0);
                    long total = query.getLong(1);
                    String string = query.getString(2);
                    item.setCurrent(current);
                    item.setTotal(total);
                    item.setPath(string);
                    // State is fixed at 4 here instead of being read from the state column. The
                    // file check below can still change it to 0.
                    item.setState(4);
                    if (!(new File(item.getPath() + ".tmp").exists() || new File(item.getPath()).exists())) {
                        item.setCurrent(0);
                        item.setState(0);
                    }
                    return item;
                }
            }
            // With no matching row the method returns null, and the finally block still closes the
            // cursor.
            return null;
        } finally {
            if (query != null) {
                query.close();
            }
        }
    }
}
