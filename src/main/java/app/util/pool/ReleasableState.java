/*
 * Tracks whether a pooled object is released: checkNotReleased throws IllegalStateException while
 * the flag is set.
 */
package app.util.pool;

public abstract class ReleasableState {

    public static final class ReleasableFlag extends ReleasableState {
        public volatile boolean released;

        public final void checkNotReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
