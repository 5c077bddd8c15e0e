// Stand-in for Compose's Density and LayoutDirection, under their shrunk names, for MoreBottomSheetContent, GridItemContent and ListItemContent.
package i2

typealias c_2 = androidx.compose.ui.unit.Density
typealias k_2 = androidx.compose.ui.unit.LayoutDirection
