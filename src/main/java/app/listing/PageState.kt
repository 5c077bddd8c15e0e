/*
 * Plain mutable holder for one page's content, media, images, categories, tags, item lists and
 * layout settings; it has no behavior.
 */
package app.listing

import app.tiles.ColorValue
import terms.TermItem

class PageState {
    /**
     * Declared val, so it cannot be reassigned after construction.
     */
    val id: String = ""
    var title: String? = null
    var subtitle: String? = null
    var description: String? = null
    var author: String? = null
    var imageUrl: String? = null
    var videoUrl: String? = null
    var position: Int? = null
    var buttonLabel: String? = null
    var linkUrl: String? = null
    var headerImage: ColorValue? = null
    var footerImage: ColorValue? = null
    var icon: ColorValue? = null
    var categories: ArrayList<CategoryNode> = ArrayList()
    var tags: List<String> = ArrayList()
    var items: ArrayList<TermItem> = ArrayList()
    var subItems: ArrayList<TermItem> = ArrayList()
    var columns: Int = 3
    var layoutType: Int = 2
    /**
     * Both flags start false, so a new state is disabled and hidden until set.
     */
    var enabled: Boolean = false
    var visible: Boolean = false
    var textSize: Float? = null
    var lineSpacing: Float? = null
    var date: String? = null
    var aspectRatio: String? = null
}
