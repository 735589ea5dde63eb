// Stand-in for the media SDK's core initializer (native libraries and device checks): nothing to load here.
package app.core;

import android.app.Application;

public class CoreInitializer {
    public static void init(Application application) {
    }
}
