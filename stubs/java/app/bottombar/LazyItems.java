// Stand-in for the compiled calls of LazyGridScope.items and LazyListScope.items with a ComposableLambda, for GridContentBuilder and ListContentBuilder (Java passes the lambda as the Function4 it is, which a Kotlin cast can't).
package app.bottombar;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

@SuppressWarnings({"rawtypes", "unchecked"})
final class LazyItems {
    static void grid(LazyGridScope scope, int count, Function1 key, Function2 span, Function1 contentType, ComposableLambda content) {
        scope.items(count, key, span, contentType, (Function4) content);
    }

    static void list(LazyListScope scope, int count, Function1 key, Function1 contentType, ComposableLambda content) {
        scope.items(count, key, contentType, (Function4) content);
    }
}
