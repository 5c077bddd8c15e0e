/*
 * Implements AnalyticsTracker with empty method bodies, so received, opened and influence-open
 * events have no effect.
 */
package app.notify

import app.analytics.AnalyticsTracker

class NotificationTracker : AnalyticsTracker {
    override fun trackReceivedEvent(notificationId: String, campaign: String) {
    }

    override fun trackOpenedEvent(notificationId: String, campaign: String) {
    }

    override fun trackInfluenceOpenEvent() {
    }
}
