package api

import app.sob.android.network.response.Categories
import app.sob.android.network.response.GetAllPagesResponseList
import app.sob.android.network.response.GetAllPostResponse
import app.sob.android.network.response.InitApiResponse
import app.sob.android.network.response.MasterTokenResponse
import app.sob.android.network.response.Tags
import app.sob.android.network.response.settingsResponse.SettingsResponse
import http.Get
import http.HeaderMap
import http.Path
import http.QueryMap

/**
 * App repository interface
 */

interface AppRepository {

    /**
     * Each call takes its headers from the caller; this interface adds none itself.
     */
    @Get("pages")
    suspend fun getPages(@HeaderMap headers: Map<String,String>): List<GetAllPagesResponseList>

    @Get("settings")
    suspend fun getSettings(@HeaderMap headers: Map<String,String>): SettingsResponse

    @Get("categories")
    suspend fun getCategories(
        @HeaderMap headers: Map<String,String>
    ): List<Categories>

    @Get("tags")
    suspend fun getTags(@HeaderMap headers: Map<String,String>): List<Tags>

    /**
     * Each queryData entry is sent as a query parameter; the trailing slash is part of the path.
     */
    @Get("posts/")
    suspend fun getPosts( @HeaderMap headers: Map<String, String>,
        @QueryMap queryData: Map<String, String>
    ): GetAllPostResponse

    /**
     * The leading slash, unlike the relative paths above, resolves against the host root rather
     * than the base path.
     */
    @Get("/api/posts/{id}")
    suspend fun getPostById(@HeaderMap headerMap: Map<String,String>, @Path("id") id: String):  GetAllPagesResponseList

    /**
     * Also rooted at the host, so any path in the base URL is dropped.
     */
    @Get("/api/pages/{id}")
    suspend fun getPageById(@HeaderMap headerMap: Map<String,String>, @Path("id") id: String): GetAllPagesResponseList

    @Get("master-token")
    suspend fun getMasterToken(
        @HeaderMap headers: Map<String,String>
    ): MasterTokenResponse

    @Get("get-latest-timestamp")
    suspend fun getLatestTimestamp(@HeaderMap headers: Map<String,String>): InitApiResponse


}
