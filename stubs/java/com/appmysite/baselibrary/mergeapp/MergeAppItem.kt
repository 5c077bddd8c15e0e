/*
 * Stand-in for the maker's view library: one connected store that AMSMergeAppView lists.
 */
package com.appmysite.baselibrary.mergeapp

class MergeAppItem {
    var clientId: String? = null
    var secret: String? = null
    var countryName: String? = null
    var appName: String? = null
    var showAppIcon = 0
    var showAppName = 0
    var showCountryFlag = 0
    var showCountryName = 0
    var showSiteUrl = 0
    var siteUrl: String? = null
    var imageUrl: String? = null
}
