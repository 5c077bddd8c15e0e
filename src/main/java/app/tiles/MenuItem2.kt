package app.tiles

class MenuItem2 {
    var title: String? = null
    var iconName: String? = null
    var badgeCount : Int = 0
    var enabled: Boolean = false
}
