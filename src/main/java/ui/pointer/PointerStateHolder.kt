/*
 * Holds optional layout coordinates; timestamp is their packed size value, or 0 when unset.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.pointer

import androidx.compose.ui.layout.LayoutCoordinates

abstract class PointerStateHolder {
    var state: LayoutCoordinates? = null

    val timestamp: Long get() = state?.size?.packedValue ?: 0L
}
