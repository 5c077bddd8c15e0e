// Stand-in for Compose's TextAlign(value), under its shrunk name, for GridItemContent and ListItemContent.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package f2

import androidx.compose.ui.text.style.TextAlign

// TextAlign's constructor is internal to Compose.
fun g_2(value: Int) = TextAlign(value)
