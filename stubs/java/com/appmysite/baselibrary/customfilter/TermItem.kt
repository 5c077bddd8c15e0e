/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * a filter group row of AMSFilterView (its label and how many of its terms are picked).
 */
package com.appmysite.baselibrary.customfilter

class TermItem {
    var id: String? = null
    var label: String? = null
    var count = 0
}
