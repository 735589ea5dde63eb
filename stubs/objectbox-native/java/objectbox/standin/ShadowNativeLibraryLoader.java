// Stand-in for ObjectBox's native library on Arm machines, where objectbox-linux has none: nothing to load,
// the natives are Robolectric shadows (ShadowBoxStore, ShadowTransaction, ShadowCursor, ShadowQueryBuilder, ShadowQuery).
package objectbox.standin;

import io.objectbox.internal.NativeLibraryLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = NativeLibraryLoader.class, isInAndroidSdk = false)
public class ShadowNativeLibraryLoader {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void ensureLoaded() {
    }
}
