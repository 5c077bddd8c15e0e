package callbacks

/**
 * The screen that the gallery adapter shows its images for.
 */
interface ImageListener
