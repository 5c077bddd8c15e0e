/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * the listener of AMSSettingView's rows and title bar.
 */
package com.appmysite.baselibrary.settings

import com.appmysite.baselibrary.titlebar.AMSTitleBar

interface SettingsListener {
    fun openTermsPage()
    fun openLanguagePage()
    fun openAccountPage()
    fun openStorePage()
    fun onChatRowClick()
    fun onHelpRowClick()
    fun onLeftButtonClick(button: AMSTitleBar.LeftButton)
}
