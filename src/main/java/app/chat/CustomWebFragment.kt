/*
 * Shows a configurable web page inside HomeActivity and serves as the web view's callback target.
 * onViewCreated binds the AMSWebView and copies cached settings into a WebViewConfig. It then sets
 * the title-bar left button from the "fromBottom" argument, loads the "url" argument and finally
 * sets up ads. File chooser results, location permission results, redirects and bottom bar
 * requests from the web view all come back through this fragment. The later lifecycle and callback
 * methods read webViewCus, so they depend on onViewCreated having assigned it. leftButton, fixed
 * during setup, later decides whether a back press removes the fragment or finishes the activity.
 */
package app.chat

import android.annotation.SuppressLint
import api.AppRepository
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback

import app.gradient.ShimmerImageLoader
import app.sob.android.network.response.settingsResponse.SettingsResponse
import app.sob.android.ui.activities.HomeActivity
import app.theme.ThemeSettings

import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.webview.AMSWebView

import config.WebViewConfig
import viewbase.BaseFragment
import app.ads.AdManager
import app.sob.android.databinding.FragmentCustomWebBinding
import app.viewmodel.PageDetailViewModel
import api.ContentCache
import api.RepositoryProvider
import repository.ContentRepository
import com.appmysite.baselibrary.webview.WebViewCallbacks
import com.appmysite.baselibrary.webview.WebViewScrollListener

import io.sentry.android.core.SentryLogcatAdapter

/**
 * Registering as WebViewCallbacks in onViewCreated is what routes the web view's redirect, bottom
 * bar, home and activity-result requests to the overrides below.
 */
class CustomWebFragment : BaseFragment<PageDetailViewModel, FragmentCustomWebBinding, ContentRepository>(), WebViewCallbacks  {
    private var settings: SettingsResponse? = null
    /**
     * Assigned from the binding in onViewCreated; being lateinit, any access before that throws
     * instead of returning null.
     */
    lateinit var webViewCus : AMSWebView
    /**
     * Top and bottom ad containers are taken from the web view itself and handed to
     * AdManager.loadAds at the end of setup.
     */
    private lateinit var adTopView : LinearLayout
    private lateinit var adBottomView : LinearLayout
    /**
     * Stays BACK unless the fragment is opened with fromBottom set to true, which switches it to
     * MENU or NONE. The back handler reads it to choose between removing this fragment and
     * finishing the whole activity.
     */
    private var leftButton: AMSTitleBar.LeftButton = AMSTitleBar.LeftButton.BACK
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCustomWebBinding {
        val binding = FragmentCustomWebBinding.inflate(inflater, container, false)
        return binding
    }

    override fun createRepository(): ContentRepository {
        // The cast throws ClassCastException if the provider holds any repository type other than
        // AppRepository.
        val repository = RepositoryProvider.getRepository() as AppRepository
        return ContentRepository(repository)
    }

    override fun onPageUrlChanged(url: String) {

    }

    override fun onLeftButtonClicked(leftButton: AMSTitleBar.LeftButton) {
        // Left title-bar clicks are handed to the base class together with this fragment, so the
        // navigation for each button type lives there.
        openFragmentWithTitleBar(leftButton, this)

    }



