package app.sob.android.network.response.settingsResponse

/**
 * Declares no fields or methods, so it holds no values.
 */
class Reading
