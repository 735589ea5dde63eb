/*
 * Builds the album list in memory. It queries MediaStore for every media row of the chosen types,
 * groups the rows by bucket, and hands the callbacks a MatrixCursor with an "all" row followed by
 * one row per bucket, then closes that cursor. onCreate must run first to supply the context and
 * callbacks. onDestroy clears them, and after that loadAlbums does nothing. The index of the album
 * on screen is kept here and survives recreation through the saved-state bundle.
 */
package com.talvetra.wowos.album.internal.model;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talvetra.wowos.album.internal.entity.Album;
import com.talvetra.wowos.album.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the albums (MediaStore buckets holding the chosen mime types), "all" first, and
 * remembers which one is shown.
 */
public class AlbumCollection {
    /**
     * Column names of the built cursor, which Album.valueOf reads back. The two bucket names also
     * name the MediaStore columns that are queried.
     */
    public static final String COLUMN_BUCKET_ID = "bucket_id";
    public static final String COLUMN_BUCKET_NAME = "bucket_display_name";
    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_COUNT = "count";
    private static final String STATE_CURRENT_SELECTION = "state_current_selection";

    private Context mContext;
    private AlbumCallbacks mCallbacks;
    /**
     * Stored and restored exactly as given; this class does not interpret it.
     */
    private int mCurrentSelection;

    public interface AlbumCallbacks {
        /** The cursor is closed once this returns. */
        void onAlbumLoad(Cursor cursor);

        void onAlbumReset();
    }

    public void onCreate(Fragment fragment, AlbumCallbacks callbacks) {
        mContext = fragment.requireContext().getApplicationContext();
        mCallbacks = callbacks;
    }

    public void onCreate(FragmentActivity activity, AlbumCallbacks callbacks) {
        mContext = activity.getApplicationContext();
        mCallbacks = callbacks;
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCurrentSelection = savedInstanceState.getInt(STATE_CURRENT_SELECTION);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_CURRENT_SELECTION, mCurrentSelection);
    }

    public void onDestroy() {
        if (mCallbacks != null) {
            mCallbacks.onAlbumReset();
        }
        mCallbacks = null;
        mContext = null;
    }

    public void loadAlbums() {
        if (mContext == null) {
            return;
        }
        List<String> args = new ArrayList<>();
        String selection = AlbumMediaCollection.selection(SelectionSpec.getInstance(), args);
        String[] projection = {MediaStore.Files.FileColumns._ID, COLUMN_BUCKET_ID, COLUMN_BUCKET_NAME};
        // Runs on the calling thread. It uses the same selection and newest-modified-first order
        // as the media grid, so bucket counts match what the grid shows.
        Cursor media = mContext.getContentResolver().query(AlbumMediaCollection.QUERY_URI, projection,
                selection, args.toArray(new String[0]), AlbumMediaCollection.ORDER_BY);
        MatrixCursor albums = new MatrixCursor(new String[]{COLUMN_BUCKET_ID, COLUMN_BUCKET_NAME, COLUMN_URI, COLUMN_COUNT});
        // LinkedHashMap keeps buckets in first-seen order. Rows arrive newest first, so each
        // bucket's first row is its newest item and becomes its cover, and buckets end up ordered
        // by their newest item. Example: rows in buckets A, B, A give A with count 2, then B with
        // count 1, and the all row gets total 3.
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        String allCover = null;
        int total = 0;
        if (media != null) {
            while (media.moveToNext()) {
                String cover = ContentUris.withAppendedId(AlbumMediaCollection.QUERY_URI, media.getLong(0)).toString();
                String bucketId = media.getString(1);
                Object[] row = buckets.get(bucketId);
                if (row == null) {
                    buckets.put(bucketId, new Object[]{bucketId, media.getString(2), cover, 1});
                } else {
                    row[3] = (int) row[3] + 1;
                }
                if (allCover == null) {
                    allCover = cover;
                }
                total++;
            }
            media.close();
        }
        // The all row is added first, with the newest row overall as its cover. With no rows it
        // has a null cover and a count of 0.
        albums.addRow(new Object[]{Album.ALBUM_ID_ALL, Album.ALBUM_NAME_ALL, allCover, total});
        for (Object[] row : buckets.values()) {
            albums.addRow(row);
        }
        mCallbacks.onAlbumLoad(albums);
        // The cursor is closed right after the callback returns, so the callback must read what it
        // needs synchronously.
        albums.close();
    }

    public int getCurrentSelection() {
        return mCurrentSelection;
    }

    public void setStateCurrentSelection(int currentSelection) {
        mCurrentSelection = currentSelection;
    }
}
