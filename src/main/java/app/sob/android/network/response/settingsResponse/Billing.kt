/*
 * Wraps the subscription add-ons in a single nullable field.
 */
package app.sob.android.network.response.settingsResponse

data class Billing(
    val subscription_add_ons: SubscriptionAddOns? = null
)
