/*
 * Keeps the chosen items in a LinkedHashSet, so their order of choice is kept and adding an item
 * with the same id again is ignored. The selection is persisted through the saved-state bundle.
 * The size limit and the filters are read from the shared SelectionSpec. isAcceptable runs the
 * filters in list order and stops at the first reason returned.
 */
package com.talvetra.wowos.album.internal.model;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.talvetra.wowos.album.filter.Filter;
import com.talvetra.wowos.album.internal.entity.Item;
import com.talvetra.wowos.album.internal.entity.SelectionSpec;
import com.talvetra.wowos.album.internal.utils.PathUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The items chosen so far, in the order they were chosen.
 */
public class SelectedItemCollection {
    private static final String STATE_SELECTION = "state_selection";

    private final Context mContext;
    private final Set<Item> mItems = new LinkedHashSet<>();

    public SelectedItemCollection(Context context) {
        mContext = context;
    }

    /**
     * Restores a selection saved by onSaveInstanceState. A null bundle or a missing list leaves
     * the selection unchanged.
     */
    public void onCreate(Bundle bundle) {
        if (bundle != null) {
            List<Item> saved = bundle.getParcelableArrayList(STATE_SELECTION);
            if (saved != null) {
                mItems.addAll(saved);
            }
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(STATE_SELECTION, new ArrayList<>(mItems));
    }

    public boolean add(Item item) {
        // Returns false when an item with the same id is already held.
        return mItems.add(item);
    }

    public boolean remove(Item item) {
        return mItems.remove(item);
    }

    public boolean isSelected(Item item) {
        return mItems.contains(item);
    }

    public int count() {
        return mItems.size();
    }

    public List<Item> asList() {
        return new ArrayList<>(mItems);
    }

    public ArrayList<Uri> asListOfUri() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Item item : mItems) {
            uris.add(item.uri);
        }
        return uris;
    }

    public ArrayList<String> asListOfString() {
        ArrayList<String> paths = new ArrayList<>();
        for (Item item : mItems) {
            paths.add(PathUtils.getPath(mContext, item.uri));
        }
        return paths;
    }

    public boolean maxSelectableReached() {
        // The limit counts as reached when the count is at or above it, e.g. 3 chosen with a limit
        // of 3.
        return mItems.size() >= SelectionSpec.getInstance().maxSelectable;
    }

    /** 1-based position of the item in the selection, or 0 when it isn't selected. */
    public int checkedNumOf(Item item) {
        // Copies the set to a list on each call. Example: with x chosen and then y, y gives 2 and
        // an unchosen item gives 0.
        int index = asList().indexOf(item);
        return index + 1;
    }

    /** Why the item can't be added (a filter's reason), or null when it can. */
    public String isAcceptable(Item item) {
        List<Filter> filters = SelectionSpec.getInstance().filters;
        if (filters != null) {
            for (Filter filter : filters) {
                // check returns null for filters that don't apply to the item's type, so those
                // filters never block it.
                String cause = filter.check(mContext, item);
                if (cause != null) {
                    return cause;
                }
            }
        }
        return null;
    }
}
