package com.talvetra.wowos.album.internal.entity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.talvetra.wowos.album.internal.model.AlbumCollection;

/**
 * One folder (MediaStore bucket) of media, or all of them, read from a row of the albums cursor.
 */
public class Album implements Parcelable {
    public static final String ALBUM_ID_ALL = String.valueOf(-1);
    public static final String ALBUM_NAME_ALL = "所有照片";

    private final String mId;
    private final Uri mCoverUri;
    private final String mDisplayName;
    private long mCount;

    public Album(String id, Uri coverUri, String displayName, long count) {
        mId = id;
        mCoverUri = coverUri;
        mDisplayName = displayName;
        mCount = count;
    }

    public static Album valueOf(Cursor cursor) {
        String cover = cursor.getString(cursor.getColumnIndexOrThrow(AlbumCollection.COLUMN_URI));
        return new Album(cursor.getString(cursor.getColumnIndexOrThrow(AlbumCollection.COLUMN_BUCKET_ID)),
                cover == null ? null : Uri.parse(cover),
                cursor.getString(cursor.getColumnIndexOrThrow(AlbumCollection.COLUMN_BUCKET_NAME)),
                cursor.getLong(cursor.getColumnIndexOrThrow(AlbumCollection.COLUMN_COUNT)));
    }

    public String getId() {
        return mId;
    }

    public long getCount() {
        return mCount;
    }

    /** The capture cell counts as one more item of the "all" album. */
    public void addCaptureCount() {
        mCount++;
    }

    public String getDisplayName() {
        return isAll() ? ALBUM_NAME_ALL : mDisplayName;
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(mId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeParcelable(mCoverUri, 0);
        dest.writeString(mDisplayName);
        dest.writeLong(mCount);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source.readString(), source.readParcelable(Uri.class.getClassLoader()),
                    source.readString(), source.readLong());
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
