package oh;

import kotlin.jvm.internal.Intrinsics;

/* Stand-in for Kotlin's Intrinsics under its shrunk name, for app/tasks: f = checkNotNullParameter, m = throwUninitializedPropertyAccessException. */
public final class n_2 {
    public static void f(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void m(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
