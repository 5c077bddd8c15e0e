package layout

/** Compose's ContentScale presets under the names ColorUtils uses: standard is Fit. */
object ContentScale {
    object Presets {
        val standard = androidx.compose.ui.layout.ContentScale.Fit
    }
}
