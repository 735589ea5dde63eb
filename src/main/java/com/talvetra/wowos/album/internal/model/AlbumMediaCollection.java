/*
 * Queries MediaStore for the media of one album and owns the resulting cursor. The cursor stays
 * open while the grid reads it and is closed when a newer cursor replaces it or in onDestroy. The
 * static selection helper is shared with AlbumCollection, so both build the same filter over the
 * same table and in the same order.
 */
package com.talvetra.wowos.album.internal.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.talvetra.wowos.album.MimeType;
import com.talvetra.wowos.album.internal.entity.Album;
import com.talvetra.wowos.album.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the media of one album (the chosen mime types only, newest first) from MediaStore.
 */
public class AlbumMediaCollection {
    static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");
    static final String ORDER_BY = MediaStore.MediaColumns.DATE_MODIFIED + " DESC";
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.Video.VideoColumns.DURATION};

    private Context mContext;
    private AlbumMediaCallbacks mCallbacks;
    private Cursor mCursor;

    public interface AlbumMediaCallbacks {
        void onAlbumMediaLoad(Cursor cursor);

        void onAlbumMediaReset();
    }

    public void onCreate(FragmentActivity context, AlbumMediaCallbacks callbacks) {
        mContext = context.getApplicationContext();
        mCallbacks = callbacks;
    }

    /** Capture cells are not offered (no caller turns capture on). */
    public void load(Album target, boolean enableCapture) {
        if (mContext == null) {
            return;
        }
        List<String> args = new ArrayList<>();
        String selection = selection(SelectionSpec.getInstance(), args);
        // For the all album no bucket filter is added. Otherwise the bucket placeholder follows
        // the mime placeholders and its value is appended after theirs, so placeholders and
        // arguments stay lined up.
        if (!target.isAll()) {
            selection += " AND " + AlbumCollection.COLUMN_BUCKET_ID + "=?";
            args.add(target.getId());
        }
        Cursor cursor = mContext.getContentResolver().query(QUERY_URI, PROJECTION, selection,
                args.toArray(new String[0]), ORDER_BY);
        // A null result leaves the previous cursor open and shown.
        if (cursor != null) {
            // The old cursor is closed before the callback receives the new one.
            closeCursor();
            mCursor = cursor;
            mCallbacks.onAlbumMediaLoad(cursor);
        }
    }

    public void onDestroy() {
        // The reset callback lets the consumer drop its reference to the cursor before the cursor
        // is closed below.
        if (mCallbacks != null && mCursor != null) {
            mCallbacks.onAlbumMediaReset();
        }
        closeCursor();
        mCallbacks = null;
        mContext = null;
    }

    private void closeCursor() {
        if (mCursor != null) {
            mCursor.close();
            mCursor = null;
        }
    }

    /** Rows of the chosen mime types with a size; args gets the values. */
    static String selection(SelectionSpec spec, List<String> args) {
        StringBuilder in = new StringBuilder();
        for (MimeType type : spec.mimeTypeSet) {
            // Adds one placeholder per type and passes the values as arguments. Example: two types
            // give mime_type IN (?,?) AND _size>0 with two args, which also leaves out zero-size
            // rows.
            in.append(in.length() == 0 ? "?" : ",?");
            args.add(type.toString());
        }
        return MediaStore.MediaColumns.MIME_TYPE + " IN (" + in + ") AND "
                + MediaStore.MediaColumns.SIZE + ">0";
    }
}
