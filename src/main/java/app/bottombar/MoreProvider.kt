package app.bottombar

import model.BottomSheetMoreItemBuilder
import model.ResponseMoreItem

interface MoreProvider {
    fun getMoreBottomBar() : BottomSheetMoreItemBuilder?
    fun getMoreList() : List<ResponseMoreItem>?
}
