/*
 * Single-method callback: implementers receive onScrollToBottom when a caller reports reaching the
 * bottom.
 */
package com.talvetra.wowos.base.util;

public interface BottomListener {
    void onScrollToBottom();
}
