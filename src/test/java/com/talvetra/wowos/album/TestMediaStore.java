package com.talvetra.wowos.album;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The host's MediaStore ("media" provider): one SQLite table of files, queried by selection as the
 * device's is; a uri ending in an id reads that row.
 */
public class TestMediaStore extends ContentProvider {
    private static SQLiteDatabase db;

    public static void install() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, _size INTEGER,"
                + " duration INTEGER, bucket_id TEXT, bucket_display_name TEXT, date_modified INTEGER)");
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
    }

    /** Writes a real image file of the size and adds it; returns its path. */
    public static String addImage(File dir, String name, int width, int height, long modified) throws Exception {
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        add(file, "image/jpeg", 0, modified);
        return file.getAbsolutePath();
    }

    public static String addVideo(File dir, String name, long durationMs, long modified) throws Exception {
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        add(file, "video/mp4", durationMs, modified);
        return file.getAbsolutePath();
    }

    private static void add(File file, String mime, long duration, long modified) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put("duration", duration);
        values.put("bucket_id", String.valueOf(file.getParent().hashCode()));
        values.put("bucket_display_name", file.getParentFile().getName());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, modified);
        db.insert("files", null, values);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            return db.query("files", projection, "_id=?", new String[]{last}, null, null, null);
        }
        return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
