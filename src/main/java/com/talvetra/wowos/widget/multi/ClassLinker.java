package com.talvetra.wowos.widget.multi;

/**
 * Picks, for the item at a position, which of the binders registered for its class shows it.
 */
public interface ClassLinker<T> {

    Class<? extends ItemViewBinder<T, ?>> index(int position, T t);
}
