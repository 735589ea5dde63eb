/*
 * Holds the picker's options in one process-wide mutable instance, created lazily by a holder
 * class and read through getInstance by the collections, the fragment and the adapter.
 * getCleanInstance puts every field back to its default and returns that same object. Calling it
 * starts a new configuration and discards the previous one for every reader.
 */
package com.talvetra.wowos.album.internal.entity;

import android.content.pm.ActivityInfo;

import com.talvetra.wowos.album.MimeType;
import com.talvetra.wowos.album.engine.ImageEngine;
import com.talvetra.wowos.album.engine.impl.GlideEngine;
import com.talvetra.wowos.album.filter.Filter;
import com.talvetra.wowos.album.listener.OnCheckedListener;
import com.talvetra.wowos.album.listener.OnSelectedListener;

import java.util.List;
import java.util.Set;

/**
 * The options of the picker now open (one at a time), set by SelectionCreator.
 */
public final class SelectionSpec {

    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public int orientation;
    public boolean countable;
    public int maxSelectable;
    public List<Filter> filters;
    public boolean capture;
    public int spanCount;
    public int gridExpectedSize;
    public float thumbnailScale;
    public ImageEngine imageEngine;
    public OnSelectedListener onSelectedListener;
    public OnCheckedListener onCheckedListener;
    public boolean originalable;
    public boolean autoHideToolbar;
    public boolean showVideoTab;
    public boolean showPreview;
    public boolean showPublishGuide;

    private SelectionSpec() {
    }

    /**
     * Returns the shared instance without resetting it.
     */
    public static SelectionSpec getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static SelectionSpec getCleanInstance() {
        SelectionSpec selectionSpec = getInstance();
        selectionSpec.reset();
        return selectionSpec;
    }

    private void reset() {
        // Left null here. AlbumMediaCollection.selection iterates it, so it has to be set before
        // any load.
        mimeTypeSet = null;
        mediaTypeExclusive = true;
        showSingleMediaType = false;
        orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        countable = false;
        // 1 means single choice: the adapter replaces the current pick instead of refusing the new
        // one.
        maxSelectable = 1;
        filters = null;
        capture = false;
        spanCount = 3;
        // 0 keeps the grid at spanCount columns. A positive value makes the fragment derive the
        // column count from it instead.
        gridExpectedSize = 0;
        thumbnailScale = 0.5f;
        imageEngine = new GlideEngine();
        onSelectedListener = null;
        onCheckedListener = null;
        originalable = false;
        autoHideToolbar = false;
        showVideoTab = false;
        showPreview = true;
        showPublishGuide = false;
    }

    /**
     * The JVM initialises this class on first access, so the instance is created once, on the
     * first getInstance call.
     */
    private static final class InstanceHolder {
        private static final SelectionSpec INSTANCE = new SelectionSpec();
    }
}
