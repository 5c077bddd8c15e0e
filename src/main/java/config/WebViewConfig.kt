/*
 * Holds mutable display options for the web view. Header, footer, sidebar and hidden-element
 * values are kept as they come, and the remaining switches are Int or Boolean. Loader, title,
 * refresh and permission options have their own defaults, and colors are converted to ColorValue.
 */
package config

import app.gradient.ShimmerImageLoader
import app.tiles.ColorValue

/**
 * How the in-app browser (AMSWebView) shows a page, filled from the settings' web_view_settings
 * and android_permissions by CustomWebFragment.
 */
class WebViewConfig {
    var showAppHeader: String? = null
    var showWebViewHeader: String? = null
    var showWebViewFooter: String? = null
    var showWebViewSidebar: String? = null
    var hideHtmlElementByClass: String? = null
    var hideHtmlElementById: String? = null
    var showDomain: Int? = null
    var showBackAndForthArrows: Int? = null
    var showOptionsShortcut: Int? = null
    var enablePinchToZoom: Int? = null
    var rememberCookies: Int? = null
    var showLoader = false
    var showCustomTitle = false
    var customTitle = ""
    /**
     * Defaults to 2 and is an Int, while WebViewSettingsData carries native_loader_duration as a
     * String. Filling it therefore needs a conversion that fails on non-numeric text.
     */
    var loaderDuration = 2
    var titleAlignment = ShimmerImageLoader.AlignmentMode.START
    var pullToRefresh = false
    /**
     * Both permission switches are booleans that default to false. AndroidPermissions supplies
     * them as boxed Integers, which may be null.
     */
    var cameraPermission = false
    var contactsPermission = false
    var backgroundColor: ColorValue? = null
    var borderColor: ColorValue? = null
    var iconColor: ColorValue? = null
    var textColor: ColorValue? = null
    /**
     * A String that defaults to empty, while WebViewSettingsData gives append_code_version as an
     * Int.
     */
    var appendCodeVersion = ""
    var configured = false
}
