/*
 * Provides a Firebase component factory that ignores its container and returns the shared UI
 * executor instance, plus a string-building helper.
 */
package app.util;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.UiExecutor;

public final class ExecutorComponent implements ComponentFactory<Object> {
    /**
     * Returns the whole builder, not just the appended part; for example, "x=" with true and ';'
     * gives "x=true;".
     */
    public static String appendBoolAndChar(StringBuilder builder, boolean value, char c) {
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    @Override // ComponentFactory
    public Object create(ComponentContainer container) {
        return UiExecutor.INSTANCE;
    }
}
