/*
 * Holds the settings' ads as a bare list of AppMonetizationData entries.
 */
package app.sob.android.network.response.settingsResponse

class AdsData : ArrayList<AppMonetizationData>()
