/*
 * Stand-in for the maker's view library: what AMSMergeAppView reports.
 */
package com.appmysite.baselibrary.mergeapp

interface MergeAppListener {
    fun onAppSelected(item: MergeAppItem)
}
