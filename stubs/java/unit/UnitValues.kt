package unit

/** Stand-in for a shrunk Compose read in ColorUtils.packFloats: Compose geometry's zero Offset, a packed pair of floats. */
object UnitValues {
    val defaultValue = androidx.compose.ui.geometry.Offset.Zero
}
