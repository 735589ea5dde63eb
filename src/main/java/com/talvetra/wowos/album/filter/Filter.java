package com.talvetra.wowos.album.filter;

import android.content.Context;

import com.talvetra.wowos.album.internal.entity.Item;

/**
 * A rule an item must pass to be selected in the picker.
 */
public abstract class Filter {

    /** Whether this rule applies to the item at all (by its media type). */
    protected abstract boolean appliesTo(Item item);

    /** The reason shown when the item can't be selected, or null when it can. */
    public abstract String filter(Context context, Item item);

    /** The reason the item fails this rule, or null when it passes or the rule doesn't apply. */
    public final String check(Context context, Item item) {
        return appliesTo(item) ? filter(context, item) : null;
    }
}
