/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * the listener of AMSSettingView's rows and title bar.
 */
package com.appmysite.baselibrary.settings

import com.appmysite.baselibrary.titlebar.AMSTitleBar

interface SettingsListener {
    fun openTermsPage()
    fun openHelpPage()
    fun openAccountPage()
    fun openMainSettings()
    fun onOptionalRowClick()
    fun onExtraRowClick()
    fun onLeftButtonClick(button: AMSTitleBar.LeftButton)
}
