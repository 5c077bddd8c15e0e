package app.ui

import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class CycleContent(val index: MutableState<Int>, val items: Array<Any>) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0b1011) == 0b0010 && composer.skipping)
            composer.skipToGroupEnd()
        else {
            // Clicking advances the shared index; the label comes from the single NextButtonHolder
            // lambda.
            ExtendedFloatingActionButton(text = NextButtonHolder.nextButtonContent,
                onClick = IndexCycler(index, items))
        }
    }
}
