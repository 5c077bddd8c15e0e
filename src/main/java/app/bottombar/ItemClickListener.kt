package app.bottombar

import model.ResponseMoreItem

interface ItemClickListener {
    fun onItemClick(item: ResponseMoreItem, position: Int)
}
