/*
 * Mutable style holder for an item: font, text and icon colours, padding, corner radius, label and
 * description, all null until set.
 */
package app.tiles

class ItemStyle {
    var fontFamily: String?=null
    var fontWeight: String?=null
    var textColor: String?=null
    var iconColor: String?=null

    var paddingStart: Int?=null
    var paddingEnd: Int?=null
    var paddingTop: Int?=null
    var paddingBottom: Int?=null
    var cornerRadius: Int?=null

    var label: String?=null
    var description: String ?= null
}
