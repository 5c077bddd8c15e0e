/*
 * Stand-in for the maker's view library: what AMSTitleBar reports. Only the calls the app handles.
 */
package com.appmysite.baselibrary.titlebar

interface TitleBarListener {
    fun onLeftButtonClick(button: AMSTitleBar.LeftButton) {}
    fun onRightButtonClick(button: AMSTitleBar.RightButton) {}
    fun onSearchQuery(query: String) {}
}
