/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * reloads the posts that AMSPostListView shows.
 */
package com.appmysite.baselibrary.custompost

fun interface PostLoader {
    fun reload()
}
