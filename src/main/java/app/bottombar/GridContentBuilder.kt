/*
 * Fills a grid scope with one cell for each entry of the fragment's moreList, after choosing a
 * tile shape from the bar configuration. A single GridItemContent, built once per invocation,
 * renders every index. The Ref holders passed in are shared by all cells, so each cell overwrites
 * them before reading them.
 */
package app.bottombar

import app.compat.j2_2
import app.compat.m2_2
import app.compat.n1_2
import app.compat.o2_2
import app.compat.w1
import io.sentry.android.core.q0_2
import kotlin.jvm.internal.Ref
import menu.ShapeValue
import u1.u_2

class GridContentBuilder(
    val fragment: MoreMenuFragment,
    val contentColor: Ref.LongRef,
    val selectedContentColor: Long,
    val unselectedContentColor: Long,
    val borderColor: Ref.LongRef,
    val selectedBorderColor: Long,
    val unselectedBorderColor: Long,
    val iconPainter: Ref.ObjectRef<n1_2?>,
    val selectedIconPainter: m2_2?,
    val unselectedIconPainter: m2_2?,
    val tintColor: Ref.LongRef,
    val selectedTintColor: Long,
    val unselectedTintColor: Long,
    val tintFilter: Ref.ObjectRef<w1?>,
    val iconSize: Ref.FloatRef,
    val textStyle: Ref.ObjectRef<u_2>,
) : (c0.r0_2) -> Unit {
    override operator fun invoke(scope: c0.r0_2) {
        // ROUNDED passes 20 to f0.f_2.a and SQUARE takes j2_2.a. Any other value, including a null
        // bottomBarValue, falls back to f0.f_2.a.
        val shape: o2_2 = when (fragment.bottomBarValue?.tileShape) {
            ShapeValue.ROUNDED -> f0.f_2.a(20)
            ShapeValue.SQUARE -> j2_2.a
            else -> f0.f_2.a
        }
        val message = "Tile Shape---- $shape------"
        q0_2.b("Base Library", message)
        // moreList must be set before this runs. Its size, for example 6, becomes the count given
        // to scope.a, and the same itemContent serves all 6 indices.
        val moreList = fragment.moreList!!
        val size = moreList.size
        val itemContent: r0.a_2 = r0.b_2.c(
            545444748,
            GridItemContent(
                contentColor, fragment, selectedContentColor, unselectedContentColor, borderColor,
                selectedBorderColor, unselectedBorderColor, iconPainter, selectedIconPainter, unselectedIconPainter,
                tintColor, selectedTintColor, unselectedTintColor, tintFilter, shape, iconSize, textStyle
            ),
            true
        )
        scope.a(size, null, null, c0.q0_2.w, itemContent)
    }
}
