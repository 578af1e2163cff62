/*
 * Stand-in for ixuea's AndroidDownloader (com.ixuea.android.downloader, not served here):
 * downloads files over HTTP with OkHttp on background threads, resumes from the bytes already on
 * disk, keeps its records in SQLite and reports each step to the download's listener on the
 * main thread.
 */
package com.ixuea.android.downloader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixuea.android.downloader.domain.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/** Keeps every download's record in the download_info table so the lists survive a restart. */
public final class DefaultDownloadDBController extends SQLiteOpenHelper {
    private static final String TABLE = "download_info";

    public DefaultDownloadDBController(Context context) {
        super(context, "download_info.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id TEXT PRIMARY KEY, supportRanges INTEGER, createAt INTEGER,"
                + " uri TEXT, path TEXT, size INTEGER, progress INTEGER, status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void createOrUpdate(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("_id", info.getId());
        values.put("supportRanges", info.isSupportRanges() ? 1 : 0);
        values.put("createAt", info.getCreateAt());
        values.put("uri", info.getUri());
        values.put("path", info.getPath());
        values.put("size", info.getSize());
        values.put("progress", info.getProgress());
        values.put("status", info.getStatus());
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void delete(DownloadInfo info) {
        getWritableDatabase().delete(TABLE, "_id=?", new String[]{info.getId()});
    }

    public synchronized DownloadInfo findDownloadedInfoById(String id) {
        List<DownloadInfo> list = query("_id=?", new String[]{id});
        return list.isEmpty() ? null : list.get(0);
    }

    /** Records not yet completed, oldest first. */
    public synchronized List<DownloadInfo> findAllDownloading() {
        return query("status!=?", new String[]{String.valueOf(DownloadInfo.STATUS_COMPLETED)});
    }

    /** Completed records, newest first. */
    public synchronized List<DownloadInfo> findAllDownloaded() {
        List<DownloadInfo> list = query("status=?", new String[]{String.valueOf(DownloadInfo.STATUS_COMPLETED)});
        java.util.Collections.reverse(list);
        return list;
    }

    private List<DownloadInfo> query(String selection, String[] args) {
        List<DownloadInfo> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, selection, args, null, null, "createAt asc")) {
            while (cursor.moveToNext()) {
                DownloadInfo info = new DownloadInfo();
                info.setId(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
                info.setSupportRanges(cursor.getInt(cursor.getColumnIndexOrThrow("supportRanges")) == 1);
                info.setCreateAt(cursor.getLong(cursor.getColumnIndexOrThrow("createAt")));
                info.setUri(cursor.getString(cursor.getColumnIndexOrThrow("uri")));
                info.setPath(cursor.getString(cursor.getColumnIndexOrThrow("path")));
                info.setSize(cursor.getLong(cursor.getColumnIndexOrThrow("size")));
                info.setProgress(cursor.getLong(cursor.getColumnIndexOrThrow("progress")));
                info.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                list.add(info);
            }
        }
        return list;
    }
}
