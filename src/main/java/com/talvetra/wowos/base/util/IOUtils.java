package com.talvetra.wowos.base.util;

import java.io.Closeable;

/**
 * Stream closing (one helper for the names it had in several packages).
 */
public class IOUtils {

    /** Closes, ignoring null and any error. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
