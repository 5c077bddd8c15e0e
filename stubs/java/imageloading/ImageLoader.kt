package imageloading

/** Coil's ImageLoader under the name ColorUtils uses. */
typealias ImageLoader = coil.ImageLoader
