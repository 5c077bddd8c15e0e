/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * the app row that the "My Apps" view shows. Only the members that the app uses.
 */
package com.appmysite.baselibrary.myapp

class AppItem {
    var name: String? = null
    var id: String? = null
    var clientId: String? = null
    var clientSecret: String? = null
    var image: String? = null
    var technology: String? = null
}