    /**
     * Completes the web view's pending file chooser request with whatever the started activity
     * returned. Any request code is handled the same way, including the 32 used by startForResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        SentryLogcatAdapter.d("CustomApp", "---------------Inside Activity Result")
        // The !! sits outside the try blocks, so a null browser throws out of this method instead
        // of being logged.
        val browser = webViewCus.browser!!
            try {
                SentryLogcatAdapter.d("Base Library",
                    "Inside Activity Results------------   " + resultCode + "-----  " + requestCode
                )
                var results: Array<Uri>? = null
                //Check if response is positive
                try {
                    // Only RESULT_OK produces URIs; a cancelled picker leaves results null, so the
                    // callback below receives an empty array.
                    if (resultCode == Activity.RESULT_OK) {

                        if (data == null) {
                            // An OK result with no intent is taken as a camera capture, so the
                            // photo path recorded on the browser is used instead.
                            results = arrayOf(Uri.parse("${browser.cameraPhotoPath}"))
                        } else {
                            val dataString = data.dataString
                            val clipData = data.clipData
                            SentryLogcatAdapter.d("Base Library", "--------Data String --- " + data.dataString)
                            SentryLogcatAdapter.d("Base Library", "--------clipData String --- " + data.clipData)
                            // clipData carries multi-selection, e.g. picking three files yields an
                            // array of three URIs. Otherwise the single dataString is used, and
                            // failing both, the camera photo path.
                            if (clipData != null) {
                                results = Array(clipData.itemCount) {
                                    clipData.getItemAt(it).uri
                                }
                            } else if (dataString != null) {
                                results = arrayOf(Uri.parse(dataString))
                            } else {
                                results = arrayOf(Uri.parse("${browser.cameraPhotoPath}"))
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The callback is answered even when nothing was picked, so the page's pending
                // chooser request always completes.
                if (results == null) {
                    browser.filePathCallback?.onReceiveValue(emptyArray())
                } else {
                    browser.filePathCallback?.onReceiveValue(results)
                }
                // Cleared after use so a later result cannot be delivered to a callback that has
                // already been answered.
                browser.filePathCallback = null
            } catch (e: Exception) {
                e.printStackTrace()
            }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // Passing the fragment as lifecycle owner ties the callback to this fragment's
            // lifecycle, so it stops intercepting back presses once the fragment is destroyed.
            it.onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        try {
                            val browser = webViewCus.browser!!
                            // With page history, the web view goes back only when the active
                            // network has Wi-Fi or cellular transport. Any other network, or no
                            // network, is treated as offline and the screen is left instead.
                            if (browser.canGoBack()) {
                                val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                var isConnected = false // initial value
                                val network = cm.activeNetwork
                                if (network != null) {
                                    val capabilities = cm.getNetworkCapabilities(network)
                                    if (capabilities != null) {
                                        isConnected = (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                                    }
                                }
                                if (isConnected) {
                                    webViewCus.browser!!.goBack()
                                } else {
                                    try {
                                        // BACK means the fragment sits on top of another screen,
                                        // so only it is removed. MENU or NONE, set when opened
                                        // from the bottom bar, finishes the activity.
                                        if (leftButton == AMSTitleBar.LeftButton.BACK) {
                                            (requireActivity() as HomeActivity).removeFragment(this@CustomWebFragment)
                                        } else {
                                            requireActivity().finish()
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                try {
                                    if (leftButton == AMSTitleBar.LeftButton.BACK) {
                                        (requireActivity() as HomeActivity).removeFragment(this@CustomWebFragment)
                                    } else {
                                        requireActivity().finish()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } catch (e: Exception) {
                            // Any failure, including webViewCus not yet assigned, is logged, and
                            // the back press then does nothing.
                            try {
                                e.printStackTrace()
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                        }
                    }
                }
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast makes attaching to any activity other than HomeActivity throw
        // ClassCastException right away.
        val activity = requireActivity() as HomeActivity
    }

    override fun onHiddenChanged(hidden: Boolean) {
        SentryLogcatAdapter.d("Base Library", "OnHidden")
        if (hidden) {
            // The fragment has become hidden.
            webViewCus.browser!!.onPause()
            try {
                // Also invoke the call through reflection
                val m = Class.forName("android.webkit.WebView").getMethod("onPause")
                m.invoke(webViewCus.browser!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // The fragment has become visible
            webViewCus.browser!!.onResume()
            try {
                val m = Class.forName("android.webkit.WebView").getMethod("onResume")
                m.invoke(webViewCus.browser!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun showBottomBar() {
        try {
            if (isAdded) {
                val activity = requireActivity() as HomeActivity
                // The bar becomes visible only when the activity's view fragment has more than one
                // overlay; with one or none, a show request still hides it.
                if (activity.viewFragment.overlays.size > 1) {
                    activity.bottomBar.setBottomBarVisibility(View.VISIBLE)
                } else {
                    activity.bottomBar.setBottomBarVisibility(View.GONE)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    override fun hideBottomBar() {
        try {
            // isAdded guards requireActivity, which would throw once the fragment is detached.
            if (isAdded) {
                val activity = requireActivity() as HomeActivity
                activity.bottomBar.setBottomBarVisibility(View.GONE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onWebViewDestroy() {
    }
    override fun onWebViewPause() {
    }

    override fun onResume() {
        super.onResume()
        SentryLogcatAdapter.d("CustomApp", "Current Url ----- " + webViewCus.webViewCurrentUrl)
    }

    override fun startForResult(intent: Intent) {
        // Results for this request arrive in onActivityResult above, which feeds them to the file
        // chooser callback.
        startActivityForResult(intent, 32)
    }

    override fun onStart() {
        super.onStart()

        // Web View Scroll Listener
        val shouldHideOnScrollDown = webViewCus.hideOnScrollDown
        // When hide-on-scroll is enabled, the listener is stored on the web view so onStop can
        // later remove the same instance. It is then attached to the browser's view tree observer.
        if (shouldHideOnScrollDown) {
            val observer = webViewCus.browser?.viewTreeObserver!!
            val listener = WebViewScrollListener(webViewCus)
            webViewCus.scrollChangedListener = listener
            observer.addOnScrollChangedListener(listener)
        } else {
            webViewCus.disableScrollHiding()
        }
    }

    override fun onStop() {
        super.onStop()
        // Removing the stored listener on each stop keeps repeated start/stop cycles from stacking
        // listeners. The !! throws if contentView is null.
        webViewCus.contentView?.viewTreeObserver!!.removeOnScrollChangedListener(webViewCus.scrollChangedListener)
    }

    override fun goBackToHome() {
        (requireActivity() as HomeActivity).removeFragment(this)
    }

    override fun openRedirect(url: String) {
        SentryLogcatAdapter.d("CustomApp", "Redirect Fragment")
        // Redirects open a fresh instance of this fragment with only a "url" argument. With no
        // fromBottom, that instance keeps the BACK button, so a back press removes just it.
        val fr = CustomWebFragment()
        val bundle = Bundle()
        bundle.putString("url", url)
        fr.arguments = bundle
        openFragment(fr)
    }

    /**
     * Setup runs in a fixed order: bind the web view and its callbacks, build and apply the
     * config, load the URL, then set up ads. Each stage is wrapped so that a failure is logged
     * instead of crashing the screen.
     */
    @SuppressLint("SuspiciousIndentation")
    override fun onViewCreated(view: View) {
        val bundle = arguments
        try {
            SentryLogcatAdapter.d("WebviewMain", "ActivityCreated")
            webViewCus = binding.customWebview
            webViewCus.webViewCallbacks = this
            webViewCus.setLeftButton(AMSTitleBar.LeftButton.BACK)
            // With no cached settings the whole config block below is skipped, and the web view
            // gets a default WebViewConfig.
            settings = ContentCache.getInstance().getSettings(requireContext())
            adTopView = webViewCus.getTopAdView()
            adBottomView = webViewCus.getBottomAdView()
            val webViewConfig = WebViewConfig()
            settings?.let {
                webViewConfig.apply {
                    // The "0" fallback applies only if reading throws; a missing web_view_settings
                    // yields null, not "0".
                    showAppHeader = try {
                        it.web_view_settings?.show_app_header_bool
                    } catch (e: Exception) {
                        "0"
                    }
                    showWebViewHeader = try {
                        it.web_view_settings?.show_web_view_header_bool
                    } catch (e: Exception) {
                        "0"
                    }
                    showWebViewFooter = try {
                        it.web_view_settings?.show_web_view_footer_bool
                    } catch (e: Exception) {
                        "0"
                    }
                    showWebViewSidebar = try {
                        it.web_view_settings?.show_web_view_sidebar_bool
                    } catch (e: Exception) {
                        "0"
                    }
                    hideHtmlElementByClass = try {
                        it.web_view_settings?.hide_html_element_by_class
                    } catch (e: Exception) {
                        ""
                    }
                    hideHtmlElementById = try {
                        it.web_view_settings?.hide_html_element_by_id
                    } catch (e: Exception) {
                        ""
                    }
                    val domainToShow = it.web_view_settings?.show_domain
                    showDomain = domainToShow

                    val backAndForth = it.web_view_settings?.show_back_and_forth_arrows
                    showBackAndForthArrows = backAndForth

                    val options = it.web_view_settings?.show_options_shortcut
                    showOptionsShortcut = options

                    val enablePinch = it.web_view_settings?.enable_pinch_to_zoom_bool
                    enablePinchToZoom = enablePinch

                    val rememberCookies = it.web_view_settings?.remember_cookies_bool
                    this.rememberCookies = rememberCookies

                    val showLoader = it.web_view_settings?.show_loader
                    // Only the value 1 enables the loader; 0, any other number or null disables
                    // it.
                    this.showLoader = showLoader == 1

                    val showWebsiteTitle = it.web_view_settings?.show_website_title
                    showWebsiteTitle?.let { value ->

                    }

                    val showCustomTitle = it.web_view_settings?.show_custom_title
                    this.showCustomTitle = showCustomTitle == 1

                    val customTitle = it.web_view_settings?.custom_title
                    this.customTitle = customTitle ?: ""

                    // A missing duration defaults to "2". An empty value or "default" leaves
                    // loaderDuration unchanged, "5" sets it to 5, and a non-number such as "abc"
                    // throws, which is caught, so it also stays unchanged.
                    val d = it.web_view_settings?.native_loader_duration ?: "2"
                    try {
                        if (d.isNotEmpty() && d != "default") {

                            val duration = d.toInt()
                            loaderDuration = duration
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                    // Only "center" gives CENTER; "right", any other value or a missing field all
                    // give START.
                    val titleAlignment = it.web_view_settings?.title_alignment ?: "left"

                    // Map titleAlignment to AlignmentMode
                    when (titleAlignment) {
                        "center" -> {
                            this.titleAlignment = ShimmerImageLoader.AlignmentMode.CENTER
                        }
                        else -> {
                            this.titleAlignment = ShimmerImageLoader.AlignmentMode.START
                        }
                    }

                    // Applied only when present, so a missing value keeps WebViewConfig's own
                    // default rather than forcing false.
                    val pullToRefresh = it.web_view_settings?.pull_to_refresh
                    pullToRefresh?.let { value ->
                        this.pullToRefresh = value == 1
                    }

                    // Android-specific settings
                    it.androidPermissions?.let { androidPerms ->
                        this.cameraPermission = androidPerms.isEnableCameraPermission() == 1

                        // Contacts permission
                        this.contactsPermission = androidPerms.isEnableContactsPermission() == 1
                    }

                    // Colors

                    it.web_view_settings?.background_color?.app_data?.let { colorData ->
                        this.backgroundColor = ThemeSettings.createGradientFromAppData(colorData)
                    }

                    it.web_view_settings?.border_color?.app_data?.let { borderData ->
                        this.borderColor = ThemeSettings.createGradientBrush(borderData)
                    }



                    it.web_view_settings?.icon_color?.app_data?.let { iconData ->
                        this.iconColor = ThemeSettings.createGradientBrush(iconData)
                    }



                    it.web_view_settings?.text_color?.app_data?.let { textData ->
                        this.textColor = ThemeSettings.createGradientBrush(textData)
                    }

                    // Other settings
                    it.web_view_settings?.append_code_version?.let { append ->
                        if (append == 1) {
                            this.appendCodeVersion = "APICodeVersion/1.1.1"
                        }
                    }
                    // Set only inside the settings block, so a screen built without cached
                    // settings keeps configured at its default.
                    configured = true
                }
            }

            // The config is applied before the URL is loaded below.
            webViewCus.setConfig(webViewConfig)

            try {
                var url = bundle?.getString("url")
                try {
                    // The !! throws when fromBottom is absent, as for redirect fragments. The
                    // inner catch absorbs it, so leftButton stays BACK and the URL still loads.
                    val fromBottom = bundle?.getBoolean("fromBottom")!!

                    if (fromBottom) {
                        val activity = requireActivity() as HomeActivity
                        // A fragment opened from the bottom bar is a root screen: it gets a menu
                        // button when the activity shows the main menu, and no left button
                        // otherwise.
                        if (activity.shouldShowMainMenu()) {
                            leftButton = AMSTitleBar.LeftButton.MENU
                            webViewCus.setLeftButton(leftButton)
                        } else {
                            leftButton = AMSTitleBar.LeftButton.NONE
                            webViewCus.setLeftButton(leftButton)
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (!URLUtil.isNetworkUrl(url)) {
                    url = "http://$url"
                }
                webViewCus.loadUrl(url!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val adManager = AdManager(requireActivity())

        // For the custom version, ads for the "web_view" placement go into the top and bottom
        // containers taken from the web view.
        val isAdEnabled = adManager.isCustomVersion()

        if (isAdEnabled){
            adManager.loadAds("web_view", adTopView, adBottomView, "")
        }else{
            var settingsData = ContentCache.getInstance().getSettings(requireContext())
            // A webViewToggle of 0 turns web view ads off, and nothing further happens.
            if (settingsData?.app_monetization?.android?.webViewToggle == 0) {

            }else {

                val res =
                    ContentCache.instance!!.getSettings(requireContext())?.app_monetization?.android?.web_view_ads?.getOrNull(
                        0
                    )?.ad_unit_id
                // This branch only reads the first web_view_ads entry's unit id and position and
                // logs them when the id is non-empty; no ad is loaded here.
                if (res != null && (
                            res?.isNotEmpty() == true)
                ) {
                    val res =
                        ContentCache.instance!!.getSettings(requireContext())?.app_monetization?.android?.web_view_ads?.getOrNull(
                            0
                        )?.ad_unit_id!!
                    val pos =
                        ContentCache.instance!!.getSettings(requireContext())?.app_monetization?.android?.web_view_ads?.getOrNull(
                            0
                        )?.ad_position!!
                    val m = webViewCus.getTopAdView()
                    val m1 = webViewCus.getBottomAdView()
                    requireContext()
                    SentryLogcatAdapter.d("CustomApp","No Ad---- "+res+" ---- "+pos+" ")
                }
            }
        }
    }

    override fun onLoadStarted() {

    }

    /**
     * Answers the web view's pending geolocation prompt once the system reports the permission
     * result. The first grant result decides, and an empty array, as from a cancelled request,
     * counts as denied. The same stored origin and a final false are passed in both cases.
     */
    fun onLocationPermissionResult(
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        SentryLogcatAdapter.d("CustomApp", "Fragment location callback")
        val browser = webViewCus.browser!!
            SentryLogcatAdapter.d("Base Library", "Geo Permission Called")
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, allow geolocation access to the website.
                SentryLogcatAdapter.d("Base Library", "Geo Permission granted")
                browser.geolocationCallback?.invoke(browser.geolocationOrigin, true, false)
            } else {
                SentryLogcatAdapter.d("Base Library", "Geo Permission Denied")
                // Permission denied, disallow geolocation access for the website.
                browser.geolocationCallback?.invoke(browser.geolocationOrigin, false, false)

            }
    }
}
