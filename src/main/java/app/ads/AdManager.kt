/*
 * Picks the active, non-app-open monetization entries whose locations match a page and places them
 * in a top or bottom container, one entry at a time through chained callbacks. Settings are read
 * once from the shared ContentCache and kept in a field. loadAds must run first, because it fills
 * the page, item name and container fields that showAdAtPosition reads. showAdsFrom walks the
 * entries and showAdAtPosition walks each entry's locations. Every step runs synchronously inside
 * loadAds's try, so exceptions are printed and not thrown.
 */
package app.ads

import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import api.ContentCache
import app.sob.android.network.response.settingsResponse.AppMonetizationData
import app.sob.android.network.response.settingsResponse.Location
import app.sob.android.network.response.settingsResponse.SettingsResponse
import io.sentry.android.core.SentryLogcatAdapter

class AdManager(appActivity: FragmentActivity) {

    private val activity: Activity = appActivity
    private var settings: SettingsResponse? = null

    /**
     * Caches settings on first call, creating the shared ContentCache if absent and loading the
     * stored settings; throws NullPointerException if none are stored.
     */
    fun getSettings(): SettingsResponse {

        if (settings == null) {
            if (ContentCache.instance == null)
                ContentCache.instance = ContentCache()
            settings = ContentCache.instance!!.getSettings(activity)
        }

        return settings!!
    }

    fun isCustomVersion(): Boolean {

        val version = getSettings().implementationVersion
        return version != null && version != "1"
    }

    /**
     * These four fields are set by loadAds and read by showAdAtPosition. The lateinit ones throw
     * if they are read before loadAds assigns them.
     */
    private var itemName = ""
    private lateinit var adTopView: LinearLayout
    private lateinit var adBottomView: LinearLayout
    private lateinit var adsPage: String

    fun loadAds(page: String, topView: LinearLayout, bottomView: LinearLayout, item: String) {
        try {
            itemName = item
            adsPage = page
            adTopView = topView
            adBottomView = bottomView

            val monetizationSettings = getSettings().appMonetizationSettings

            val adWidth: Int? = if (monetizationSettings?.fitBannerAdInFullScreen != null) {
                monetizationSettings.fitBannerAdInFullScreen!!.toInt()
            } else
                null

            var adPlacesList = ArrayList<AppMonetizationData>()

            if (ContentCache.instance == null)
                ContentCache.instance = ContentCache()

            // Ads data cached in ContentCache comes first. The settings' own list is used only
            // when the cache returns null; getSettings above has already loaded that list into the
            // settings field.
            var adsData: List<AppMonetizationData>? =
                ContentCache.getAdsData(activity.baseContext)

            if (adsData == null)
                adsData = settings?.appMonetizationData

            if (adsData != null) {
                for (ad in adsData.iterator()) {

                    // An entry is kept at most once, because the break stops at the first location
                    // whose module name contains the page, ignoring case. This match is looser
                    // than the exact equality in showAdAtPosition. For example, with page
                    // "post_details", a location named "Post_Details" selects the entry here but
                    // shows nothing there.
                    if (ad.adStatus == "active" && ad.type != "app_open") {
                        for (place in ad.location.iterator()) {
                            if (place.moduleName.contains(page, true)) {
                                adPlacesList.add(ad)
                                break
                            }
                        }

                    }
                }
            }
            if (!adPlacesList.isEmpty()) {
                showAdsFrom(adPlacesList, 0)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

    /**
     * Shows entry adsIndex, then moves to adsIndex + 1 from the callback given to
     * showAdAtPosition. The chain ends when the index reaches the list size. Each step is a direct
     * call, so stack depth grows with the number of entries and locations.
     */
    private fun showAdsFrom(adsList: ArrayList<AppMonetizationData>, adsIndex: Int) {
        if (adsIndex == adsList.size)
            return
        val adPlace = adsList.get(adsIndex)
        SentryLogcatAdapter.d("CustomApp", "-----------------Ads------------------")
        showAdAtPosition(
            adPlace,
            adPlace.location,
            0
        ) { showAdsFrom(adsList, adsIndex + 1) }
    }

    /**
     * Handles locations[index] of one entry and then recurses to index + 1. When index equals the
     * location count, callback starts the next entry. Only locations whose module name equals
     * adsPage exactly are handled.
     */
    private fun showAdAtPosition(
        ad: AppMonetizationData,
        locations: List<Location>,
        index: Int,
        callback: () -> Unit
    ) {
        SentryLogcatAdapter.d("CustomApp", "-----------------Show Ads------------------")
        if (index == locations.size) {
            callback()
            return
        }
        if (locations.get(index).moduleName == adsPage) {


            // On detail pages, a location applies only if its item contains the current item name
            // or "all"; otherwise it is skipped.
            if (adsPage == "page_details" || adsPage == "post_details") {
                if (!locations.get(index).item.contains(itemName) &&
                    !locations.get(index).item.contains("all")
                ) {
                    showAdAtPosition(
                        ad, locations, index + 1
                    ) { callback() }
                    return
                }
            }
            // An ad type other than the three below matches no branch. Then neither the next
            // location nor the callback runs, so no later entry is shown.
            when (ad.type) {
                "banner" -> {
                    // Banner ads are not loaded: the skip message is logged and the chain goes on
                    val bannerNextAction =
                        { showAdAtPosition(ad, locations, index + 1) { callback() } }
                    locations[index].adPosition
                    ad.androidAdUnitId
                    adTopView
                    adBottomView
                    SentryLogcatAdapter.d("CustomApp", "No Ad---- ")
                    bannerNextAction()
                }

                "interstitial" -> {
                    // Interstitial ads are not loaded; move on to the next location
                    ad.androidAdUnitId
                    showAdAtPosition(ad, locations, index + 1) { callback() }
                }

                "custom" -> {
                    // The height is custom_ad_size in dp, converted to pixels and truncated. A
                    // null or non-numeric size falls back to 120 dp, which is 240 px at density
                    // 2.0.
                    val linearParam = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, try {
                                ad.custom_ad_size!!.toFloat()
                            } catch (e: Exception) {
                                120F
                            },
                            activity.baseContext.resources.displayMetrics
                        ).toInt()
                    )
                    val adLayout = LinearLayout(activity.baseContext)
                    val adWebView = WebView(activity.baseContext)
                    adLayout.layoutParams = linearParam
                    adLayout.addView(adWebView)
                    // Only "top" goes to the top container; any other position, null included,
                    // goes to the bottom. The container is made visible before the view is added.
                    if (locations[index].adPosition == "top") {
                        adTopView.visibility = View.VISIBLE
                        adTopView.addView(adLayout)
                    } else {
                        adBottomView.visibility = View.VISIBLE
                        adBottomView.addView(adLayout)
                    }

                    // The custom script is the ad's page in the WebView
                    adWebView.loadDataWithBaseURL(null, ad.androidAdCustomScript ?: "", "text/html", "utf-8", null)
                    // Moves on at once, without waiting for the WebView to finish loading.
                    showAdAtPosition(
                        ad, locations, index + 1
                    ) { callback() }
                }

            }
        } else
            showAdAtPosition(
                ad,
                locations,
                index + 1
            ) { callback() }
    }

}
