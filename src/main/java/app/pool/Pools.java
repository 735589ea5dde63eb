package app.pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory methods for pools that create missing instances and reset released ones.
 */
public final class Pools {

    /**
     * One shared instance serves every element type through getNoOpResetter, since it never reads
     * its argument.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object o) {
            // no-op
        }
    };

    /**
     * Instances must be Poolable so FactoryPool can set their released flag on acquire and on
     * release.
     */
    public static <T extends Poolable> androidx.core.util.Pools.Pool<T> finitePoolable(int maxPoolSize, Factory<T> factory) {
        return wrapPool(new androidx.core.util.Pools.SimplePool<T>(maxPoolSize), factory);
    }

    public static <T extends Poolable> androidx.core.util.Pools.Pool<T> finitePool(int maxPoolSize, Factory<T> factory) {
        return wrapPool(new androidx.core.util.Pools.SynchronizedPool<T>(maxPoolSize), factory);
    }

    /**
     * Returns a size limited pool for lists that clears each list when it is released.
     *
     * @param <T> The type of the list to pool.
     */
    public static <T> androidx.core.util.Pools.Pool<List<T>> listPool(int size) {
        // Lists are cleared on release, so an acquired list is always empty, whether it is new or
        // reused. The size caps the backing pool.
        return wrapPoolWithResetter(new androidx.core.util.Pools.SynchronizedPool<List<T>>(size),
                new Factory<List<T>>() {
                    @Override
                    public List<T> create() {
                        return new ArrayList<T>();
                    }
                },
                new Resetter<List<T>>() {
                    @Override
                    public void reset(List<T> list) {
                        list.clear();
                    }
                }
        );
    }

    public static <T> androidx.core.util.Pools.Pool<List<T>> defaultListPool() {
        // Fixed capacity of 20 lists.
        return listPool(20);
    }

    public static <T extends Poolable> androidx.core.util.Pools.Pool<T> wrapPool(androidx.core.util.Pools.Pool<T> pool, Factory<T> factory) {
        // Only the released flag is kept up to date. Instance fields stay as they were left on
        // release.
        return wrapPoolWithResetter(pool, factory, Pools.<T>getNoOpResetter());
    }

    public static <T> androidx.core.util.Pools.Pool<T> wrapPoolWithResetter(androidx.core.util.Pools.Pool<T> pool,
                                                       Factory<T> factory,
                                                       Resetter<T> resetter) {
        return new FactoryPool<T>(pool, factory, resetter);
    }

    @SuppressWarnings("unchecked")
    public static <T> Resetter<T> getNoOpResetter() {
        // The raw cast lets the single object stand in for any T. It cannot fail when used because
        // reset ignores its argument.
        return (Resetter) NO_OP_RESETTER;
    }

    /**
     * Allows clearing state before Objects are released back to the pool.
     *
     * @param <T> The type of the Object to be reset
     */
    public interface Resetter<T> {
        void reset(T object);
    }

    /**
     * Used internally to create new instances of the given type
     * if an existing one cannot be retrieved from the wrapped pool.
     *
     * @param <T> The type of Object that will be created.
     */
    public interface Factory<T> {
        T create();
    }

    /**
     * A tag interface allowing classes to verify correct pool usage by ensuring that an instance
     * of {@link StateVerifier} is available via {@link #getStateVerifier()}.
     */
    public interface Poolable {
        /**
         * Returns a {@link StateVerifier} instance which can be used to verify the pooling
         * contract of a class at runtime.
         */
        StateVerifier getStateVerifier();
    }

    public static final class FactoryPool<T> implements androidx.core.util.Pools.Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final androidx.core.util.Pools.Pool<T> pool;

        public FactoryPool(androidx.core.util.Pools.Pool<T> pool, Factory<T> factory,
                           Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T acquire() {
            T result = pool.acquire();
            // A null from the wrapped pool means there is nothing to reuse, so the factory
            // supplies a fresh instance.
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // The released flag is cleared on both reused and new instances, so throwIfReleased
            // passes while the caller holds the instance.
            if (result instanceof Poolable) {
                ((Poolable) result).getStateVerifier().setReleased(false /*isReleased*/);
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean release(T instance) {
            // The flag is set before the reset and the return, so later throwIfReleased checks by
            // the old holder fail.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateVerifier().setReleased(true /*isReleased*/);
            }
            // Reset runs before the instance re-enters the pool, so the next acquirer sees cleared
            // state.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }
}
