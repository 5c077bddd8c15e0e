package app.analytics

/** Tracks what happens to a received notification: received, opened, or an influenced open. */
interface AnalyticsTracker {
    fun trackReceivedEvent(notificationId: String, campaign: String)

    fun trackOpenedEvent(notificationId: String, campaign: String)

    fun trackInfluenceOpenEvent()
}
