/*
 * Stand-in for the maker's view library: what AMSMyAppsView reports.
 */
package com.appmysite.baselibrary.myapp

interface MyAppsViewListener {
    fun onAppClick(amsItem: AppItem)
    fun onSearchSubmit(text: String)
    fun clearSearch()
    fun setupListView()
    fun setupGridView()
    fun onLogoutClick()
    fun navigateToMain()
    fun navigateToAddApp()
    fun openWebsite()
}
