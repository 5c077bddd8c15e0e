// Stand-in for Compose UI's Modifier companion, Alignment constants and Modifier.composed, under their shrunk names, for MoreBottomSheetContent, GridItemContent and ListItemContent.
package v0

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object f_2 {
    object a_2 {
        val w: Modifier = Modifier
    }
}

object a_2 {
    object a_3 {
        val a = Alignment.TopStart
        val c = Alignment.Top
        val d = Alignment.CenterVertically
        val e = Alignment.Start
        val f = Alignment.CenterHorizontally
    }
}

object e_2 {
    fun a(modifier: Modifier, factory: Modifier) = modifier.then(factory)
}
