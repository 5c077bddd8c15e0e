/*
 * Declares the Retrofit GET endpoints for content and configuration: pages, settings, categories,
 * tags, posts, single posts and pages, the master token and the latest timestamp. Each is a
 * suspend function that returns the decoded body directly, so a non-2xx answer comes out as a
 * thrown HttpException rather than a Response to inspect. Every call takes its headers as a map
 * from the caller.
 */
package api

import app.sob.android.network.response.Categories
import app.sob.android.network.response.GetAllPagesResponseList
import app.sob.android.network.response.GetAllPostResponse
import app.sob.android.network.response.InitApiResponse
import app.sob.android.network.response.MasterTokenResponse
import app.sob.android.network.response.Tags
import app.sob.android.network.response.settingsResponse.SettingsResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * App repository interface
 */

interface AppRepository {

    @GET("pages")
    suspend fun getPages(@HeaderMap headers: Map<String,String>): List<GetAllPagesResponseList>

    @GET("settings")
    suspend fun getSettings(@HeaderMap headers: Map<String,String>): SettingsResponse

    @GET("categories")
    suspend fun getCategories(
        @HeaderMap headers: Map<String,String>
    ): List<Categories>

    @GET("tags")
    suspend fun getTags(@HeaderMap headers: Map<String,String>): List<Tags>

    /**
     * Each entry of queryData becomes one query parameter on the request.
     */
    @GET("posts/")
    suspend fun getPosts( @HeaderMap headers: Map<String, String>,
        @QueryMap queryData: Map<String, String>
    ): GetAllPostResponse

    /**
     * The leading slash makes Retrofit resolve this from the host root, dropping any path in the
     * base URL; id is encoded into the path.
     */
    @GET("/api/posts/{id}")
    suspend fun getPostById(@HeaderMap headerMap: Map<String,String>, @Path("id") id: String):  GetAllPagesResponseList

    /**
     * Resolved from the host root like getPostById; a page is decoded into the same type as a
     * post.
     */
    @GET("/api/pages/{id}")
    suspend fun getPageById(@HeaderMap headerMap: Map<String,String>, @Path("id") id: String): GetAllPagesResponseList

    @GET("master-token")
    suspend fun getMasterToken(
        @HeaderMap headers: Map<String,String>
    ): MasterTokenResponse

    @GET("get-latest-timestamp")
    suspend fun getLatestTimestamp(@HeaderMap headers: Map<String,String>): InitApiResponse


}
