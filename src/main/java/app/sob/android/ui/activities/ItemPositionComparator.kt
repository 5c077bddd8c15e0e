/*
 * Sorts BottomMenuItem values in ascending item_position order using compareValues.
 */
package app.sob.android.ui.activities

import app.sob.android.network.response.settingsResponse.BottomMenuItem

class ItemPositionComparator : Comparator<BottomMenuItem> {
    override fun compare(o1: BottomMenuItem, o2: BottomMenuItem): Int {
        return compareValues(o1.item_position, o2.item_position)
    }
}
