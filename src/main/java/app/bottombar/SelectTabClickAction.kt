/*
 * Runs the same steps as SelectTabAction, for list rows. selectedIndex is set before the content
 * is re-set, and the optional listener is called last with the item at position.
 */
package app.bottombar

import menu.MenuItem

class SelectTabClickAction(
    val fragment: MoreMenuFragment,
    val position: Int,
) : () -> Unit {
    override operator fun invoke() {
        fragment.selectedIndex = position
        val item: MenuItem = fragment.moreList!![position]
        fragment.composeView!!.setContent(r0.b_2.c(-233741787, MoreBottomSheetContent(fragment), true))
        val listener: MoreItemClickListener? = fragment.itemClickListener
        listener?.onItemClick(item, position)
    }
}
