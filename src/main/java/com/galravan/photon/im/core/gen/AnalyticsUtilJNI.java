/*
 * Exposes a single static hook, SetListener, that hands an AnalyticsUtilListener to native code
 * through CppProxy's static native method. CppProxy also wraps a nonzero native handle and frees
 * it at most once. That can happen through an explicit _djinni_private_destroy call or from
 * finalize, and the atomic flag stops the two paths from freeing it twice.
 */
package com.galravan.photon.im.core.gen;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AnalyticsUtilJNI {
    public static void SetListener(AnalyticsUtilListener listener) {
        CppProxy.SetListener(listener);
    }

    public static final class CppProxy extends AnalyticsUtilJNI
    {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public final void _djinni_private_destroy()
        {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public final void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        public static native void SetListener(AnalyticsUtilListener listener);

    }
}
