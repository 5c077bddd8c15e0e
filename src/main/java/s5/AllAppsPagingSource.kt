/*
 * Pages the user's app list from the remote service into Paging 3, twenty items per request,
 * filtered by the search text. Each load builds fresh headers, posts an AllAppsModel for the
 * requested page, maps every returned Data record to an AppItem and works out the neighbouring
 * page keys. A 401 in either the HTTP status or the body code is reported to the listener before
 * an error result is returned.
 */
package s5

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.sob.android.network.models.AllAppsModel
import app.sob.android.network.response.Data
import api.ApiService
import com.appmysite.baselibrary.myapp.AppItem
import config.AppData
import io.sentry.android.core.SentryLogcatAdapter
import listener.UnauthorizedListener
import java.util.HashMap

class AllAppsPagingSource(
    private val apiService: ApiService,
    private val search: String,
    private val listener: UnauthorizedListener
) : PagingSource<Int, AppItem>() {


    /**
     * This is a getter rather than a stored field, so every access builds a new map with whatever
     * AppData.adminToken holds at that moment.
     */
    private val headers: HashMap<String, String>
        get() {
            val map = HashMap<String, String>()
            map["Authorization"] = "Bearer ${AppData.adminToken}"
            map["key"] = "YOUR_API_KEY"
            map["Content-Type"] = "application/json"
            map["X-App-Device-Type"] = "android"
            return map
        }

    /**
     * Any refresh restarts from page 1 rather than from the page nearest the scroll anchor.
     */
    override fun getRefreshKey(state: PagingState<Int, AppItem>): Int? {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AppItem> {
        return try {
            // The first load has no key, so it starts at page 1. The page size of 20 in the
            // request is the same 20 that the end-of-list test below relies on.
            val page = params.key ?: 1
            val requestBody = AllAppsModel(page, 20, search, "custom")
            val response = apiService.getUserApps(headers, requestBody)

            if (response.isSuccessful) {
                response.body()?.let { body ->
                    if (body.getCode() == 200) {
                        val list = mutableListOf<AppItem>()
                        body.getData()?.forEach { result: Data ->
                            val appItem = AppItem().apply {
                                name = result.getApp_name()
                                id = result.getId()
                                clientId = result.getClient_id()
                                clientSecret = result.getClient_secret()
                                image = result.getImage()
                                // Numeric website technology codes become display labels. Any code
                                // outside 2 to 5 shows as Unspecified.
                                technology = when (result.getWebsite_technology()) {
                                    2 -> "Web to App"
                                    3 -> "Custom App"
                                    4 -> "WordPress"
                                    5 -> "WooCommerce"
                                    else -> "Unspecified"
                                }
                            }
                            list.add(appItem)
                        }
                        SentryLogcatAdapter.d("CustomApp", "All Apps Code ${body.getCode()}")
                        // Example: page 2 returning 20 items gives prevKey 1 and nextKey 3. Page 2
                        // returning 7 items gives nextKey null, which ends the list.
                        return LoadResult.Page(
                            data = list,
                            prevKey = if (page == 1) null else page - 1,
                            nextKey = if(body.getData()
                                    .isEmpty() || body.getData().size < 20) null else page + 1,
                        )
                    }
                    // This is reached only when the body code is not 200. Both this path and a
                    // null body fall through to the error result below.
                    if (body.getCode() == 401) {
                        listener.onUnauthorized()
                    }
                }
                LoadResult.Error(Exception("Null Pointer"))
            } else {
                if (response.code() == 401) listener.onUnauthorized()
                LoadResult.Error(Exception("Null Pointer"))
            }
        } catch (e: Exception) {
            // Any thrown exception, including a network failure, is logged and returned to Paging
            // as an error state.
            e.printStackTrace()
            SentryLogcatAdapter.d("CustomApp","Error Inside All Apps")
            LoadResult.Error(e)
        }
    }

}
