/*
 * A Serializable bottom-bar entry: title, icon name, a badge count starting at 0, and disabled by
 * default.
 */
package app.tiles

import java.io.Serializable

class BottomBarItem : Serializable {
    var title: String? = null
    var iconName: String? = null
    var badgeCount : Int = 0
    var enabled: Boolean = false
}
