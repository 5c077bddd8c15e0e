// Stand-in for Compose UI's MeasurePolicy, under its shrunk name, for GridItemContent and ListItemContent.
package n1

typealias y_2 = androidx.compose.ui.layout.MeasurePolicy
