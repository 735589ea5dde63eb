/*
 * Serves an in-memory media table to code that queries the "media" authority. install clears the
 * shared static rows and registers the provider, and addImage and addVideo each write a file and
 * append its row. query filters the rows with matches, sorts them and copies the requested columns
 * into a MatrixCursor. Rows persist across queries until the next install.
 */
package com.talvetra.wowos.album;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The host's MediaStore ("media" provider): a table of files, queried by selection as the device's
 * is (terms "col IN (?,..)", "col=?", "col>N" joined by AND; "col DESC" order); a uri ending in an
 * id reads that row. No SQLite: Robolectric's native SQLite is missing on Linux aarch64.
 */
public class TestMediaStore extends ContentProvider {
    /**
     * Group 1 is the column, group 2 the placeholders of an IN list and group 3 the number after
     * >; a bare "=?" leaves groups 2 and 3 empty.
     */
    private static final Pattern TERM = Pattern.compile("(\\w+)\\s*(?:IN \\(([?,]+)\\)|=\\s*\\?|>\\s*(\\d+))");
    private static final List<Map<String, Object>> rows = new ArrayList<>();

    public static void install() {
        rows.clear();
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
            // The file holds 64 zero bytes; the length a query reports comes from the duration
            // column.
            out.write(new byte[64]);
        }
        add(file, "video/mp4", durationMs, modified);
        return file.getAbsolutePath();
    }

    private static void add(File file, String mime, long duration, long modified) {
        Map<String, Object> row = new HashMap<>();
        // Ids start at 1 and follow insertion order, so a.jpg, added first in the picker tests,
        // gets 1.
        row.put("_id", (long) rows.size() + 1);
        row.put("_data", file.getAbsolutePath());
        row.put("mime_type", mime);
        row.put("_size", file.length());
        row.put("duration", duration);
        // Files in one folder share a bucket id, derived from the parent path's hash, and take the
        // folder name as bucket name.
        row.put("bucket_id", String.valueOf(file.getParent().hashCode()));
        row.put("bucket_display_name", file.getParentFile().getName());
        row.put("date_modified", modified);
        rows.add(row);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String last = uri.getLastPathSegment();
        // A uri ending in digits, such as one whose last segment is 3, reads only the row with _id
        // 3 and replaces any selection given.
        if (last != null && last.matches("\\d+")) {
            selection = "_id=?";
            selectionArgs = new String[]{last};
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (matches(row, selection, selectionArgs)) {
                found.add(row);
            }
        }
        if (sortOrder != null) {
            String column = sortOrder.split(" ")[0];
            // Sorting casts the column to Long, so only numeric columns such as date_modified or
            // _id can be sort keys.
            Comparator<Map<String, Object>> order = Comparator.comparing(r -> (Long) r.get(column));
            found.sort(sortOrder.endsWith("DESC") ? order.reversed() : order);
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map<String, Object> row : found) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // Columns the row lacks come back as null.
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    private static boolean matches(Map<String, Object> row, String selection, String[] args) {
        if (selection == null) {
            return true;
        }
        int arg = 0;
        for (String term : selection.split(" AND ")) {
            Matcher m = TERM.matcher(term.trim());
            if (!m.matches()) {
                throw new IllegalArgumentException("unsupported selection term: " + term);
            }
            // Compared as strings, so a long id 3 equals the argument "3".
            String value = String.valueOf(row.get(m.group(1)));
            if (m.group(2) != null) {
                // Counts the question marks: "?,?,?" gives 3.
                int n = m.group(2).replace(",", "").length();
                boolean in = false;
                // All n arguments are consumed even after a hit, which keeps the shared index
                // aligned with later terms; for "mime_type IN (?,?) AND _id=?" this reads args 0
                // and 1, then 2.
                for (int i = 0; i < n; i++) {
                    in |= value.equals(args[arg++]);
                }
                if (!in) {
                    return false;
                }
            } else if (m.group(3) != null) {
                // Strictly greater: with "_size>0", an empty file is dropped.
                if (Long.parseLong(value) <= Long.parseLong(m.group(3))) {
                    return false;
                }
            } else if (!value.equals(args[arg++])) {
                return false;
            }
        }
        return true;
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
