package ui

/** Compose's Modifier under the name ColorUtils uses. */
typealias Modifier = androidx.compose.ui.Modifier
