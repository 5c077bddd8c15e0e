/*
 * Contract for clearing the oldest notifications before a given number is added; the limit is 49.
 */
package app.notifications

internal interface NotificationLimiter {
    suspend fun clearOldestOverLimit(newNotificationsToAddCount: Int)

    object NotificationLimits {
        val maxNumberOfNotifications: Int = 49
    }
}
