package app.listing

class CategoryItem {
    var text: String? = null
    var label: String?= null
    var url: String? = null
    var children: MutableList<CategoryItem>? = null
}
