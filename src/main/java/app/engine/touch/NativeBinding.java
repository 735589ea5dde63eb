/*
 * Base for Java objects tied to a native pointer and, optionally, to a director. Both constructors
 * reject a zero pointer with NullPointerException. release zeroes the pointer and clears the
 * director; after that, isReleased is true, post drops its runnable, and isDirectorActive returns
 * false.
 */
package app.engine.touch;

import com.dorviria.xeengine.xnative.XEDirector;

public abstract class NativeBinding {
    public long nativePointer;
    public XEDirector director;

    public NativeBinding(XEDirector xeDirector, long nativePointer) {
        if (xeDirector == null) throw new NullPointerException("XEJNC init on a null director");
        if (0 == nativePointer) throw new NullPointerException("XEJNC init on a null native pointer");
        this.director = xeDirector;
        this.nativePointer = nativePointer;
    }

    /**
     * Leaves director null, so post is ignored and isDirectorActive returns false until a director
     * is assigned.
     */
    public NativeBinding(long nativePointer) {
        if (0L == nativePointer) {
            throw new NullPointerException("XEJNC init on a null native pointer");
        }
        this.nativePointer = nativePointer;
    }

    public synchronized void post(Runnable runnable) {
        if (director != null) {
            director.a(runnable);
        }
    }

    public XEDirector getDirector() {
        return this.director;
    }

    public synchronized boolean isDirectorActive() {
        boolean result;
        if (director != null) {
            result = director.n();
        } else {
            result = false;
        }
        return result;
    }

    public boolean isReleased() {
        return nativePointer == 0l;
    }

    public synchronized void release() {
        this.nativePointer = 0l;
        director = null;
    }

    public long getNativePointer() {
        return nativePointer;
    }
}
