/*
 * Serializable colour entry; all four fields are plain Java-visible fields and start null.
 */
package app.tiles

import java.io.Serializable

class ColorSpec : Serializable {
    @JvmField var name: String? = null
    @JvmField var hex: String? = null
    @JvmField var alpha: Float? = null
    @JvmField var loc: String? = null
}
