package model

import app.tiles.ColorSpec
import app.tiles.ColorValue
import menu.ShapeValue

/** Style of the bottom bar's "more" page, filled by the bar from the more-menu TileConfig. */
class BottomSheetMoreItemBuilder {
    var moreViewBackgroundColor: ColorValue? = null
    var labelGradient: ColorValue? = null
    var iconGradient: ColorValue? = null
    var selectedIconGradient: ColorValue? = null
    var iconColor: ColorSpec? = null
    var iconTint: ColorSpec? = null
    var labelColor: ColorSpec? = null
    var unSelectedLabelColor: ColorSpec? = null
    var unSelectedIconColor: ColorSpec? = null
    var selectedIconColor: ColorSpec? = null
    var gridColumns: Int? = null
    var isGrid: Boolean? = null
    var tileShape: ShapeValue? = null
    var showIcon: Boolean = true
    var showTitle: Boolean = true
}
