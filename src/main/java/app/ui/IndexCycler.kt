/*
 * Advances the index modulo the item count: with 3 items, 2 wraps to 0.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class IndexCycler(val index: MutableState<Int>, val items: Array<Any>) : Lambda<Unit>(
    0
), () -> Unit {
    override fun invoke() {
        index.value = ((index.value + 1) % items.size)
    }
}
