/*
 * Clears the given object, which must be a List, when a pool runs its reset step.
 */
package app.util.pool;

import java.util.List;

public final class ListResetCallback implements Pools.ResetCallback {
    @Override
    public final void reset(Object list) {
        ((List) list).clear();
    }
}
