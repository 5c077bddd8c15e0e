package monitoring

import config.AppConfig
import io.sentry.IScope
import io.sentry.ScopeCallback

/**
 * Tags every reported event with the app's environment.
 */
class EventListener : ScopeCallback {
    override fun run(scope: IScope) {
        scope.setTag("app.environment", AppConfig.environment)
    }
}
