/*
 * Click callback for nested menu rows that logs the clicked item's title.
 */
package app.listing

import android.util.Log

class SubItemClickAction(val items: List<CategoryItem>,val position:Int): (CategoryItem)->Unit {

    override fun invoke(p1: CategoryItem) {
        Log.i("Base Library", "Inside Sub CLicked" + p1.title)
    }
}
