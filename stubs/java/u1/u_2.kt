// Stand-in for Compose's TextStyle, under its shrunk name, for MoreBottomSheetFragment, MoreBottomSheetContent, GridContentBuilder and GridItemContent.
package u1

typealias u_2 = androidx.compose.ui.text.TextStyle
