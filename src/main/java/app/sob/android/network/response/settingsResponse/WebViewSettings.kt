package app.sob.android.network.response.settingsResponse

import java.io.Serializable

/**
 * A Serializable class with no members, so it holds no values.
 */
class WebViewSettings : Serializable
