// Stand-in for Compose's ComposableLambda and composableLambdaInstance, under their shrunk names, for MoreBottomSheetFragment, SelectTabAction, SelectTabClickAction and the grid/list builders.
package r0

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

typealias a_2 = ComposableLambda

object b_2 {
    fun c(key: Int, block: Any, tracked: Boolean): a_2 = composableLambdaInstance(key, tracked, block)
}
