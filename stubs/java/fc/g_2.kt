// Stand-in for Compose's Int.sp, under its shrunk name, for MoreBottomSheetFragment.
package fc

import androidx.compose.ui.unit.sp

object g_2 {
    fun h(value: Int) = value.sp
}
