/*
 * Checks the app's web screens inside a HomeActivity started with the `Home` helpers: a
 * WebViewFragment page, a CustomWebFragment used as a bottom bar tab or opened over one, back
 * handling, the file chooser and the geolocation prompt. The browser tab comes from stub settings
 * with two bottom menu items removed, so the browser sits at page 3. Robolectric shadows record
 * the URL last loaded, goBack calls, activities started for result and permission requests, and
 * the tests assert on these. Going offline is simulated by clearing the active network info.
 */
package app.chat

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.os.bundleOf
import app.chat.Home.at
import app.chat.Home.open
import app.sob.android.R
import app.sob.android.ui.activities.HomeActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebScreensTest {
    private val terms = "http://127.0.0.1:8089/terms"

    /**
     * With no active NetworkInfo, any connectivity check made through the ConnectivityManager sees
     * no network.
     */
    private fun offline(home: HomeActivity) =
        shadowOf(home.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

    @Test
    fun termsPageLoadsItsUrlWithProgressAndBackCloses() {
        val home = Home.start()
        val page = home.open(WebViewFragment().apply { arguments = bundleOf("url" to terms) }) as WebViewFragment
        assertEquals(terms, shadowOf(page.webViewCus.mWebView!!).lastLoadedUrl)
        assertEquals(View.VISIBLE, page.webViewCus.mProgressBarView!!.visibility)
        assertEquals(View.GONE, page.binding.imgTimeout.visibility)
        // `Home.idle()` is needed after back, because the fragment removal only runs when the main
        // looper is idled.
        home.onBackPressedDispatcher.onBackPressed()
        Home.idle()
        assertFalse(page.isAdded)
    }

    @Test
    fun termsPageOfflineShowsTheOfflineImage() {
        val home = Home.start()
        offline(home)
        // Offline, the page shows the timeout image and never loads a URL.
        val page = home.open(WebViewFragment().apply { arguments = bundleOf("url" to "127.0.0.1:8089/terms") }) as WebViewFragment
        assertEquals(View.VISIBLE, page.binding.imgTimeout.visibility)
        assertEquals(null, shadowOf(page.webViewCus.mWebView!!).lastLoadedUrl)
    }

    /** Home with four tabs, the fourth the browser. */
    private fun browserTab(edit: JsonObject.() -> Unit = {}): Pair<HomeActivity, CustomWebFragment> {
        val home = Home.start(Home.settings {
            val items = at("appearance", "bottom_menu").getAsJsonArray("bottom_menu_items")
            // The higher index is removed first, so index 2 still names the item it named before;
            // `edit` runs after the removal.
            items.remove(3); items.remove(2)
            edit()
        })
        home.setCurrentPage(3)
        Home.idle()
        return home to home.currentFragment as CustomWebFragment
    }

    @Test
    fun browserTabLoadsItsUrlConfiguredFromWebViewSettings() {
        val (_, web) = browserTab()
        val browser = web.webViewCus.browser
        assertEquals("http://127.0.0.1:8089/", shadowOf(browser).lastLoadedUrl)
        // The WebView settings put the user agent suffix "APICodeVersion/1.1.1" on the user agent
        // string and turn zoom off.
        assertTrue(browser.settings.userAgentString.endsWith("APICodeVersion/1.1.1"))
        assertFalse(browser.settings.supportZoom())
        assertTrue(web.requireView().findViewById<View>(R.id.customWebview).let { (it as View).visibility == View.VISIBLE })
    }

    @Test
    fun browserTabLoadsItsUrlWhenTheSettingsGiveNoPermissionFlags() {
        // An empty android_permissions object still lets the tab load its URL.
        val (_, web) = browserTab { add("android_permissions", JsonObject()) }
        assertEquals("http://127.0.0.1:8089/", shadowOf(web.webViewCus.browser).lastLoadedUrl)
    }

    @Test
    fun backGoesBackInHistoryOrLeaves() {
        val (home, tab) = browserTab()
        shadowOf(tab.webViewCus.browser).setCanGoBack(true)
        home.onBackPressedDispatcher.onBackPressed()
        // With history to go back to, back calls goBack once and the app stays open.
        assertEquals(1, shadowOf(tab.webViewCus.browser).goBackInvocations)
        assertFalse(home.isFinishing)
        // Offline, or nothing to go back to: a tab leaves the app, a page opened over a tab closes.
        offline(home)
        // Offline, back skips goBack even though the shadow still reports history, and finishes
        // the activity.
        home.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(tab.webViewCus.browser).goBackInvocations)
        assertTrue(home.isFinishing)
        val page = home.open(CustomWebFragment().apply { arguments = bundleOf("url" to terms) }) as CustomWebFragment
        home.onBackPressedDispatcher.onBackPressed()
        Home.idle()
        assertFalse(page.isAdded)
    }

    private class Params(private val mode: Int) : WebChromeClient.FileChooserParams() {
        override fun getMode() = mode
        override fun getAcceptTypes() = arrayOf("image/*")
        override fun isCaptureEnabled() = false
        override fun getTitle() = null
        override fun getFilenameHint() = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
    }

    @Test
    fun fileChooserResultGoesToThePage() {
        val (home, web) = browserTab()
        val browser = web.webViewCus.browser
        val chrome = shadowOf(browser as WebView).webChromeClient
        val got = ArrayList<Array<Uri>?>()
        // Each call asks the chrome client to show a chooser and sends whatever the page is given
        // into `got`; `answer` then expects true, takes the ACTION_CHOOSER intent started for
        // result and feeds the result back to the fragment under that intent's request code.
        val choose = { chrome.onShowFileChooser(browser, ValueCallback { got.add(it) }, Params(WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE)) }
        fun answer(code: Int, data: Intent?) {
            assertTrue(choose())
            val asked = shadowOf(home).nextStartedActivityForResult
            assertEquals(Intent.ACTION_CHOOSER, asked.intent.action)
            web.onActivityResult(asked.requestCode, code, data)
        }
        val a = Uri.parse("content://files/a")
        val b = Uri.parse("content://files/b")
        // Results, in order: a single data Uri gives [a], clip data gives [a, b], no data or an
        // empty intent with a camera photo path gives the photo, and a cancel gives an empty
        // array.
        answer(Activity.RESULT_OK, Intent().setData(a))
        answer(Activity.RESULT_OK, Intent().apply { clipData = ClipData.newRawUri("", a).apply { addItem(ClipData.Item(b)) } })
        browser.cameraPhotoPath = "content://media/photo"
        answer(Activity.RESULT_OK, null)
        answer(Activity.RESULT_OK, Intent())
        answer(Activity.RESULT_CANCELED, null)
        val photo = arrayOf(Uri.parse("content://media/photo"))
        assertArrayEquals(arrayOf(arrayOf(a), arrayOf(a, b), photo, photo, emptyArray<Uri>()), got.toTypedArray())
        // After the last result the stored callback is null.
        assertEquals(null, browser.filePathCallback)
    }

    @Test
    fun geolocationIsAnsweredFromThePermissionResult() {
        val (home, web) = browserTab()
        val chrome = shadowOf(web.webViewCus.browser as WebView).webChromeClient
        val answers = ArrayList<Pair<String, Boolean>>()
        val callback = GeolocationPermissions.Callback { origin, allow, _ -> answers.add(origin to allow) }
        val perms = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        chrome.onGeolocationPermissionsShowPrompt("http://127.0.0.1:8089", callback)
        // The prompt requests location with request code 54, and the result for that code answers
        // the prompt's origin with false on denial and true on grant.
        assertEquals(54, shadowOf(home).lastRequestedPermission.requestCode)
        home.onRequestPermissionsResult(54, perms, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("http://127.0.0.1:8089" to false, answers.last())
        chrome.onGeolocationPermissionsShowPrompt("http://127.0.0.1:8089", callback)
        home.onRequestPermissionsResult(54, perms, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals("http://127.0.0.1:8089" to true, answers.last())
    }
}
