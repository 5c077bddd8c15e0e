package app.util.pool;

import android.util.Log;

import h3.d_2;
import h3.f_2;

/**
 * Object pools that create an instance on a miss and run a reset hook on release.
 */
public final class Pools {

    public static final ResetCallback<Object> NO_OP_RESETTER =
            new ResetCallback<Object>() {
                @Override public void reset(Object object) {
                    // Do nothing.
                }
            };

    /**
     * Pools built here use the no-op resetter, so released objects keep their contents.
     */
    public static FactoryPool createPool(int size, Factory factory) {
        f_2 pool = new f_2<>(size);
        ResetCallback resetter = NO_OP_RESETTER;
        return new FactoryPool<>(pool, factory, resetter);
    }

    public static final class FactoryPool<T> implements d_2<T> {
        public final d_2<T> pool;
        public final Factory<T> factory;
        public final ResetCallback<T> resetter;

        public FactoryPool(
                f_2 pool,
                Factory factory,
                ResetCallback resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        // Takes an instance from the pool, creating one when the pool is empty.
        @Override
        public final T b() {
            // Null means the pool had nothing to give.
            T result = pool.b();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Cleared on acquire so checkNotReleased passes while the caller holds the instance.
            if (result instanceof Poolable) {
                ((Poolable) result).getState().released = false;
            }
            return result;
        }

        // Resets an instance and hands it back to the pool.
        @Override
        public final boolean a(T instance) {
            // Marked before reset and return so later use through checkNotReleased throws.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getState().released = true;
            }
            resetter.reset(instance);
            // The instance is reset even when the pool does not keep it.
            return pool.a(instance);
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
