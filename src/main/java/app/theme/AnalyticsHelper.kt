package app.theme

import io.sentry.Breadcrumb
import io.sentry.Sentry

/**
 * Records which screen the user opened, in the crash reports' trail.
 */
object AnalyticsHelper {
    fun logScreen(screenName: String) {
        Sentry.addBreadcrumb(Breadcrumb.navigation("", screenName))
    }
}
