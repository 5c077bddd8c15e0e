package app.bottombar

import app.tiles.MenuItem2

interface ItemClickListener {
    fun onItemClick(item: MenuItem2, position: Int)
}
