package app.analytics

/** Coil's AsyncImagePainter.DefaultTransform under the name ColorUtils reads (an extension, so it resolves in this package). */
val coil.compose.AsyncImagePainter.Companion.defaultTransform get() = coil.compose.AsyncImagePainter.DefaultTransform
