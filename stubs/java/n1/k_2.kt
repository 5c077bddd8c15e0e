// Stand-in for Compose UI's LayoutCoordinates, under its shrunk name, for ui/pointer/PointerHitTester.kt
package n1

typealias k_2 = androidx.compose.ui.layout.LayoutCoordinates
