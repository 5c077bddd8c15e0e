/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * a term row with a check box in AMSFilterView.
 */
package com.appmysite.baselibrary.customfilter

class CategoryItem {
    var id: String? = null
    var name: String? = null
}
