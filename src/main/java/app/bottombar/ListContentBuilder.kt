/*
 * Gives scope.a the size of the fragment's moreList and one ListItemContent, built per invocation,
 * which renders every index. The Ref holders are shared across rows and rewritten by each row.
 * moreList must be non-null when this runs.
 */
package app.bottombar

import app.compat.w1
import b0.p0_2
import b0.q0_2
import kotlin.jvm.internal.Ref

class ListContentBuilder(
    val fragment: MoreMenuFragment,
    val contentColor: Ref.LongRef,
    val selectedContentColor: Long,
    val unselectedContentColor: Long,
    val tintColor: Ref.LongRef,
    val selectedTintColor: Long,
    val unselectedTintColor: Long,
    val tintFilter: Ref.ObjectRef<w1?>,
) : (q0_2) -> Unit {
    override operator fun invoke(scope: q0_2) {
        val moreList = fragment.moreList!!
        val size = moreList.size
        val itemContent: r0.a_2 = r0.b_2.c(
            -1668746627,
            ListItemContent(
                fragment, contentColor, selectedContentColor, unselectedContentColor, tintColor,
                selectedTintColor, unselectedTintColor, tintFilter
            ),
            true
        )
        scope.a(size, null, p0_2.w, itemContent)
    }
}
