// Stand-in for the GrowingIO analytics SDK (com.growingio.android.sdk, not used here): start and the
// one instance; nothing is sent.
package com.growingio.android.sdk.collection;

import android.app.Application;

public class GrowingIO extends AbstractGrowingIO<GrowingIO> {

    private static final GrowingIO INSTANCE = new GrowingIO();
    private static Configuration configuration;

    public static GrowingIO startWithConfiguration(Application application, Configuration config) {
        configuration = config;
        return INSTANCE;
    }

    public static GrowingIO getInstance() {
        return INSTANCE;
    }
}
