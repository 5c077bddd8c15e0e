/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * the filter list. Either filter groups (label and picked count; a tap opens the group) or one
 * group's terms with check boxes. Only the members that the app uses.
 */
package com.appmysite.baselibrary.customfilter

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

class AMSFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var filterListener: CategoryFilterListener? = null
    private val pad = (12 * resources.displayMetrics.density).toInt()

    init {
        orientation = VERTICAL
    }

    fun setFilterListener(listener: CategoryFilterListener) {
        filterListener = listener
    }

    fun setFilterItems(items: List<TermItem>, selectedIds: ArrayList<String>) {
        removeAllViews()
        for (item in items) {
            val row = TextView(context)
            row.setPadding(pad, pad, pad, pad)
            row.setTextColor(Color.BLACK)
            row.text = if (item.count > 0) "${item.label} (${item.count})" else item.label
            row.setOnClickListener { filterListener?.onCategoryClicked(item, selectedIds.contains(item.id)) }
            addView(row)
        }
    }

    fun setCategoryItems(items: List<CategoryItem>, selectedIds: ArrayList<String>) {
        removeAllViews()
        for (item in items) {
            val row = CheckBox(context)
            row.setPadding(pad, pad, pad, pad)
            row.text = item.name
            row.isChecked = selectedIds.contains(item.id)
            row.setOnCheckedChangeListener { _, checked -> filterListener?.onCategoryItemChecked(item, checked) }
            addView(row)
        }
    }
}
