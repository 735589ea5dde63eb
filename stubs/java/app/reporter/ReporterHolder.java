// Stand-in for the media SDK's statistics reporter (sends to the maker's servers): keeps the source it was
// started with and sends nothing.
package app.reporter;

import android.content.Context;

import app.reporter.source.BaseSource;

public class ReporterHolder {
    private static final ReporterHolder INSTANCE = new ReporterHolder();
    private BaseSource source;

    public static ReporterHolder getInstance() {
        return INSTANCE;
    }

    public void start(Context context, BaseSource source) {
        this.source = source;
    }

    public void configure(String host, int... limits) {
    }
}
