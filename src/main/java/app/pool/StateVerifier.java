package app.pool;

/**
 * Verifies that the state of an Object matches its contracts at runtime.
 */
public abstract class StateVerifier {

    /**
     * Returns a new instance of {@link DebugVerifier}.
     */
    @SuppressWarnings("unused")
    public static StateVerifier create() {
        // This always returns the flag-based DebugVerifier, which starts with the released flag
        // false.
        return new DebugVerifier();
    }

    public StateVerifier() { }

    /**
     * Throws if the instance has been marked as released.
     */
    public abstract void throwIfReleased();

    /**
     * Sets the released state to the given boolean.
     *
     * @param isReleased {@code true} if the holder has been reclaimed by the pool and {@code false}
     *                   if the holder has been acquired from the pool.
     */
    public abstract void setReleased(boolean isReleased);

    /**
     * Default StateVerifier implementation which detects use of a pooled instance after it
     * has been released.
     */
    public static class DebugVerifier extends StateVerifier {
        /**
         * The field is volatile so a release on one thread is seen by throwIfReleased on another.
         */
        public volatile boolean isReleased;

        @Override
        public void throwIfReleased() {
            if (isReleased) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void setReleased(boolean isReleased) {
            this.isReleased = isReleased;
        }
    }
}
