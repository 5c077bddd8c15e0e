/*
 * Mutable category tree node whose fields are all nullable and whose children hold nested nodes.
 */
package app.listing

class CategoryItem {
    var id: String? = null
    var title: String? = null
    var parent: String? = null
    var order: Int? = null
    var label: String?= null
    var url: String? = null
    var children: List<CategoryItem>? = null
}
