package androidx.compose.ui.platform

/** Compose's LocalContext under the shrunk name ColorUtils uses. */
object u0_2 {
    val b_4 = LocalContext
}
