/*
 * Holds process-wide app state in one lazily created instance: settings, master token, search and
 * paging state, layout options, and maps of pages, posts and attributes keyed by id. The first
 * getSettings call restores settings and the master token from the CMS_SHARED_PREFERENCES store.
 * Until then, iconUrl and mediaUrl return an empty string; after that they build asset URLs from
 * those settings. The companion writes search history to that same store and reads ad data from
 * it, both as JSON through Gson.
 */
package api

import android.content.Context
import android.content.SharedPreferences
import app.listing.CategoryItem
import app.sob.android.network.models.AttributeValues
import app.sob.android.network.response.GetAllPagesResponseList
import app.sob.android.network.response.settingsResponse.AdsData
import app.sob.android.network.response.settingsResponse.SettingsResponse
import com.google.gson.Gson

class ContentCache {

    var settings: SettingsResponse? = null
    var searchHistory: ArrayList<String>? = null
    var masterToken: String? = null
    var cachedItems: List<CategoryItem>? = null
    var pageIndex = 1
    var searchQuery: String = ""
    // 1 shows the post list as a list, else as a grid; the post shown in detail is left out of lists.
    var layoutType = 1
    var excludedPostId: String? = null
    var pagesById = HashMap<String, GetAllPagesResponseList>()
    // Posts shown in a list, kept for their detail screen; post_settings.showPublishDateListing.
    var postsById = HashMap<String, GetAllPagesResponseList>()
    var showPublishDate: Int? = null

    var pagesByCategory = HashMap<String, GetAllPagesResponseList>()
    var attributesById = HashMap<String, AttributeValues>()

    companion object {
        var instance: ContentCache? = null
            // The getter fills a null field with a new ContentCache before returning it, so even
            // after instance is set to null the next read yields a fresh object; @JvmName exposes
            // it to Java as currentInstance().
            @JvmName("currentInstance") get() {
                if (field == null) field = ContentCache()
                return field
            }

        // Goes through the getter above, which replaces a null field before returning it.
        fun getInstance(): ContentCache = instance!!

        // Stores the list as a JSON array under postSearch; apply updates the in-memory
        // preferences at once and writes to disk in the background.
        fun saveSearchHistory(context: Context, arrayList: ArrayList<String>) {
            val gson: Gson = Gson()
            val searchValue: String = gson.toJson(arrayList)
            val editor: SharedPreferences.Editor =
                context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            editor.putString("postSearch", searchValue)
            editor.apply()
        }

        fun getAdsData(context: Context): AdsData? {
            val preference = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            var adsData: AdsData? = null
            // A missing key falls back to "0", and both "0" and an empty string mean no ad data;
            // any other text is parsed as AdsData, and malformed JSON makes Gson throw.
            val monetizationDataJson = preference.getString("app_monetization_data", "0")
                .toString()
            val gson = Gson()
            if (monetizationDataJson.length != 0 && monetizationDataJson != "0") {
                adsData = gson.fromJson(monetizationDataJson, AdsData::class.java)
            }

            return adsData
        }

    }

    enum class SortOrder {
        ASC,
        DESC,
        FEATURE
    }

    /**
     * Joins aws_url, user_id, app_id and the flaticon directory with slashes and appends key with
     * no separator. For example, aws_url "h", ids 1 and 2, flaticon "f/" and key "a.png" give
     * "h/1/2/f/a.png". A null key or unloaded settings gives "", and a null aws_directory or
     * flaticon is written into the URL as "null".
     */
    fun iconUrl(key: String?): String {
        var urlString: String? = ""
        try {
            if (key != null) {
                val setting = settings
                if (setting != null) urlString =
                    "${setting.aws_url}/${setting.user_id}/${setting.app_id}/${setting.aws_directory?.icons?.flaticon}$key"
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return urlString!!
    }

    /**
     * Like iconUrl, but a slash separates directory and key: customCms "c" and key "a" give
     * "h/1/2/c/a".
     */
    fun mediaUrl(key: String?): String {
        var urlString: String? = ""
        try {
            if (key != null) {
                val setting = settings
                if (setting != null) urlString =
                    "${setting.aws_url}/${setting.user_id}/${setting.app_id}/${setting.aws_directory?.customCms?.customCms}/$key"
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return urlString!!
    }

    /**
     * Reads preferences only while settings is null. A missing or "0" settingsData leaves settings
     * null, so the next call reads the preferences again. masterToken is overwritten on every such
     * read, and becomes "0" when none is stored.
     */
    fun getSettings(context: Context): SettingsResponse? {
        if (settings == null) {
            settings = run {
                val preference = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE);
                var value = preference.getString("settingsData", "0").toString()
                val gson: Gson = Gson()
                var settingsData: SettingsResponse? = null
                if (value != "0") {
                    settingsData = gson.fromJson<SettingsResponse>(
                        value,
                        SettingsResponse::class.java
                    )
                }
                masterToken = preference.getString("masterToken", "0").toString()
                settingsData
            }
        }

        return settings
    }
}
