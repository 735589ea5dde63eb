/*
 * Lets Java code register a trace-log listener with native code: the static SetListener forwards
 * its argument to a static native method on the nested proxy. The proxy holds a native handle that
 * is released at most once, on explicit destroy or at finalization.
 */
package com.galravan.photon.im.core.gen;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class IMTraceLogUtilJNI {
    public static void SetListener(IMTraceLogUtilListener pListener) {
        CppProxy.SetListener(pListener);
    }

    public static final class CppProxy extends IMTraceLogUtilJNI {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef) {
            // As in the database proxy, a zero handle is rejected so that destroy never runs
            // without a native object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        public final void _djinni_private_destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        @Override
        public final void finalize() throws Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        public static native void SetListener(IMTraceLogUtilListener pListener);
    }
}
