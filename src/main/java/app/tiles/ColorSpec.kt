package app.tiles

class ColorSpec {
    var name: String? = null
    var hex: String? = null
    var alpha: Float? = null
}
