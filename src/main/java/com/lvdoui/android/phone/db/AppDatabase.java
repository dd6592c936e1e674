/*
 * Keeps watch history and kept videos in SQLite, writes both to a JSON backup file and reads them
 * back, and measures or empties the cache folder. Rows pass through Gson both ways: insert turns a
 * record's fields into columns and query turns columns back into fields, so field names must match
 * column names. One shared helper is created lazily.
 */
package com.lvdoui.android.phone.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.Formatter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lvdoui.android.phone.App;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model.HistoryRecord;
import app.model.PlayItem;
import app.utils.DeviceUtils;

/** History and kept videos in SQLite, their backup file, and the cache size. */
public final class AppDatabase extends SQLiteOpenHelper {

    private static AppDatabase instance;
    private final HistoryDao historyDao = new HistoryDao();

    private AppDatabase() {
        super(App.instance, "tv.db", null, 1);
    }

    /**
     * Synchronized, so two threads can't each create a helper.
     */
    public static synchronized AppDatabase get() {
        if (instance == null) instance = new AppDatabase();
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The (source, url) key allows one row per video per source, and insert replaces a
        // duplicate instead of failing.
        db.execSQL("CREATE TABLE history (source TEXT, url TEXT, name TEXT, position INTEGER, PRIMARY KEY (source, url))");
        db.execSQL("CREATE TABLE keep (source TEXT, url TEXT, name TEXT, PRIMARY KEY (source, url))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public HistoryDao getHistoryDao() {
        return historyDao;
    }

    public final class HistoryDao {

        /**
         * The given source's history rows, newest first.
         */
        public List<HistoryRecord> findBySourceKey(String source) {
            return query(HistoryRecord.class, "history", "source = ?", source);
        }
    }

    /** The record's fields are the columns. */
    public void insert(String table, Object record) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, JsonElement> field : App.instance.gson.toJsonTree(record).getAsJsonObject().entrySet()) {
            // Every value is stored as its string form; a nested object or array field makes
            // getAsString throw.
            values.put(field.getKey(), field.getValue().getAsString());
        }
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The rows, latest first, read into the type by column name. */
    public <T> List<T> query(Class<T> type, String table, String where, String... args) {
        List<T> rows = new ArrayList<>();
        // Null columns select them all, and a null where returns every row; rowid DESC puts the
        // latest inserted rows first.
        try (Cursor cursor = getReadableDatabase().query(table, null, where, args, null, null, "rowid DESC")) {
            while (cursor.moveToNext()) {
                JsonObject row = new JsonObject();
                // Each cell is read as a string and Gson converts it to the field's type, so a
                // position of "120" fills an int field with 120.
                for (int i = 0; i < cursor.getColumnCount(); i++) row.addProperty(cursor.getColumnName(i), cursor.getString(i));
                rows.add(App.instance.gson.fromJson(row, type));
            }
        }
        return rows;
    }

    public static File getBackupFile() {
        return new File(DeviceUtils.getRootPath(), "tv/backup.json");
    }

    public void backup() throws IOException {
        Gson gson = App.instance.gson;
        JsonObject data = new JsonObject();
        // The backup holds the default config url and every row of both tables.
        data.addProperty("config", PlayItem.createDefault().getUrl());
        data.add("history", gson.toJsonTree(query(JsonObject.class, "history", null)));
        data.add("keep", gson.toJsonTree(query(JsonObject.class, "keep", null)));
        // Creates the tv folder on the first backup, so the write doesn't fail on a missing
        // parent.
        getBackupFile().getParentFile().mkdirs();
        Files.write(getBackupFile().toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
    }

    public void restore() throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(getBackupFile().toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        // Restoring overwrites the stored config url, then merges rows into the tables; a row
        // whose key already exists replaces the old one.
        Hawk.put("config_url", data.get("config").getAsString());
        for (String table : new String[]{"history", "keep"}) {
            for (JsonElement row : data.getAsJsonArray(table)) insert(table, row);
        }
    }

    public static String getCacheSize() {
        return Formatter.formatFileSize(App.instance, walk(App.instance.getCacheDir(), false));
    }

    public static void clearCache() {
        walk(App.instance.getCacheDir(), true);
    }

    private static long walk(File dir, boolean delete) {
        long size = 0;
        File[] children = dir.listFiles();
        // listFiles gives null for a non-folder or an unreadable folder, which counts as 0.
        if (children != null) {
            for (File child : children) {
                // A file adds its length and a folder its recursive total; a folder holding files
                // of 1000 and 2000 bytes adds 3000.
                size += child.isFile() ? child.length() : walk(child, delete);
                // Each child is deleted after its size is counted, so a folder is emptied before
                // its own delete. The returned size is the amount before deletion.
                if (delete) child.delete();
            }
        }
        return size;
    }
}
