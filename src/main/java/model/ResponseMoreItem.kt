package model

/** The more page's name for a bottom-menu item. */
typealias ResponseMoreItem = app.tiles.MenuItem2
