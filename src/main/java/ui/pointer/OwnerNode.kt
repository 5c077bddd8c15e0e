/*
 * Modifier element that can hand out its root PointerStateHolder.
 */
package ui.pointer

import androidx.compose.ui.Modifier

interface OwnerNode:Modifier.Element{
    fun getRootNode(): PointerStateHolder
}
