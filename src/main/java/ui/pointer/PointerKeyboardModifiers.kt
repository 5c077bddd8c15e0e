/*
 * Inline wrapper around one packed Int, needing no extra object while unboxed.
 */
package ui.pointer

@JvmInline
value class PointerKeyboardModifiers(val packedValue: Int)
