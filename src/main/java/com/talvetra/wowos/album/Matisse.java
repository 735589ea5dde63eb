package com.talvetra.wowos.album;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.talvetra.wowos.album.ui.MatisseActivity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

/**
 * Entry of the album picker: {@code Matisse.from(fragment).choose(...)...forResult(code)} opens
 * {@link MatisseActivity}; the caller reads the chosen paths with {@link #obtainPathResult}.
 */
public final class Matisse {

    private final WeakReference<Fragment> mFragment;

    private Matisse(Fragment fragment) {
        mFragment = new WeakReference<>(fragment);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    /** The content uris the picker returned, or null when the intent holds none. */
    public static List<Uri> obtainResult(Intent data) {
        return data == null ? null : data.<Uri>getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
    }

    /** The file paths the picker returned, or null when the intent holds none. */
    public static List<String> obtainPathResult(Intent data) {
        return data == null ? null : data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    Activity getActivity() {
        Fragment fragment = mFragment.get();
        return fragment == null ? null : fragment.getActivity();
    }

    Fragment getFragment() {
        return mFragment.get();
    }
}
