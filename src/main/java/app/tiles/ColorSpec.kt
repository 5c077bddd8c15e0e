package app.tiles

class ColorSpec {
    @JvmField var name: String? = null
    @JvmField var hex: String? = null
    @JvmField var alpha: Float? = null
    @JvmField var loc: String? = null
}
