package app.bottombar

import model.BottomSheetMoreItemBuilder
import app.tiles.MenuItem2

interface MoreProvider {
    fun getMoreBottomBar() : BottomSheetMoreItemBuilder?
    fun getMoreList() : List<MenuItem2>?
}
