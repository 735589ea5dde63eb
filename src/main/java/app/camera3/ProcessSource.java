/*
 * Reporter source that holds a fixed key and always reports itself disabled; RecorderSdk builds
 * one from init.a() when it starts the reporter.
 */
package app.camera3;

import app.reporter.source.BaseSource;

public final class ProcessSource extends BaseSource {
    public final String key;

    public ProcessSource(String key) {
        this.key = key;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
