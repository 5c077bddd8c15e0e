package app.ui

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlin.jvm.internal.Lambda

class CyclingTextContent(val tag: String, val message: String, val args: Array<Any>) :
    Lambda<Unit>(2), (Composer, Int) -> Unit {
    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0b1011) == 0b0010 && composer.skipping)
            composer.skipToGroupEnd()
        else {
            // remember keeps the index across recompositions; it starts at 0 only once.
            val index = remember { mutableStateOf(0) }
            // Button and content share one index state, so clicks change the argument shown.
            Scaffold(
                floatingActionButton = composableLambda(composer, 2137630662, true, CycleContent(index, args)),
                content = composableLambda(composer, -1578412612, true, ItemContent(tag, message, args, index)))
        }
    }
}
