/*
 * Button label composable: a single Text reading Next.
 */
package app.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object NextButtonContent {
    @Composable
    operator fun invoke() {
        run {
            Text(text = "Next")
        }
    }
}
