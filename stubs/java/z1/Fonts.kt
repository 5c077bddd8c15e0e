// Stand-in for Compose's FontFamily(fonts) and FontWeight constants, under their shrunk names, for MoreBottomSheetFragment.
package z1

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

fun r_2(fonts: List<Font>) = FontFamily(fonts)

object z_2 {
    val A = FontWeight.Light
    val B = FontWeight.Normal
    val C = FontWeight.Medium
    val D = FontWeight.SemiBold
}
