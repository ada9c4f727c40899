package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

/**
 * Provides a factory method for creating pools whose objects are created on demand and reset on release.
 */
public final class FactoryPools {
    public static final Resetter<Object> NOOP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };

    /** The interface that Objects must implement if they will be placed in a pool created by {@link FactoryPools}. */
    public interface Poolable {
        Releasable getReleasable();
    }

    /**
     * A factory method used to create new instances of the object managed by the pool when the
     * pool is empty.
     *
     * @param <T> The type of object managed by the Pool.
     */
    public interface Factory<T> {
        T create();
    }

    /**
     * A method that will be invoked on an object when it returns back to the pool so that Objects can
     * reset any internal state.
     *
     * @param <T> The type of object managed by the Pool.
     */
    public interface Resetter<T> {
        void reset(T object);
    }

    /**
     * Return a new pool that uses a {@link f} of the given size to acquire and release
     * objects and a {@link Factory} to create new instances when the pool is empty.
     *
     * @param <T> The type of object to be placed in the {@link Pools.Pool}.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Poolable> Pools.Pool<T> create(int size, Factory<T> factory) {
        // The cast is unchecked, but NOOP_RESETTER ignores its argument, so it serves any T.
        // Objects come from the factory only when the wrapped pool has none to hand out.
        return new FactoryPool<>(new Pools.SynchronizedPool<T>(size), factory, (Resetter<T>) (Resetter) NOOP_RESETTER);
    }

    /**
     * An implementation of {@link Pools.Pool} that generates its objects by calling a
     * {@link Factory} when no objects are available in the pool.
     *
     * @param <T> The type of object to pool.
     */
    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pools.Pool<T> pool;

        public FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // Objects are reused from the wrapped pool first; the factory is called only when that
            // yields null.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // Checking the level first means the message string is built only when verbose
                // logging is on.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // A reused or new object is marked live before it is returned. getReleasable() must
            // return a DefaultReleasable, or the cast throws ClassCastException.
            if (result instanceof Poolable) {
                ((Releasable.DefaultReleasable) ((Poolable) result).getReleasable()).released = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // The object is flagged released before it is reset and handed back, so a later
            // checkUnreleased on a stale reference throws.
            if (instance instanceof Poolable) {
                ((Releasable.DefaultReleasable) ((Poolable) instance).getReleasable()).released = true;
            }
            resetter.reset(instance);
            // Whatever the wrapped pool returns is passed through unchanged.
            return pool.release(instance);
        }
    }
}
