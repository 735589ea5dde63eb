/*
 * Dex class loader whose loadClassSafely calls findClass directly. It searches only this loader's
 * own dex path, without asking the parent first, and rethrows any failure, including the checked
 * ClassNotFoundException, without declaring it.
 */
package com.galravan.radar.memory.leak.view;

import dalvik.system.DexClassLoader;

public class PluginClassLoader extends DexClassLoader {

    public PluginClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    public Class<?> loadClassSafely(String className) {
        try {
            return findClass(className);
        } catch (Throwable thrown) {
            // Written as a throw so the compiler sees this path ends, although sneakyThrow itself
            // always throws.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged and no
        // ClassCastException occurs.
        throw (T) thrown;
    }

}
