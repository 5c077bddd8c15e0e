package menu

/** The more page's actions' name for a bottom-menu item. */
typealias MenuItem = app.tiles.BottomBarItem
