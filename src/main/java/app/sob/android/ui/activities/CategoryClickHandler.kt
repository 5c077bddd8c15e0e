/*
 * Click handler for Categories items that writes a debug log line and does nothing else with the
 * item.
 */
package app.sob.android.ui.activities

import app.sob.android.network.response.Categories
import io.sentry.android.core.SentryLogcatAdapter

object CategoryClickHandler : (Categories) -> Unit {
    override fun invoke(categories: Categories) {
        SentryLogcatAdapter.d("Clicked", "true")
    }
}
