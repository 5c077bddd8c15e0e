package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.lifecycle.q0_2
import kotlin.jvm.internal.Lambda

class ItemContent(val tag: String, val message: String, val args: Array<Any>, val index: MutableState<Int>) : Lambda<Unit>(3), (PaddingValues, Composer, Int) -> Unit {
    override operator fun invoke(
        padding: PaddingValues,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // If the caller left padding's change bits unset, compare it here: 0b0100 marks changed,
        // 0b0010 unchanged.
        if ((changed and 0b1110) == 0)
            dirty = changed or (if (composer.changed(padding)) 0b0100 else 0b0010)
        if ((dirty and 0b1011011) == 0b10010 && composer.skipping)
            composer.skipToGroupEnd()
        else {
            Box(Modifier.padding(padding)) {
                // Only the current argument args[index.value] is passed; the index must stay
                // inside args.
                q0_2.e(tag, message, composer, arrayOf<Any>(args[index.value]))
            }
        }
    }
}
