package monitoring

import io.sentry.Breadcrumb
import io.sentry.IScope
import io.sentry.ScopeCallback

/**
 * Marks the app's start in the crash reports' trail.
 */
class BreadcrumbListener : ScopeCallback {
    override fun run(scope: IScope) {
        val breadcrumb = Breadcrumb("App started")
        breadcrumb.category = "app.lifecycle"
        scope.addBreadcrumb(breadcrumb)
    }
}
