/*
 * Holds one shared lambda drawing the Next label, as a static field.
 */
package app.ui

import androidx.compose.runtime.Composable

object NextButtonHolder {
    @JvmField
    val nextButtonContent: @Composable () -> Unit
            = { NextButtonContent() }
}
