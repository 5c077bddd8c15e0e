/*
 * Groups four nullable add-on features: multisite, consent form, customer support modules and
 * language support.
 */
package app.sob.android.network.response.settingsResponse

data class SubscriptionAddOns(
    val multisite_support_feature: MultisiteSupportFeature? = null,
    val consent_form_feature: ConsentFormFeature? = null,
    val customer_support_modules: CustomerSupportModules? = null,
    val language_support_feature: LanguageSupportFeature? = null
)
