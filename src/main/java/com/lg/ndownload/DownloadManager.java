/*
 * Keeps one JSON record per download id in a SQLite table, so chunked downloads can be looked up,
 * replaced and removed by id. init must run once before getInstance, which returns null until
 * then. Every read and write goes through the one helper built in the constructor.
 */
package com.lg.ndownload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

/**
 * 分块下载记录（DownloadEntry）的存储，按 id 保存为一行 JSON。使用前须先 init。
 */
public class DownloadManager {
    private static DownloadManager instance;

    private final SQLiteOpenHelper helper;
    private final Gson gson = new Gson();

    private DownloadManager(Context context) {
        helper = new SQLiteOpenHelper(context, "ndownload.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS download_entry (id TEXT PRIMARY KEY, entry TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Synchronized so two first calls still build only one instance; later calls are ignored and
     * keep the first context.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    /**
     * 没有记录时返回 null。
     */
    public DownloadEntry getEntry(String id) {
        // try-with-resources closes the cursor on both return paths.
        try (Cursor cursor = helper.getReadableDatabase().query("download_entry", new String[]{"entry"},
                "id = ?", new String[]{id}, null, null, null)) {
            // id is the primary key, so at most one row matches; no row gives null.
            return cursor.moveToFirst() ? gson.fromJson(cursor.getString(0), DownloadEntry.class) : null;
        }
    }

    public void updateEntry(DownloadEntry entry) {
        ContentValues values = new ContentValues();
        values.put("id", entry.id);
        values.put("entry", gson.toJson(entry));
        // CONFLICT_REPLACE makes a second write for the same id replace its row instead of
        // failing.
        helper.getWritableDatabase().insertWithOnConflict("download_entry", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeEntry(String id) {
        helper.getWritableDatabase().delete("download_entry", "id = ?", new String[]{id});
    }
}
