/*
 * Loads published posts page by page for Paging 3 through ContentRepository, using tokens and the
 * layout setting from the ContentCache singleton. Each load writes an offset into the shared query
 * map and converts the repository's untyped data to GetAllPostResponse through a Gson round trip.
 * It keeps only published posts that are not the excluded id, and reports each kept post to
 * PageDetailCallbacks. It also reports a filter built from the response attributes. Keys advance
 * one page of 20 at a time until a page comes back short or empty.
 */
package s5

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.sob.android.network.models.AttributeValues
import app.sob.android.network.models.ValueListFilter
import app.sob.android.network.response.GetAllPostResponse
import com.google.gson.Gson
import api.ContentCache
import api.ResultWrapper
import callbacks.PageDetailCallbacks
import com.appmysite.baselibrary.custompost.PostItem
import io.sentry.android.core.SentryLogcatAdapter
import repository.ContentRepository
import java.util.HashMap

class PostPagingSource(
    private val repository: ContentRepository,
    private val queryMap: HashMap<String, String>,
    private val listener: PageDetailCallbacks,
) : PagingSource<Int, PostItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PostItem> {
        return try {
            val page = params.key ?: 1
            // Both ContentCache values are read on each load. A null instance or token throws here
            // or at the repository call, and the catch below turns that into an error result.
            val layoutType = ContentCache.getInstance().layoutType
            val masterToken = ContentCache.instance!!.masterToken
            // the API pages by offset, 20 posts per page
            queryMap["skip"] = ((page - 1) * 20).toString()
            val prevKey = if (page == 1) null else page - 1

            when (val result = repository.getAllPosts(masterToken!!, queryMap)) {
                is ResultWrapper.ErrorResult -> {
                    // Unauthorized is reported only for the first page. A later page that fails
                    // with 401 shows as an ordinary error with no callback.
                    if (result.isUnauthorized && page == 1) {
                        listener.onUnauthorized()
                    }
                    LoadResult.Error(Exception("Please try again later"))
                }
                is ResultWrapper.SuccessResult -> {
                    val gson = Gson()
                    // result.data is serialized back to JSON and parsed with
                    // PostResponseTypeToken, so its fields can be read as typed GetAllPostResponse
                    // objects.
                    val pagesValue = gson.toJson(result.data)
                    val collectionType = PostResponseTypeToken().type
                    val response: GetAllPostResponse = gson.fromJson(pagesValue, collectionType)
                    val postList = ArrayList<PostItem>()
                    val listposts = response.listposts
                    val posts = ArrayList<PostItem>()
                    var collection: Collection<PostItem> = posts

                    if (listposts != null) {
                        for (i in listposts.indices) {
                            val post = listposts[i]
                            val postItem = PostItem()
                            // Status must equal publish, ignoring case. Drafts and posts with no
                            // status are dropped without a callback.
                            if (post.status != null && post.status.equals("publish", false)) {
                                // A post whose id matches the cached excludedPostId, ignoring
                                // case, is left out of the page.
                                if (!ContentCache.getInstance().excludedPostId.equals(post.id, false)) {
                                    postItem.title = post.title
                                    postItem.id = post.id
                                    postItem.createdAt = post.createdAt
                                    postItem.imageUrl = ContentCache.instance!!.mediaUrl(post.sourceFile)
                                    postItem.featured = post.isFeatured
                                    // Only layout type 1 sets isDefaultLayout. Any other value
                                    // leaves it false.
                                    postItem.isDefaultLayout = layoutType == 1
                                    posts.add(postItem)
                                    listener.onPostAdded(post)
                                }
                            }
                        }

                        // The filter is rebuilt and sent on every load that has a post list. When
                        // attributes is empty, the filter is still sent but carries no lists.
                        val filter = ValueListFilter()
                        val attributeValuesList = ArrayList<AttributeValues>()
                        val attributes = response.attributes
                        if (attributes.isNotEmpty()) {
                            var attributeValues = AttributeValues()
                            for (attribute in attributes) {
                                attributeValues = AttributeValues()
                                // Values for category and post_tag also fill the dedicated
                                // category and tag lists. Every attribute, those two included,
                                // goes into attributeList.
                                if (attribute.id.equals("category", false)) {
                                    filter.categoriesList = attribute.values
                                } else if (attribute.id.equals("post_tag", false)) {
                                    filter.tagList = attribute.values
                                }
                                attributeValues.aId = attribute.id
                                attributeValues.aLabel = attribute.label
                                attributeValues.aIconName = attribute.icon_name
                                attributeValues.attributeList = attribute.values
                                attributeValuesList.add(attributeValues)
                            }
                            filter.attributeList = attributeValuesList
                        }
                        listener.onFilterLoaded(filter)
                    }

                    // Example: 20 raw posts keep nextKey at page + 1, while 12 posts end the list.
                    // The count is taken before status and exclusion filtering, so a full page can
                    // still yield fewer items.
                    var nextKey: Int? = page + 1
                    if (listposts != null && listposts.isNotEmpty()) {
                        if (listposts.size < 20) {
                            nextKey = null
                        }
                    } else {
                        // A null or empty post list produces an empty page with no next key.
                        collection = emptyList()
                        nextKey = null
                    }
                    postList.addAll(collection)
                    LoadResult.Page(
                        data = postList,
                        prevKey = prevKey,
                        nextKey = nextKey
                    )
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Refresh always restarts from page 1 and logs that it ran.
     */
    override fun getRefreshKey(state: PagingState<Int, PostItem>): Int? {
        SentryLogcatAdapter.d("CustomApp", "In refresh Listener")
        return 1
    }
}
