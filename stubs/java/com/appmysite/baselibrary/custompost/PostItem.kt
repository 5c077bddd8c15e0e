/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * the post row that the post list views show. Only the members that the app uses.
 */
package com.appmysite.baselibrary.custompost

class PostItem {
    var id: String? = null
    var title: String? = null
    var createdAt: String? = null
    var imageUrl: String? = null
    var featured: Int? = null
    var isDefaultLayout = false
}
