package app.bottombar

import app.tiles.MenuItem2

class SelectTabAction(
    val fragment: MoreBottomSheetFragment,
    val position: Int,
) : () -> Unit {
    override operator fun invoke() {
        fragment.selectedIndex = position
        val item: MenuItem2 = fragment.moreList!![position]
        fragment.composeView!!.setContent { MoreBottomSheetContent(fragment)() }
        val listener: ItemClickListener? = fragment.itemClickListener
        listener?.onItemClick(item, position)
    }
}
