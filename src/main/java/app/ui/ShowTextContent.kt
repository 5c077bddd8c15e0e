package app.ui

import androidx.compose.runtime.Composer
import androidx.lifecycle.q0_2
import kotlin.jvm.internal.Lambda

class ShowTextContent(val tag: String, val message: String) : Lambda<Unit>(2), (Composer, Int) -> Unit {
        override fun invoke(
            composer: Composer,
            changed: Int,
        ) {
            if ((changed and 0b1011) == 0b0010 && composer.skipping)
                composer.skipToGroupEnd()
            else {
                // Calls q0_2.e with an empty argument array; only tag and message are passed on.
                q0_2.e(tag, message, composer, arrayOf<Any>())
            }
        }
    }
