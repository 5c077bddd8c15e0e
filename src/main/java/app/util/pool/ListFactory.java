/*
 * Supplies a new, empty ArrayList each time a pool asks its factory for an instance.
 */
package app.util.pool;

import java.util.ArrayList;

public final class ListFactory implements Pools.Factory {
    @Override
    public final Object create() {
        return new ArrayList<>();
    }
}
