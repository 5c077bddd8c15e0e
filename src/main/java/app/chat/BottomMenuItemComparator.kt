/*
 * Orders BottomMenuItem values by ascending item_position; a non-BottomMenuItem argument fails the
 * cast with ClassCastException.
 */
package app.chat

import app.sob.android.network.response.settingsResponse.BottomMenuItem

internal class BottomMenuItemComparator<T> : Comparator<Any?>
{
    override fun compare(a: Any?, b: Any?): Int
    {
        return compareValues((a as BottomMenuItem).item_position, (b as BottomMenuItem).item_position)
    }
}
