/*
 * Density-aware scope exposing a frame time and a suspend runner for blocks receiving an
 * AwaitPointerEventScope.
 */
package ui.pointer

import androidx.compose.ui.input.pointer.AwaitPointerEventScope as PointerScope
import androidx.compose.ui.unit.Density

interface FrameScope : Density {
    val frameTime: Long
    suspend fun <R> runScoped(scope: suspend PointerScope.() -> R): R
}
