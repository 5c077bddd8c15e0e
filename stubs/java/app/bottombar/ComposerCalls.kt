// Stand-in for the Compose runtime and lazy-list calls of compiled composables (Composer members, ComposableLambda.invoke, Modifier.then, ComposeView.setContent, items), under their shrunk names, for the more page's files.
package app.bottombar

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

fun Composer.f(key: Int) = startReplaceableGroup(key)
fun Composer.z() = endReplaceableGroup()
@OptIn(InternalComposeApi::class)
fun <T> Composer.D(key: CompositionLocal<T>): T = consume(key)
fun Composer.q() = skipping
fun Composer.u() = skipToGroupEnd()
fun Composer.t() = applier
fun Composer.p() = startReusableNode()
fun Composer.l() = inserting
fun <T> Composer.s(factory: () -> T) = createNode(factory)
fun Composer.w() = useNode()
fun Composer.r() = disableReusing()
fun Composer.h() = enableReusing()
fun Composer.A() = endNode()
fun Composer.i(value: Int) = changed(value)

fun ComposableLambda.K(p1: Any?, c: Composer, changed: Int): Any? = invoke(p1, c, changed)

fun Modifier.A(other: Modifier) = then(other)

fun ComposeView.setContent(content: ComposableLambda) = setContent { content.invoke(currentComposer, 0) }

fun LazyGridScope.a(
    count: Int, key: ((Int) -> Any)?, span: (LazyGridItemSpanScope.(Int) -> GridItemSpan)?, contentType: (Int) -> Any?,
    itemContent: ComposableLambda,
) = LazyItems.grid(this, count, key, span, contentType, itemContent)

fun LazyListScope.a(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: ComposableLambda) =
    LazyItems.list(this, count, key, contentType, itemContent)
