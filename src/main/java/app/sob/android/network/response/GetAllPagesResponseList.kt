/*
 * One page or post as the API returns it: its identity, title and status, parent and level within
 * a hierarchy, author, categories, tags and attributes. Int flags say what to show, and content
 * holds its blocks. Lists default to empty, and content is mutable, so blocks can be changed in
 * place.
 */
package app.sob.android.network.response

data class GetAllPagesResponseList(
    val id: String? = null,
    val title: String? = null,
    val status: String? = null,
    val parent: String? = null,
    val level: Int? = null,
    val createdAt: String? = null,
    val sourceFile: String? = null,
    val isFeatured: Int? = null,
    val authorData: AuthorData? = null,
    val categories: List<Categories> = listOf(),
    val tags: List<Tags> = listOf(),
    val attributesData: List<AttributeData> = listOf(),
    val overridePostMaster: Int? = null,
    val showCategories: Int? = null,
    val showTags: Int? = null,
    val showAuthor: Int? = null,
    val showRelatedPost: Int? = null,
    val showPublishDate: Int? = null,
    val relatedTo: String? = null,
    val content: MutableList<Content> = mutableListOf()
)
