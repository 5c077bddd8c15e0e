package repository

import api.AppRepository
import app.config.ApiCredentials
import viewbase.BaseRepository

/**
 * The content server's calls, each wrapped in a ResultWrapper. key is the master token.
 */
class ContentRepository(private val api: AppRepository) : BaseRepository() {

    private fun headers(key: String? = null) = HashMap<String, String>().apply {
        if (key != null) this["Authorization"] = "Bearer $key"
        this["Content-Type"] = "application/json"
        this["X-App-Device-Type"] = "android"
    }

    /** The master token for the client app of ApiCredentials, whose id and secret go as two headers. */
    suspend fun getToken() = safeApiCall {
        api.getMasterToken(headers().apply {
            this["X-Client-Id"] = ApiCredentials.clientId
            this["X-Client-Secret"] = ApiCredentials.clientSecret
        })
    }
    suspend fun getSettings(key: String) = safeApiCall { api.getSettings(headers(key)) }
    suspend fun getInitApi(key: String) = safeApiCall { api.getLatestTimestamp(headers(key)) }
    suspend fun getAllPages(key: String) = safeApiCall { api.getPages(headers(key)) }
    suspend fun getAllCategories(key: String) = safeApiCall { api.getCategories(headers(key)) }
    suspend fun getAllTags(key: String) = safeApiCall { api.getTags(headers(key)) }
    suspend fun getPagesDetails(key: String, id: String) = safeApiCall { api.getPageById(headers(key), id) }
    suspend fun getPostDetails(key: String, id: String) = safeApiCall { api.getPostById(headers(key), id) }
    suspend fun getAllPosts(key: String, queryMap: Map<String, String>) =
        safeApiCall { api.getPosts(headers(key), queryMap) }
}
