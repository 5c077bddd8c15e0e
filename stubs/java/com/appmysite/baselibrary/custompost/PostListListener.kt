/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * what AMSPostListView reports to the screen that shows it. Only the calls the app handles.
 */
package com.appmysite.baselibrary.custompost

interface PostListListener {
    fun onLoadMoreState()
    fun refreshPosts()
    fun onSortClick()
    fun onFilterClick()
    fun onRetryClick()
    fun onStartLoading()
    fun onStopLoading()
    fun onPostClick(post: PostItem)
    fun resetSearch()
}
