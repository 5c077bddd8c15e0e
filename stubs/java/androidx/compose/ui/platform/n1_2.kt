// Stand-in for Compose UI's composition locals (LocalDensity, LocalLayoutDirection, LocalViewConfiguration) and ViewConfiguration, under their shrunk names, for MoreBottomSheetContent, GridItemContent and ListItemContent.
package androidx.compose.ui.platform

object n1_2 {
    val e_4 = LocalDensity
    val k_3 = LocalLayoutDirection
    val p_3 = LocalViewConfiguration
}

typealias s3_2 = ViewConfiguration
