/*
 * Gathers the picker options into a SelectionSpec and launches MatisseActivity. Matisse.choose
 * makes one creator, its setters write into the spec and return this for chaining, and forResult
 * starts the activity last. The intent carries no extras, so options set after forResult are not
 * part of that launch's intent.
 */
package com.talvetra.wowos.album;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.talvetra.wowos.album.engine.ImageEngine;
import com.talvetra.wowos.album.filter.Filter;
import com.talvetra.wowos.album.internal.entity.SelectionSpec;
import com.talvetra.wowos.album.listener.OnCheckedListener;
import com.talvetra.wowos.album.listener.OnSelectedListener;
import com.talvetra.wowos.album.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Set;

/**
 * The picker's options, set into a fresh {@link SelectionSpec} by {@link Matisse#choose}.
 */
public final class SelectionCreator {
    private final Matisse mMatisse;
    private final SelectionSpec mSpec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        mMatisse = matisse;
        // The spec comes from SelectionSpec.getCleanInstance before mime types are set, and every
        // later setter writes into this same object.
        mSpec = SelectionSpec.getCleanInstance();
        mSpec.mimeTypeSet = mimeTypes;
        mSpec.mediaTypeExclusive = mediaTypeExclusive;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        mSpec.showSingleMediaType = showSingleMediaType;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        mSpec.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        // Values of 0 or below throw at once instead of reaching the picker.
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        mSpec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        // The list is created on the first filter; each call adds one more, so filters add up
        // rather than replace each other.
        if (mSpec.filters == null) {
            mSpec.filters = new ArrayList<>();
        }
        mSpec.filters.add(filter);
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        mSpec.orientation = orientation;
        return this;
    }

    public SelectionCreator spanCount(int spanCount) {
        mSpec.spanCount = spanCount;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        mSpec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        mSpec.imageEngine = imageEngine;
        return this;
    }

    public SelectionCreator setOnSelectedListener(OnSelectedListener listener) {
        mSpec.onSelectedListener = listener;
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        mSpec.originalable = enable;
        return this;
    }

    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        mSpec.autoHideToolbar = enable;
        return this;
    }

    public SelectionCreator setOnCheckedListener(OnCheckedListener listener) {
        mSpec.onCheckedListener = listener;
        return this;
    }

    public SelectionCreator showVideoTab(boolean show) {
        mSpec.showVideoTab = show;
        return this;
    }

    public SelectionCreator showPreview(boolean show) {
        mSpec.showPreview = show;
        return this;
    }

    public SelectionCreator showPublishGuide(boolean show) {
        mSpec.showPublishGuide = show;
        return this;
    }

    /** Opens the picker; the chosen items come back to the caller's onActivityResult. */
    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        // If the fragment has been collected or has no activity, nothing starts and no result
        // comes back.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MatisseActivity.class);
        Fragment fragment = mMatisse.getFragment();
        // Starting from the fragment sends the result to the fragment's onActivityResult; the
        // activity is used only when the second lookup finds the fragment gone.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
