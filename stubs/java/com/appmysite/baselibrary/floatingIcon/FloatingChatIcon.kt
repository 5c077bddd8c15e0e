// Stand-in for the maker's view library (com.appmysite), which can't be had: the floating chat icon's model.
package com.appmysite.baselibrary.floatingIcon

import app.tiles.ColorSpec
import app.tiles.ColorValue

class FloatingChatIcon {
    var icon: String? = null
    var bgColor: ColorValue? = null
    var iconColor: ColorSpec? = null
    var isBlackIcon: Boolean = false
}
