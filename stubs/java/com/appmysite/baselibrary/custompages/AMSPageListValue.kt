/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * one row of the maker's page and category lists, with its sub rows. Only the members that the
 * app uses.
 */
package com.appmysite.baselibrary.custompages

class AMSPageListValue {
    var id: String? = null
    var title: String? = null
    var parentId: String? = null
    var children: List<AMSPageListValue>? = null
}
