/*
 * Mutable menu node that may nest child MenuItems; visible starts false, columns at 1, and id and
 * clickable are fixed once constructed.
 */
package app.tiles

class MenuItem {
    val id:String = ""
    var title: String? = null
    var subtitle: String? = null
    var caption: String? = null

    var visible: Boolean = false
    var columns: Int = 1
    val clickable: Boolean = true
    var hint: String? = null
    var footer: String? = null
    var weight:Int? = null
    var children: List<MenuItem>? = null
    var tag: String? = null
}
