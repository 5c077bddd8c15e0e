/*
 * A mutable category tree node: nullable title and id, plus child nodes.
 */
package app.listing

class CategoryNode {
    var title: String? = null
    var id: String? = null
    var children: ArrayList<CategoryNode> = ArrayList()
}
