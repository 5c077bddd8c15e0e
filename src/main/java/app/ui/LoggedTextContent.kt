package app.ui

import androidx.compose.runtime.Composer
import androidx.lifecycle.q0_2
import kotlin.jvm.internal.Lambda

class LoggedTextContent(val tag: String, val message: String, val args: Array<Any>) :
    Lambda<Unit>(2), (Composer, Int) -> Unit {
    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0b1011) == 0b0010 && composer.skipping)
            composer.skipToGroupEnd()
        else {
            // Passes a shallow copy, so the callee cannot alter this instance's args array.
            q0_2.e(tag, message, composer, args.clone())
        }
    }
}
