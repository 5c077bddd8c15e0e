/*
 * Builds object pools on top of the androidx SynchronizedPool, adding a factory for misses and a
 * reset step on return. createPool pairs a SynchronizedPool with a caller's factory and the no-op
 * resetter. FactoryPool.acquire takes a pooled instance or builds one, and release resets it and
 * offers it back. For objects that implement Poolable, acquire clears their ReleasableFlag and
 * release sets it, so checkNotReleased can reject use between a release and the next acquire.
 */
package app.util.pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SynchronizedPool;

public final class Pools {

    /**
     * createPool always uses this resetter, so instances from such a pool come back with whatever
     * state they had when released.
     */
    public static final ResetCallback<Object> NO_OP_RESETTER =
            new ResetCallback<Object>() {
                @Override public void reset(Object object) {
                    // Do nothing.
                }
            };

    /**
     * size is the most idle instances the SynchronizedPool keeps; a non-positive size makes its
     * constructor throw IllegalArgumentException.
     */
    public static FactoryPool createPool(int size, Factory factory) {
        SynchronizedPool pool = new SynchronizedPool<>(size);
        ResetCallback resetter = NO_OP_RESETTER;
        return new FactoryPool<>(pool, factory, resetter);
    }

    public static final class FactoryPool<T> implements Pool<T> {
        public final Pool<T> pool;
        public final Factory<T> factory;
        public final ResetCallback<T> resetter;

        public FactoryPool(
                SynchronizedPool pool,
                Factory factory,
                ResetCallback resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        // Takes an instance from the pool, creating one when the pool is empty.
        @Override
        public final T acquire() {
            T result = pool.acquire();
            // An empty pool returns null, so a new instance is built; each such creation is logged
            // under the FactoryPools tag when verbose logging is on.
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Clearing the flag on every hand-out, pooled or new, means checkNotReleased passes
            // until the caller releases it again.
            if (result instanceof Poolable) {
                ((Poolable) result).getState().released = false;
            }
            return result;
        }

        // Resets an instance and hands it back to the pool.
        @Override
        public final boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getState().released = true;
            }
            resetter.reset(instance);
            // Returns false when the pool already holds size instances, and the instance is then
            // not kept.
            return pool.release(instance);
        }
    }

    public interface ResetCallback<T> {
        void reset(T instance);
    }

    public interface Poolable {
        ReleasableState.ReleasableFlag getState();
    }

    public interface Factory<T> {
        T create();
    }
}
