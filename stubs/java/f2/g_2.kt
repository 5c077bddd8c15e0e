// Stand-in for Compose's TextAlign(value), under its shrunk name, for GridItemContent and ListItemContent.
package f2

import androidx.compose.ui.text.style.TextAlign

// TextAlign's constructor is internal; its boxing method makes the value.
fun g_2(value: Int): TextAlign = TextAlign::class.java.getMethod("box-impl", Int::class.javaPrimitiveType).invoke(null, value) as TextAlign
