/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * what AMSFilterView reports: a group tapped, or a term checked or unchecked.
 */
package com.appmysite.baselibrary.customfilter

interface CategoryFilterListener {
    fun onCategoryClicked(item: TermItem, checked: Boolean) {}
    fun onCategoryItemChecked(item: CategoryItem?, isChecked: Boolean) {}
}
