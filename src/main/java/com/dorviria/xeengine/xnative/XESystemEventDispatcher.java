/*
 * Binds to a native system event dispatcher through a NativeBinding built from a native context
 * alone, with no director, and declares native start, resume, pause and end calls that each take
 * that context.
 */
package com.dorviria.xeengine.xnative;

import app.engine.touch.NativeBinding;

/**
 * @ClassName XESystemEventDispatcher
 * @Description 对应native的SystemEventDispatcher
 */
public final class XESystemEventDispatcher extends NativeBinding {

    public XESystemEventDispatcher(long nativeContext) {
        super(nativeContext);
    }

    native private void nativeCallStart(long nativeContext);

    native private void nativeCallResume(long nativeContext);

    native private void nativeCallPause(long nativeContext);

    native private void nativeCallEnd(long nativeContext);
}
