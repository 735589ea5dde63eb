package com.galravan.photon.im.statistic;

import android.content.Context;

/**
 * Keeps the context for the SDK's statistics; the spans themselves go out through TraceReporter.
 */
public final class StatisticManager {
    public static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }
}
