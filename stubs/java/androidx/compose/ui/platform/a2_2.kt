package androidx.compose.ui.platform

/** Compose's NoInspectorInfo under the shrunk name ColorUtils uses. */
object a2_2 {
    val a_5 = NoInspectorInfo
}
